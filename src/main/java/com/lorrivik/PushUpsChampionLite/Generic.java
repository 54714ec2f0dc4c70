package com.lorrivik.PushUpsChampionLite;

import android.app.NotificationManager;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

/**
 * Process-wide static settings and shared objects. They hold values only while the process lives.
 */
public class Generic {

	public static BDAcces objBdGLobal = null;
	/** index du menu glissant */
	public static int index_menu = 0;
	/** mode d'affichage 1ere ou 2eme colonne 0 1ere 1 2eme de la listview */
	public static int ModeSelect = 0;
	public static boolean CreateBase = false;
	/** date au format francais ou amerciain */
	public static int dateFormat = 0;
	public static boolean soundON = true;
	public static boolean displayNotification = true;
	public static boolean NotificationVibrate = false;
	/** proposer jour ou 2 jours ensuite pour le niveau suivant */
	public static int NextDayStepTraining = 2;
	/**
	 * Unassigned int fields start at 0.
	 */
	public static int my_timer_default;
	/** heure de notification */
	public static Integer Notification_heure = 10;
	/**
	 * 00 is an octal literal with value 0, so the default notification time is 10:00.
	 */
	public static Integer Notification_minute = 00;
	public static boolean Level7Unlock = false;
	public static int MuscleTraining = 0;
	/** type de do test 0=normal 1=fail 2=reverse */
	public static int modeTrainingDoTest = 0;
	public static int niveauDoTest = 0;
	/** valeur suggerer pour le do test */
	public static int valeurDefDoTest;
	public static String[] DayOfNotification;
	public static String language_format = "";
	public static String Default_language = "";
	public static NotificationCompat.Builder NotifyBuidDetails = null;
	public static PowerManager pm;
	public static PowerManager.WakeLock Fwl;
	public static boolean Tablet_10 = false;
	public static NotificationManager NotificationManager;
	public static boolean FirstLaunch = false;
	public static String DateBegin = "";
	public static int Niveau_Initiale = 3;

	/**
	 * Shared session object that DialogValidTraining reads in onCreate. It must be assigned before
	 * that screen starts.
	 */
	public static ClassPushUp oClassPushUpCoach;

}

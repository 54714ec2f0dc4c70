/*
 * Holds the app-wide constants shared by the other classes: log tags, training mode codes,
 * database and backup paths, the preferences file name and its entry keys, notification and timer
 * state codes, exercise and level codes, colors and pause values. Nothing here has behaviour.
 * Other code compares ints it holds against these codes and uses the key strings to name stored
 * entries. Changing a numeric code or a key string therefore changes what existing callers and
 * saved values match.
 */
package com.lorrivik.PushUpsChampionLite;

public class Constantes {

	// Gestion TAG debugage
    public static final String LOG_TAG = "PushUp Coach";
    public static final String TAG = "PushUpCoachLite";
    
    // Modes de tranning
    public static final int MODE_TRAINING = 1;
    public static final int MODE_100_PUSH = 2;
    
	// Gestion base de données
	public static String DB_FILEPATH="/data/com.lorrivik.PushUpsChampionLite/databases/PushUpsChampion_LorriVik";
	/**
	 * PATH_BACKUP has a slash at both ends, so PATH_BACKUP + FILE_BACKUP gives
	 * /PushUpsChampion/PushUpsChampion_LorriVik.bak with no separator to add.
	 */
	public static String FILE_BACKUP = "PushUpsChampion_LorriVik.bak";
	public static String PATH_BACKUP = "/PushUpsChampion/";

	// Modes formatage de la date
	public static int DATE_FORMAT_FR = 0;
    public static int DATE_FORMAT_US = 1;
    
    // Id notification
	public static final int NOTIFICATION_ID = 2013;
    
    // Etat du timer
    public static final int STATE_CHRONO_OFF    = 1; 
    public static final int STATE_CHRONO_ON     = 2;
	
	// Gestion etat barre de ciphrage de la duree pause
	public static final int STATE_EXPAND_TIME_OFF = 0; 
	public static final int STATE_EXPAND_TIME_ON  = 1;
    
	// Gestion de SharedPreferences setting
	public static String KEY_CONTACT 				= "CONTACT";
	public static String KEY_INFORMATION 			= "INFORMATION";
	public static String KEY_RESET_PUSH_UP 		= "RESET_PUSH_UP";
	public static String KEY_BACKUP_PUSH_UP 		= "MANAGE_BACKUP";
	public static String KEY_RESTORE_PUSH_UP 		= "MANAGE_RESTORE";
	public static String KEY_LANGUAGE_PUSH_UP 	= "LANGUAGE_FORMAT";
	public static String KEY_ERASE_PUSH_UP_100 	= "ERASE_PUSH_UP_100";
	
	// Gestion de SharedPreferences
	public static String PREFS_NAME 				= "COACH_PREFS";
	public static String KEY_INDEX_MENU 			= "KEY_INDEX_MENU";
	public static String KEY_MY_TIMER 			= "KEY_MY_TIMER";
	public static String KEY_SOUND_ON 			= "KEY_SOUND_ON";
	public static String KEY_NOTIF_HEURE 			= "KEY_NOTIF_HEURE";
	public static String KEY_NOTIF_MINUTE 		= "KEY_NOTIF_MINUTE";
	public static String KEY_DATE_FORMAT 			= "DATE_FORMAT";
	public static String KEY_NOTIFICATION			= "DISPLAY_NOTIFICATION";
	public static String KEY_NOTIFICATION_VIBRATE	= "NOTIFICATION_VIBRATE";
	public static String KEY_NOTIFICATION_TIMER	= "DISPLAY_NOTIFICATION_TIMER";
	public static String KEY_NEXT_DAY_STEP_TRAINING	= "NEXT_DAY_STEP_TRAINING";
	public static String KEY_INIT_JOUR_SEMAINE 	= "INIT_JOUR_SEMAINE";
	public static String KEY_DATE_NOTIFICATION 	= "DATE_NOTIFICATION";
	
	public static String KEY_NUMBER_TRAINING_WEEK	= "NUMBER_TRAINING_WEEK";
	public static String KEY_LEVEL7_UNLOCK		= "KEY_LEVEL7_UNLOCK";
	
	public static int NEXT_DAY_3_BY_WEEK = 3;
	public static int NEXT_DAY_2_BY_WEEK = 2;
	
	public static String KEY_DATE_BEGIN         = "KEY_DATE_BEGIN"; 
    
	public static String KEY_INFOS              = "KEY_INFOS";
	
	public static String KEY_NIVEAU_DEB         = "KEY_NIVEAU_DEB";
	
	// Identifiant de l'unité publicitaire
	public static String MY_AD_UNIT_ID       = "ca-app-pub-0000000000000000/0000000000";
    
	// Preferences notification custom (week)
  	public static String KEY_DAYS_NOTIFICATION_CUSTOM 		= "DAYS_NOTIFICATION_CUSTOM";
	
    /**
     * Speed codes run from 1 to 3, in order from quick to slow.
     */
    public static final int SPEED_EXERCISE_QUICK = 1;
    public static final int SPEED_EXERCISE_NORMAL = 2;
    public static final int SPEED_EXERCISE_SLOW = 3;	
	
	//***************************************************
	// Definition des différents niveaux de la gestion des tests
	//***************************************************
    public static final int VALIDE_NEXT_STEP 	= 0;
    public static final int VALIDE_REPEAT_STEP 	= 1;
    public static final int VALIDE_REPEAT_LEVEL = 2;
    
	//***************************************************
	// Definition des différents muscles existants
	//***************************************************
	public static final int MUSCLE_PEC = 1;	
	
	//***************************************************
	// Definition des différents exercices existants
	//***************************************************
	public static final int EXERCICE_NIV_01 = 1;
	
	public static final int EXERCICE_NIV_02 = 2;
	
	public static final int EXERCICE_NIV_03 = 3;
	public static final int EXERCICE_NIV_04 = 4;
	public static final int EXERCICE_NIV_05 = 5;
	
	public static final int EXERCICE_NIV_06 = 6;
	public static final int EXERCICE_NIV_07 = 7;
	public static final int EXERCICE_NIV_08 = 8;
	public static final int EXERCICE_NIV_09 = 9;
	public static final int EXERCICE_NIV_10 = 10;

	//***************************************************
	// Definition des couleurs par défauts
	//***************************************************
	public static final int COLOR_SET_SELECT = 0xFF52A10F;
	public static final int COLOR_SET_INIT_SELECT = 0x00FF0000;
	
	public static final int COLOR_SET_NO_SELECT = 0x00FF0000;

	
	//***************************************************
	// Definition des délais de pause entre 2 exercices des pecs
	//***************************************************
	public static final int PAUSE_AFTER_EXERCICE_PEC_EPAULE = 150;
	public static final int PAUSE_AFTER_EXERCICE_PEC_INCLINER = 30;
	public static final int PAUSE_AFTER_EXERCICE_PEC_SERRER = 0;
	
	/**
	 * These codes 1 to 3 share values with MUSCLE_PEC and EXERCICE_NIV_01 to 03, so an int alone
	 * does not tell which group it comes from.
	 */
	public static final int EXERCICE_PEC_NIV_EPAULE = 1;
	public static final int EXERCICE_PEC_SERRE = 2;
	public static final int EXERCICE_PEC_INCLINER_HAUT = 3;
	
	//***************************************************
	// Definition des paramètres de gestion temps de pause
	//***************************************************
	public static final int NB_SECONDS_PAUSE = 25;
}

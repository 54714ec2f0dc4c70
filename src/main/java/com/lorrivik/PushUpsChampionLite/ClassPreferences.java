/*
 * Moves settings between SharedPreferences and the static fields of Generic. User settings such as
 * date format, notification switches and language are read from the default shared preferences,
 * where they are stored as strings, so numeric ones are parsed here. Coach data, the notification
 * date, the training-week count, the level-7 flag, the start date and the initial level live in
 * the private file Constantes.PREFS_NAME. Load methods copy stored values into Generic, and save
 * methods write Generic fields or arguments back using commit, so the write finishes before the
 * call returns. Methods taking a context do nothing, or return their default, when it is null.
 */
package com.lorrivik.PushUpsChampionLite;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class ClassPreferences {

    /**
     * Works like ClassConvert.StringToInt but without the comma replacement, so "1,5" or any other
     * non-integer text gives 0.
     */
    private static Integer StringToInt(String sValeur) {
        Integer fResult = 0;
        try {
            sValeur = (sValeur == "") ? "0" : sValeur;
            fResult = Integer.parseInt(sValeur);
        } catch (Exception e) {
        }
        return fResult;
    }


    public static void LoadCoachSettings(Context context) {
        if (context != null) {
            try {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                if (settings != null) {
                    // These values are stored as strings, so numbers go through StringToInt and
                    // fall back to 0 when they cannot be parsed. If an exception occurs part way,
                    // the fields assigned before it keep their new values and the error is only
                    // logged.
                    Generic.dateFormat = StringToInt(settings.getString(Constantes.KEY_DATE_FORMAT, "0"));
                    Generic.displayNotification = settings.getBoolean(Constantes.KEY_NOTIFICATION, false);
                    Generic.NextDayStepTraining = StringToInt(settings.getString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "2"));
                    Generic.DayOfNotification = StringUtils.split(",", settings.getString(Constantes.KEY_DAYS_NOTIFICATION_CUSTOM, ""));
                    Generic.NotificationVibrate = settings.getBoolean(Constantes.KEY_NOTIFICATION_VIBRATE, false);
                    // The stored index becomes a language code through GetLanguage, so a missing
                    // key yields "".
                    Generic.language_format = GetLanguage(StringToInt(settings.getString(Constantes.KEY_LANGUAGE_PUSH_UP, "0")));
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error LoadCoachSettings : " + e.toString());
            }
        }
    }

    /**
     * 1, 2 and 3 give "en", "fr" and "es"; 0 and any other value give "".
     */
    public static String GetLanguage(int langue) {
        String sInitial = "";
        switch (langue) {
            case 0:
                sInitial = "";
                break;
            case 1:
                sInitial = "en";
                break;
            case 2:
                sInitial = "fr";
                break;
            case 3:
                sInitial = "es";
                break;
        }
        return sInitial;
    }

    /**
     * Removes only the menu index and timer keys from the private file, so the notification values
     * and the other keys stay. There is no try/catch here, so a failure reaches the caller.
     */
    public static void clearCoachInfos(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(Constantes.KEY_INDEX_MENU);
            editor.remove(Constantes.KEY_MY_TIMER);
            editor.commit();
        }
    }


    /**
     * Writes the menu index, timer, notification hour and minute, and sound flag from Generic. The
     * other keys that LoadCoachInfos reads are written by separate methods in this class.
     */
    public static void SaveCoachInfos(Context context) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt(Constantes.KEY_INDEX_MENU, Generic.index_menu);
                    editor.putInt(Constantes.KEY_MY_TIMER, Generic.my_timer_default);
                    editor.putInt(Constantes.KEY_NOTIF_HEURE, Generic.Notification_heure);
                    editor.putInt(Constantes.KEY_NOTIF_MINUTE, Generic.Notification_minute);
                    editor.putBoolean(Constantes.KEY_SOUND_ON, Generic.soundON);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error SaveCoachInfos : " + e.toString());
            }
        }
    }


    /**
     * Defaults apply when a key is missing: menu 0, timer 30, sound on, notification at 19:00,
     * level 7 locked, empty start date, FirstLaunch true and initial level 3. There is no
     * try/catch, so a stored value of the wrong type throws to the caller.
     */
    public static void LoadCoachInfos(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
            if (settings != null) {
                Generic.index_menu = settings.getInt(Constantes.KEY_INDEX_MENU, 0);
                Generic.my_timer_default = settings.getInt(Constantes.KEY_MY_TIMER, 30);
                Generic.soundON = settings.getBoolean(Constantes.KEY_SOUND_ON, true);
                Generic.Notification_heure = settings.getInt(Constantes.KEY_NOTIF_HEURE, 19);
                Generic.Notification_minute = settings.getInt(Constantes.KEY_NOTIF_MINUTE, 0);
                // niveau 7 dévérouillé
                Generic.Level7Unlock = settings.getBoolean(Constantes.KEY_LEVEL7_UNLOCK, false);
                Generic.DateBegin = settings.getString(Constantes.KEY_DATE_BEGIN, "");
                Generic.FirstLaunch = settings.getBoolean(Constantes.KEY_INFOS, true);
                Generic.Niveau_Initiale = settings.getInt(Constantes.KEY_NIVEAU_DEB, 3);
                Log.w(Constantes.LOG_TAG, "LoadCoachSettings : " + Generic.DateBegin);
            }
        }
    }


    /**
     * Passing -1 as NumberTrainingWeek updates only the date and leaves the stored week count
     * unchanged. An empty sDate makes ClassNotification treat the reminder as not due.
     */
    public static void SaveDateNotification(Context context, String sDate, int NumberTrainingWeek) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(Constantes.KEY_DATE_NOTIFICATION, sDate);
                    if (NumberTrainingWeek != -1)
                        editor.putInt(Constantes.KEY_NUMBER_TRAINING_WEEK, NumberTrainingWeek);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error SaveDateNotification : " + e.toString());
            }
        }
    }


    /**
     * Resets the training-week count to 0 without touching the notification date.
     */
    public static void SaveInit1erJourEntrainement(Context context) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt(Constantes.KEY_NUMBER_TRAINING_WEEK, 0);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error SaveDateNotification : " + e.toString());
            }
        }
    }


    /**
     * Returns "" when no date is saved or context is null.
     */
    public static String GetDateNotification(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
            if (settings != null) {
                return settings.getString(Constantes.KEY_DATE_NOTIFICATION, "");
            }
        }
        return "";
    }

    /**
     * Returns 0 when nothing is stored or context is null.
     */
    public static int GetNumberTrainingWeek(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
            if (settings != null) {
                return settings.getInt(Constantes.KEY_NUMBER_TRAINING_WEEK, 0);
            }
        }
        return 0;
    }

    /**
     * Reads the flag directly from storage, without going through Generic.Level7Unlock.
     */
    public static boolean GetLevel7Unlock(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
            if (settings != null) {
                return settings.getBoolean(Constantes.KEY_LEVEL7_UNLOCK, false);
            }
        }
        return false;
    }


    /**
     * Writes only to storage, so Generic.Level7Unlock keeps its old value until LoadCoachInfos
     * runs again.
     */
    public static void SaveLevel7Unlock(Context context, boolean Unlock) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean(Constantes.KEY_LEVEL7_UNLOCK, Unlock);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error SaveLevel7Unlock : " + e.toString());
            }
        }
    }


    /**
     * Persists Generic.FirstLaunch and sets the start date to today's date from ClassDate, both in
     * Generic.DateBegin and in storage. Each call overwrites the previous start date.
     */
    public static void InfosDemoDisplay(Context context) {
        if (context != null) {

            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean(Constantes.KEY_INFOS, Generic.FirstLaunch);
                    Generic.DateBegin = ClassDate.GetDateToDay();
                    editor.putString(Constantes.KEY_DATE_BEGIN, Generic.DateBegin);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error InfosDemoDisplay : " + e.toString());
            }

        }
    }


    /**
     * Persists Generic.Niveau_Initiale, so LoadCoachInfos reads it back instead of its default of
     * 3.
     */
    public static void SetNiveauInitiale(Context context) {
        if (context != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences(Constantes.PREFS_NAME, Context.MODE_PRIVATE);
                if (settings != null) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt(Constantes.KEY_NIVEAU_DEB, Generic.Niveau_Initiale);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.w(Constantes.LOG_TAG, "error SetNiveauInitiale : " + e.toString());
            }
        }
    }
}

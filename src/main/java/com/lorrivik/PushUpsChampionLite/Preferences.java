/*
 * Hosts the app's settings screen: it loads the preference layout from XML, fills in summaries,
 * and attaches click and change listeners to the preferences it looks up by key. Clicks open
 * dialogs, a store link, the timer picker or the notification service. Value changes switch the
 * language or enable and disable the day-related preferences. While the screen is resumed, a
 * shared-preference listener keeps summaries in step with saved values. Analytics hits go through
 * a tracker cache that is filled lazily, one tracker per enum key.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
														Preference.OnPreferenceClickListener,
														Preference.OnPreferenceChangeListener {
	private static final String PROPERTY_ID = "UA-00000000-0";
	public static int GENERAL_TRACKER = 0;
	private Context mContext;
	private Activity mActivity;
	private Preference mContactPreference = null;
	private Preference mAboutPreference = null;
	private Preference mPreferenceResetPushUp = null;
	private Preference mPreferenceBackupPushUp = null;
	private Preference mPreferenceRestorePushUp = null;
	private Preference mPreferenceErasePushUp100 = null;
	private Preference mPreferenceNotification = null;
	private Preference mPreferenceNotificationTimer = null;
	private Preference mPreferenceNotificationInitJour = null;
	private Preference mPreferenceChangeLanguage = null;
	private Preference mPreferenceListOfDays = null;
	private Preference mPreferenceTypeTraining = null;
	public enum TrackerName { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER }
	/**
	 * Cache filled by getTracker, so each TrackerName key is built at most once for the life of
	 * this activity.
	 */
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen-view hit is sent every time the activity is created, which includes the restart
		// done by ChangeLanguage.
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("Preferences");
		t.send(new HitBuilders.AppViewBuilder().build());			
		this.mContext = this;
		this.mActivity = this;
		addPreferencesFromResource(R.xml.preferences);
	    // With readAgain false, XML defaults are written only if defaults have not been applied
	    // before, so values the user already saved are not overwritten.
	    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		// The top level of the screen holds categories, so initSummary recurses into each one to
		// reach the leaf preferences.
		for(int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {			
			initSummary(getPreferenceScreen().getPreference(i));
		}
		
		// findPreference returns null for a key that is not in the loaded XML, which is why each
		// listener assignment below is guarded.
		mContactPreference = findPreference(Constantes.KEY_CONTACT);
		mAboutPreference = findPreference(Constantes.KEY_INFORMATION);
		mPreferenceResetPushUp = findPreference(Constantes.KEY_RESET_PUSH_UP);
		mPreferenceBackupPushUp = findPreference(Constantes.KEY_BACKUP_PUSH_UP);
		mPreferenceRestorePushUp = findPreference(Constantes.KEY_RESTORE_PUSH_UP);		
		mPreferenceErasePushUp100 = findPreference(Constantes.KEY_ERASE_PUSH_UP_100);
		mPreferenceNotification = findPreference(Constantes.KEY_NOTIFICATION);
		mPreferenceNotificationTimer = findPreference(Constantes.KEY_NOTIFICATION_TIMER);
		mPreferenceNotificationInitJour = findPreference(Constantes.KEY_INIT_JOUR_SEMAINE);
		mPreferenceChangeLanguage = findPreference(Constantes.KEY_LANGUAGE_PUSH_UP);
		mPreferenceListOfDays= findPreference(Constantes.KEY_DAYS_NOTIFICATION_CUSTOM);
		mPreferenceTypeTraining = findPreference(Constantes.KEY_NEXT_DAY_STEP_TRAINING);
		
		if (mContactPreference != null) {
			mContactPreference.setOnPreferenceClickListener(this);
		}
		if (mAboutPreference != null) {
			mAboutPreference.setOnPreferenceClickListener(this);
		}
		if (mPreferenceResetPushUp!= null) {
			mPreferenceResetPushUp.setOnPreferenceClickListener(this);
		}
		if (mPreferenceBackupPushUp!= null) {
			mPreferenceBackupPushUp.setOnPreferenceClickListener(this);
		}
		if (mPreferenceRestorePushUp!= null) {
			mPreferenceRestorePushUp.setOnPreferenceClickListener(this);
		}
		if (mPreferenceErasePushUp100!= null) {
			mPreferenceErasePushUp100.setOnPreferenceClickListener(this);
		}
		if (mPreferenceNotification!= null) {
			mPreferenceNotification.setOnPreferenceClickListener(this);
		}
		if (mPreferenceNotificationTimer!= null) {
			mPreferenceNotificationTimer.setOnPreferenceClickListener(this);
		}
		if (mPreferenceNotificationInitJour!= null) {
			mPreferenceNotificationInitJour.setOnPreferenceClickListener(this);
		} 
		// Language and training type get change listeners rather than click listeners, because
		// their handling needs the newly chosen value before it is saved.
		if (mPreferenceChangeLanguage!= null) {
			mPreferenceChangeLanguage.setOnPreferenceChangeListener(this);
		} 
		if (mPreferenceTypeTraining!= null) {
			mPreferenceTypeTraining.setOnPreferenceChangeListener(this);
		}

		// This runs after the lookups above because it reads the day-list and first-day fields.
		InitScreenPreference();
	}

	/**
	 * Builds a tracker on first request for a key, stores it in mTrackers and returns the cached
	 * one afterwards. APP_TRACKER uses the property id, and the other keys use XML tracker
	 * configs. Being synchronized stops two threads from creating and storing two trackers for the
	 * same key.
	 */
	public synchronized Tracker getTracker(TrackerName appTracker) {
	    if (!mTrackers.containsKey(appTracker)) {
	    	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	        Tracker t = null;
	        if (appTracker == TrackerName.APP_TRACKER) {	        
	        	t = analytics.newTracker(PROPERTY_ID);
	        } else if (appTracker == TrackerName.GLOBAL_TRACKER) {
	            t = analytics.newTracker(R.xml.global_tracker);
	        } else {
	            t = analytics.newTracker(R.xml.ecommerce_tracker);
	        }
	        // The session timeout is given in seconds, so a session ends after 5 minutes of
	        // inactivity.
	        t.setSessionTimeout(300);
	        mTrackers.put(appTracker, t);
	    }
	    return mTrackers.get(appTracker);
	}

	/**
	 * Sets the starting enabled state of the two day-related preferences from the saved training
	 * type, matching what onPreferenceChange does when the type is changed later.
	 */
	private void InitScreenPreference() {
		try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			if (settings != null) {
				// An unsaved type defaults to "2". That is not 0, so the custom-days list starts
				// disabled and the first-day button starts enabled.
				String sTypeTraining = settings.getString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "2");
				int TypeTraining = ClassConvert.StringToInt(sTypeTraining);
				ListPreference MultiPref = (ListPreference) mPreferenceListOfDays;
				Preference InitButton = mPreferenceNotificationInitJour;
				if (MultiPref != null) {
					MultiPref.setEnabled(TypeTraining == 0);
				}
				if (InitButton != null) {
					InitButton.setEnabled(TypeTraining != 0);
				}
			}
		} catch (Exception e){
			Log.w(Constantes.LOG_TAG, "error InitScreenPreference : "+ e.toString());
		}			
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e) {}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e) {}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
	    super.onResume();
	    try {
	    	// Registration happens in onResume and removal in onPause, so summaries are refreshed
	    	// only while the screen is in the foreground.
	    	getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	    }catch (Exception e){
			Log.w(Constantes.LOG_TAG, e.toString());
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
	    super.onPause();
	    try {
	    	getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    } catch( Exception e1) {
			Log.w(Constantes.LOG_TAG, e1.toString());	    	
	    }
	}
	
	/**
	 * Returning true lets the framework save the new value, and returning false rejects it. Only
	 * the language and training-type preferences have this listener.
	 */
	public boolean onPreferenceChange (Preference preference, Object newValue) {
		boolean bResult = true;
		if (preference == mPreferenceChangeLanguage) {			
			int value = ClassConvert.StringToInt(newValue.toString());
			// The list value is an index string, converted to an int and then to a language code,
			// which ChangeLanguage applies by restarting the activity.
			Generic.language_format = ClassPreferences.GetLanguage(value);
			ChangeLanguage();
		} else if (preference == mPreferenceTypeTraining) {
			int value = ClassConvert.StringToInt(newValue.toString());
			ListPreference MultiPref = (ListPreference) mPreferenceListOfDays;
			Preference InitButton = mPreferenceNotificationInitJour;
			// Type 0 enables the custom-days list and disables the first-day button; any other
			// type does the reverse. For example, "1" leaves the list disabled and the button
			// enabled.
			if (value == 0) {
				MultiPref.setEnabled(true);
				InitButton.setEnabled(false);
			} else {
				MultiPref.setEnabled(false);
				InitButton.setEnabled(true);
			}
		} else {
			bResult = false;
		}
		return bResult;
	}

	/**
	 * Returns true only for the contact preference, which marks the click as handled. Every other
	 * branch ends with false, so the framework goes on with its default click handling.
	 */
	public boolean onPreferenceClick(Preference preference) {
		boolean bResult = true;
		if (preference == mContactPreference) {
			try {
				// Analytics failures are ignored, so the store link still opens even if the event
				// cannot be sent.
				Tracker t = getTracker(TrackerName.APP_TRACKER);
				t.send(new HitBuilders.EventBuilder()
			    	.setCategory("Link Google Play")
			    	.setAction("Buy in Preferences")
			    	.setLabel("Open")
			    	.setValue(1)
			    	.build());
			} catch (Exception e1) {}
			Log.d(Constantes.TAG, "vopenLinkAndroidMarketVote");
			vopenLinkAndroidMarketVote(getString(R.string.linkMarket));
		} else {
			// Two separate if-chains run here. Since each preference matches at most one branch,
			// at most one action fires per click.
			if (preference == mAboutPreference) {
				AlertDialog.Builder ad2 = new AlertDialog.Builder(Preferences.this);
				ad2.setIcon(R.drawable.infos);
				ad2.setTitle(R.string.menu_information);
				ad2.setMessage(R.string.text_info);
				ad2.setPositiveButton(R.string.ButtonOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
				ad2.show();
			} else if (preference == mPreferenceNotificationInitJour) {
				AlertDialog.Builder ad2 = new AlertDialog.Builder(Preferences.this);
				ad2.setIcon(R.drawable.infos);
				ad2.setTitle(R.string.menu_information);
	            ad2.setMessage(R.string.QuestInit1erJour);
	            // Only the Yes button saves the first training day; No just closes the dialog.
	            ad2.setPositiveButton(R.string.ButtonYes, new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface arg0, int arg1) {
	            		ClassPreferences.SaveInit1erJourEntrainement(getApplicationContext());
	                }
	            });
	            ad2.setNegativeButton(R.string.ButtonNo, new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface arg0, int arg1) {
	                }
	            });
	            ad2.show();
			} else if (preference == mPreferenceResetPushUp) {
				// Reset, restore and erase-100 do no work here; each one only shows the same long
				// toast.
				Toast.makeText(this, R.string.TextEvaluationFct, Toast.LENGTH_LONG).show();
			}
			
			if (preference == mPreferenceBackupPushUp) {
				AlertDialog.Builder ad = new AlertDialog.Builder(Preferences.this);
				ad.setIcon(R.drawable.infos);
				ad.setTitle(R.string.menu_information);
				ad.setMessage(getString(R.string.BackupMessage));
	            ad.setPositiveButton(getString(R.string.ButtonYes), new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface arg0, int arg1) {
	            		// The backup runs on the shared database object, and only after the user
	            		// confirms.
	            		Generic.objBdGLobal.BackupDataBase(Preferences.this);
	                }
	            });
	            ad.setNegativeButton(getString(R.string.ButtonNo), new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface arg0, int arg1) {
	                }
	            });
	            ad.show();	
			} else if (preference == mPreferenceRestorePushUp) {
				Toast.makeText(this, R.string.TextEvaluationFct, Toast.LENGTH_LONG).show();
			} else if (preference == mPreferenceErasePushUp100) {
				Toast.makeText(this, R.string.TextEvaluationFct, Toast.LENGTH_LONG).show();
			} else if (preference == mPreferenceNotification) {
				// The checkbox has already toggled when this listener runs, so isChecked gives the
				// new state: checked starts the notification service, unchecked stops it.
				CheckBoxPreference CheckPref = (CheckBoxPreference)preference;
				Intent intent = new Intent(this, ClassServicePushUp.class);
				if (CheckPref.isChecked()) {
					startService(intent);
				} else {
					stopService(intent);
				}
			} else if (preference == mPreferenceNotificationTimer) {
				// The picker opens at the current global hour and minute. Its result comes back
				// through OnReadyListenerChangeTimerPicker.
				DialogTimerPicker Diag = new DialogTimerPicker(this, Generic.Notification_heure, Generic.Notification_minute,
																				new OnReadyListenerChangeTimerPicker());
				Diag.show();						
			}
			bResult = false;
		}
		return bResult;
	}

	/**
	 * Called for each saved key. If the key has no preference on this screen, findPreference gives
	 * null, and updatePrefSummary does nothing because null fails both instanceof checks.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		updatePrefSummary(findPreference(key));
	}

	/**
	 * Recurses depth-first through categories. Any other preference, including a nested screen, is
	 * passed to updatePrefSummary, which only handles list and text preferences.
	 */
	private void initSummary(Preference p){
		try {
			if (p instanceof PreferenceCategory) {
				PreferenceCategory pCat = (PreferenceCategory)p;
				for (int i=0; i<pCat.getPreferenceCount();i++) {
					initSummary(pCat.getPreference(i));
				}
			} else {
				updatePrefSummary(p);
			}
		} catch (Exception e){
			Log.w(Constantes.LOG_TAG, e.toString());
		}			
	}

	private void updatePrefSummary(Preference p) {
		try {
			// A list with no selected entry makes getEntry return null. The resulting exception is
			// caught below and only logged, so that summary stays unchanged.
			if (p instanceof ListPreference) {
				ListPreference listPref = (ListPreference) p;					
				String ch = listPref.getEntry().toString();
				// Each "%" in the shown entry is replaced by a space and the localised percent
				// word, so an entry "50%" becomes "50 " followed by that word.
				ch = ch.replace("%", " "+getString(R.string.text_pourcents));
				p.setSummary(ch);
			}
			if (p instanceof EditTextPreference) {
				EditTextPreference editTextPref = (EditTextPreference) p;					
				p.setSummary(editTextPref.getText());
			}
		} catch (Exception e){
			Log.w(Constantes.LOG_TAG, e.toString());
		}
	}
	
	private void vopenLinkAndroidMarketVote(String StrLink){
		// FLAG_ACTIVITY_NEW_TASK starts the viewer as a separate task.
		Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse( StrLink ));
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			// When no installed app can handle the link, a simple dialog with the error text is
			// shown instead of crashing.
			AlertDialog ad = new AlertDialog.Builder(this).create();  
	        ad.setTitle(getString(R.string.app_name));
	        ad.setMessage(getString(R.string.linkMarketError));  
	        ad.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();                      
				}
			});
			ad.show();
		}
	}

	/**
	 * An empty language_format falls back to Generic.Default_language. The locale is set as the
	 * process default and pushed into the base context's resources.
	 */
	private void ChangeLanguage(){
		Locale locale;
		if (Generic.language_format.length() > 0) {
			locale = new Locale(Generic.language_format);
	    } else {
	    	locale = new Locale(Generic.Default_language);
	    }
		
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    Intent intent = getIntent();
	    // Finishing and relaunching with the same intent rebuilds the screen, so every string is
	    // loaded again in the new locale.
	    finish();
	    startActivity(intent);
	}

	private class OnReadyListenerChangeResetPushUp implements DialogResetLevel.ReadyListener   {
		public void ready(Boolean bValider, int Level, int Step) {
			if (bValider == true){
			}
		}
	}

	//###################################################################################################
	//                        Event de DialogTimerPicker::ready
	//###################################################################################################
	private class OnReadyListenerChangeTimerPicker  implements DialogTimerPicker.ReadyListener   {
		/**
		 * This runs only when the picker is confirmed. It stores the hour and minute globally and
		 * saves them, then moves any stored next-notification date to the new time of day.
		 */
		public void ready(Boolean bValider, Integer heure, Integer minute) {
			if (bValider == true){
				Generic.Notification_heure = heure;
				Generic.Notification_minute = minute;
				ClassPreferences.SaveCoachInfos(Preferences.this);
				String sdate = ClassPreferences.GetDateNotification(Preferences.this);
				int slen = sdate.length();
				Date d;
				try {
					// An empty stored date means no notification is scheduled, so nothing is
					// re-timed.
					if (slen > 0) {
						d = ClassConvert.convertDateTimeToNotification(sdate);
						Date NextDate = ClassDate.InitDateWithTime(d, Generic.Notification_heure, Generic.Notification_minute);
						String sDate = "";
						try {							
							sDate = ClassConvert.convertDateTimeToSQL(NextDate);
						} catch( Exception e1) {
						}
						// If the conversion throws, sDate stays empty and the stored date is left
						// unchanged. A parse failure earlier is swallowed by the outer catch.
						if (sDate.length() > 0) {
							ClassPreferences.SaveDateNotification(Preferences.this, sDate, -1);
						}
					}
				}catch (Exception e){
				}
			}
		}
	}
}

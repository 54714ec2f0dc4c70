/*
 * Opens the settings screen from menu entry 4 and checks what each setting does: summaries,
 * enabling between dependent settings, services, dialogs, language restarts and the database
 * backup. The helpers tap a preference, pick a list value through its change listener and open the
 * reminder time dialog. The menu's effects are checked back on the launcher activity or on screens
 * opened from it. The backup test repoints two static paths, Constantes.DB_FILEPATH and
 * Environment's data directory, and restoreDataPaths puts both back after every test.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.TimePicker;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PreferencesTest extends AppTestBase {

	/**
	 * Captured before any test runs, so restoreDataPaths can put back the value the backup test
	 * overwrites.
	 */
	private static final String DB_FILEPATH = Constantes.DB_FILEPATH;
	private final File dataDirectory = Environment.getDataDirectory();

	/**
	 * Static fields keep their values between tests, so both paths changed for the backup are
	 * reset here.
	 */
	@After
	public void restoreDataPaths() {
		Constantes.DB_FILEPATH = DB_FILEPATH;
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", dataDirectory);
	}

	@Test
	public void settingsFromTheMenuActAsTheirCodeSays() throws Exception {
		// The reminder date is stored in the database format yyyy-MM-dd HH:mm:ss.
		coachPrefs().edit().putString(Constantes.KEY_DATE_NOTIFICATION, "2030-05-06 19:00:00").commit();
		startApp();
		workoutOn("2030-05-06 19:00");
		// With the default day-first format, the menu shows the day before the month.
		assertEquals(string(R.string.TextInfoMain, "Mon, 6 May 2030"), text(main, R.id.primaryMain));
		Preferences screen = open(4, Preferences.class);
		String[] keys = { "DATE_FORMAT", "LANGUAGE_FORMAT", "DISPLAY_NOTIFICATION", "NOTIFICATION_VIBRATE",
				"DISPLAY_NOTIFICATION_TIMER", "NEXT_DAY_STEP_TRAINING", "DAYS_NOTIFICATION_CUSTOM", "INIT_JOUR_SEMAINE",
				"MANAGE_BACKUP", "MANAGE_RESTORE", "RESET_PUSH_UP", "ERASE_PUSH_UP_100", "CONTACT", "INFORMATION" };
		// The key doubles as the assertion message, so a failure names the missing setting.
		for (String key : keys)
			assertNotNull(key, screen.findPreference(key));
		assertEquals("Day/Month/Year", summary(screen, "DATE_FORMAT"));
		assertEquals("Device language", summary(screen, "LANGUAGE_FORMAT"));
		assertEquals("Every 2 days", summary(screen, "NEXT_DAY_STEP_TRAINING"));

		tap(screen, "DATE_FORMAT");
		// Item 1 of the format dialog is Month/Day/Year, and the summary follows at once.
		shadowOf(latestAlert()).clickOnItem(1);
		idle();
		assertEquals("Month/Day/Year", summary(screen, "DATE_FORMAT"));

		// The first tap turns reminders on and starts the service, and the second turns them off
		// and stops it.
		tap(screen, "DISPLAY_NOTIFICATION");
		assertEquals(ClassServicePushUp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		tap(screen, "DISPLAY_NOTIFICATION");
		assertEquals(ClassServicePushUp.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		tap(screen, "NOTIFICATION_VIBRATE");
		assertTrue(settings().getBoolean(Constantes.KEY_NOTIFICATION_VIBRATE, false));

		// The toast is reset before each tap, so each assertion sees only the toast from that key.
		for (String key : new String[] { "RESET_PUSH_UP", "MANAGE_RESTORE", "ERASE_PUSH_UP_100" }) {
			ShadowToast.reset();
			tap(screen, key);
			assertEquals(key, string(R.string.TextEvaluationFct), ShadowToast.getTextOfLatestToast());
		}
		tap(screen, "CONTACT");
		assertEquals(string(R.string.linkMarket), shadowOf(screen).getNextStartedActivity().getDataString());
		tap(screen, "INFORMATION");
		assertEquals(string(R.string.text_info), alertMessage());

		// Back to the menu, as the system returns there: the result, then the resume.
		screen.finish();
		// After the format change, the menu and the stats screen must both show month-first dates,
		// and the vibrate choice must reach Generic.
		shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		assertEquals(string(R.string.TextInfoMain, "Mon, May 6 2030"), text(main, R.id.primaryMain));
		assertTrue(Generic.NotificationVibrate);
		StatsActivity stats = open(2, StatsActivity.class);
		assertEquals("05/06/2030", text(stats, R.id.stat_item_date_deb));
	}

	@Test
	public void trainingRhythmEnablesEitherTheDaysListOrTheFirstDayReset() throws Exception {
		// Rhythm "0" is the value under which the custom days list is enabled and the first-day
		// reset is not. The week count is set to 2 so that the reset to 0 can be seen.
		settings().edit().putString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "0").commit();
		coachPrefs().edit().putInt(Constantes.KEY_NUMBER_TRAINING_WEEK, 2).commit();
		startApp();
		Preferences screen = open(4, Preferences.class);
		Preference days = screen.findPreference("DAYS_NOTIFICATION_CUSTOM");
		Preference reset = screen.findPreference("INIT_JOUR_SEMAINE");
		assertTrue(days.isEnabled());
		assertFalse(reset.isEnabled());

		// Choosing 3 days swaps which of the two settings is enabled, and the summary shows the
		// new value.
		choose(screen, "NEXT_DAY_STEP_TRAINING", "3");
		assertFalse(days.isEnabled());
		assertTrue(reset.isEnabled());
		assertEquals("Every 3 days", summary(screen, "NEXT_DAY_STEP_TRAINING"));
		tap(screen, "INIT_JOUR_SEMAINE");
		assertEquals(string(R.string.QuestInit1erJour), alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, ClassPreferences.GetNumberTrainingWeek(app));

		choose(screen, "NEXT_DAY_STEP_TRAINING", "0");
		assertTrue(days.isEnabled());
		assertFalse(reset.isEnabled());
	}

	@Test
	public void reminderTimeMovesTheStoredReminderAndCloseChangesNothing() throws Exception {
		// The stored hour and minute, 6:30, are meant to differ from the reminder's 19:00, so the
		// picker can be seen to open on the stored pair.
		coachPrefs().edit().putInt(Constantes.KEY_NOTIF_HEURE, 6).putInt(Constantes.KEY_NOTIF_MINUTE, 30)
				.putString(Constantes.KEY_DATE_NOTIFICATION, "2030-05-06 19:00:00").commit();
		startApp();
		Preferences screen = open(4, Preferences.class);

		TimePicker picker = openTimePicker(screen);
		assertEquals(6, (int) picker.getCurrentHour());
		assertEquals(30, (int) picker.getCurrentMinute());
		picker.setCurrentHour(7);
		picker.setCurrentMinute(45);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonValiderTimerPicker).performClick();
		idle();
		// Only the time changes: the day of the stored reminder stays, and 7:45 replaces 19:00,
		// with seconds at zero.
		assertEquals("2030-05-06 07:45:00", ClassPreferences.GetDateNotification(app));
		assertEquals(7, coachPrefs().getInt(Constantes.KEY_NOTIF_HEURE, -1));
		assertEquals(45, coachPrefs().getInt(Constantes.KEY_NOTIF_MINUTE, -1));

		picker = openTimePicker(screen);
		assertEquals(7, (int) picker.getCurrentHour());
		picker.setCurrentHour(9);
		// Close leaves the stored reminder and hour as they were, even though the picker was moved
		// to 9.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonCloseTimerPicker).performClick();
		idle();
		assertEquals("2030-05-06 07:45:00", ClassPreferences.GetDateNotification(app));
		assertEquals(7, coachPrefs().getInt(Constantes.KEY_NOTIF_HEURE, -1));
	}

	@Test
	public void choosingALanguageRestartsTheScreenInItAndTheNextStartShowsTheMenuInIt() throws Exception {
		startApp();
		Preferences screen = open(4, Preferences.class);
		// Value "2" is French. The screen finishes and a new Preferences screen is started in that
		// language.
		choose(screen, "LANGUAGE_FORMAT", "2");
		assertTrue(screen.isFinishing());
		Preferences french = startedBy(screen, Preferences.class);
		assertEquals("Format de date", french.findPreference("DATE_FORMAT").getTitle().toString());
		assertEquals("Français", summary(french, "LANGUAGE_FORMAT"));

		choose(french, "LANGUAGE_FORMAT", "3");
		Preferences spanish = startedBy(french, Preferences.class);
		assertEquals("Formato de fecha", spanish.findPreference("DATE_FORMAT").getTitle().toString());

		// a new process on an English device: only the stored choice brings Spanish back
		Locale.setDefault(Locale.ENGLISH);
		// The menu restores the settings entry opened last, so its title is shown in the stored
		// language.
		startApp();
		assertEquals("Ajustes", text(main, R.id.selected_item_titre));
	}

	@Test
	public void backupCopiesTheDatabaseToExternalStorageAndOffersToMailIt() throws Exception {
		// The device layout, <data directory>/<app folder>/databases/<name>, on this run's folders:
		// Robolectric's data directory is /data, which this host may not have.
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", app.getDataDir().getParentFile());
		// Relative to the repointed data directory, this path resolves to the app's own database
		// file, the one getDatabasePath returns.
		Constantes.DB_FILEPATH = "/" + app.getDataDir().getName() + "/databases/PushUpsChampion_LorriVik";
		startApp();
		Preferences screen = open(4, Preferences.class);
		File backup = new File(Environment.getExternalStorageDirectory(), "PushUpsChampion/PushUpsChampion_LorriVik.bak");

		tap(screen, "MANAGE_BACKUP");
		assertEquals(string(R.string.BackupMessage), alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		// While external storage is not mounted, the backup reports no card and writes no file.
		assertEquals(string(R.string.TextNosdcard), alertMessage());
		assertFalse(backup.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(screen, "MANAGE_BACKUP");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The backup must match the database byte for byte.
		assertArrayEquals(Files.readAllBytes(app.getDatabasePath("PushUpsChampion_LorriVik").toPath()), Files.readAllBytes(backup.toPath()));
		assertEquals(backup.toString(), ShadowToast.getTextOfLatestToast());
		// The message shows the path relative to external storage, while the toast shows the full
		// path.
		assertEquals(string(R.string.text_info_Backup, "/PushUpsChampion/PushUpsChampion_LorriVik.bak"), alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("file://" + backup, mail.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	private static void tap(Preferences screen, String key) {
		// Passing the preference screen runs the same click handling as a tap on the row.
		screen.findPreference(key).performClick(screen.getPreferenceScreen());
		idle();
	}

	/** Picks a list value the way the list's dialog does: the change listener first, then the value. */
	private static void choose(Preferences screen, String key, String value) {
		ListPreference list = (ListPreference) screen.findPreference(key);
		// A value the listener rejects is not stored, just as the list dialog behaves.
		if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value))
			list.setValue(value);
		idle();
	}

	private static String summary(Preferences screen, String key) {
		// String.valueOf turns a missing summary into the text "null" instead of throwing.
		return String.valueOf(screen.findPreference(key).getSummary());
	}

	private static TimePicker openTimePicker(Preferences screen) {
		tap(screen, "DISPLAY_NOTIFICATION_TIMER");
		// Checked first so that a different dialog fails here rather than with a missing picker.
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogTimerPicker);
		return (TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
	}

	/** A programme and one workout in the history, written through the app's database access. */
	private static void workoutOn(String date) throws Exception {
		BDAcces db = Generic.objBdGLobal;
		db.oClassBDPushUp.InitValues(2, 1);
		db.SetInfosModeTraining();
		ClassBDPushUpHisto row = new ClassBDPushUpHisto();
		// The history row is tied to the programme whose id the two calls above set up.
		row.id_pushupcoach = db.oClassBDPushUp.id_pushup;
		row.date_histo = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
		row.niveau = 1;
		row.sous_niveau = 1;
		row.total_rep = 25;
		// The sets 6, 6, 4, 4 and 5 add up to 25, the total_rep above.
		row.set = "6 6 4 4 5";
		db.SetPushUpHisto(row);
	}
}

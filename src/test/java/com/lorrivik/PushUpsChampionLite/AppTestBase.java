package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a user does and reaches its screens from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected final Application app = RuntimeEnvironment.getApplication();
	protected MainActivity main;

	/** Launches the manifest's launcher entry, as the system does. */
	protected MainActivity startApp() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		idle();
		// the permission request, whose answers MainActivityTest hands on itself
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	/** Taps a menu entry until it opens: the first tap selects it, the next opens it. */
	protected void openEntry(int position) {
		View entry = ((android.view.ViewGroup) main.findViewById(R.id.carousel)).getChildAt(position);
		if (!entry.isSelected())
			entry.performClick();
		entry.performClick();
		idle();
	}

	/** Creates the screen that from started last, with the intent it was started with. */
	protected <T extends Activity> T startedBy(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens a menu entry and creates the screen it starts. */
	protected <T extends Activity> T open(int position, Class<T> screen) {
		openEntry(position);
		return startedBy(main, screen);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts a list row shows in the given views, separated by spaces. */
	protected static String row(ListView list, int position, int... ids) {
		View row = list.getAdapter().getView(position, null, list);
		String shown = "";
		for (int id : ids)
			shown += (shown.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
		return shown;
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String alertMessage() {
		return shadowOf(latestAlert()).getMessage().toString();
	}

	/** Presses a button of the latest alert, as a tap would. */
	protected static void answer(int which) {
		latestAlert().getButton(which).performClick();
		idle();
	}

	protected String string(int id, Object... args) {
		return String.format(app.getString(id), args);
	}

	protected SharedPreferences coachPrefs() {
		return app.getSharedPreferences(Constantes.PREFS_NAME, 0);
	}

	protected SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}
}

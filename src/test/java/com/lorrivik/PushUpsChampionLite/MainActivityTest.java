/*
 * Drives the launcher screen as a user would and checks its menu, the trial messages and how
 * answers to the permission request reach their callbacks. Each test begins with startApp, which
 * builds a fresh menu activity from the launcher intent, while stored preferences carry over to
 * later starts within the same test. The permission test feeds results straight into
 * onRequestPermissionsResult and reads the outcome from log lines under one tag. It also reads
 * started activities from the shadow of the current menu activity.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsMenuReminderAndLevel() throws Exception {
		startApp();
		assertEquals(string(R.string.TitrePushUp), text(main, R.id.selected_item_titre));
		assertEquals(string(R.string.DefMode100), text(main, R.id.selected_item));
		assertEquals(string(R.string.TextInfoMain, "not defined"), text(main, R.id.primaryMain));
		assertEquals(string(R.string.titre_training_Niveau, 1, 1), text(main, R.id.primaryInfoNiveau));
		RelativeLayout banner = (RelativeLayout) main.findViewById(R.id.PubContent);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void menuEntriesShowTheirTextsAndOpenTheirScreens() throws Exception {
		startApp();
		int[][] texts = { { R.string.TitreRecords, R.string.DefRecord }, { R.string.TitreStats, R.string.DefStat },
				{ R.string.TitreTimer, R.string.DefTimer }, { R.string.TitreParam, R.string.DefSetting } };
		Class<?>[] screens = { RecordsActivity.class, StatsActivity.class, TimerActivity.class, Preferences.class };
		for (int position = 1; position <= 4; position++) {
			((android.view.ViewGroup) main.findViewById(R.id.carousel)).getChildAt(position).performClick();
			assertEquals(string(texts[position - 1][0]), text(main, R.id.selected_item_titre));
			assertEquals(string(texts[position - 1][1]), text(main, R.id.selected_item));
			openEntry(position);
			assertEquals(screens[position - 1].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// After the loop, entry 4 is the selected one, so openEntry taps entry 0 twice: once to
		// select it and once to open it.
		openEntry(0);
		assertEquals(DialogDoTest.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		openEntry(3);
		// A new start is expected to restore the entry opened last, here the timer.
		startApp();
		assertEquals(string(R.string.TitreTimer), text(main, R.id.selected_item_titre));
		assertTrue(((android.view.ViewGroup) main.findViewById(R.id.carousel)).getChildAt(3).isSelected());
	}

	@Test
	public void firstStartShowsItsMessageOnceAndStampsTheTrial() throws Exception {
		startApp();
		assertEquals(string(R.string.TextEvaluation), alertMessage());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), coachPrefs().getString(Constantes.KEY_DATE_BEGIN, ""));
		// Clearing the recorded dialogs lets the next assertNull show that the second start opens
		// no alert at all.
		ShadowAlertDialog.reset();
		startApp();
		assertNull(latestAlert());
	}

	@Test
	public void afterFifteenDaysTheDemoMessageBlocksTheTimerAndBuyUnlocksNothing() throws Exception {
		// deplacerDate gives midnight fifteen days ago, and only the yyyy-MM-dd part is stored.
		// Together with the fourteen-day test, this brackets the end of the trial.
		String begin = new SimpleDateFormat("yyyy-MM-dd").format(ClassDate.deplacerDate(new Date(), -15));
		coachPrefs().edit().putString(Constantes.KEY_DATE_BEGIN, begin).putBoolean(Constantes.KEY_INFOS, false).commit();
		startApp();
		assertEquals(string(R.string.MessageDemo), alertMessage());
		// Dismissing the message must not unlock anything: opening the timer starts nothing and
		// shows the message again.
		answer(DialogInterface.BUTTON_NEGATIVE);
		openEntry(3);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(string(R.string.MessageDemo), alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(string(R.string.linkMarket), store.getDataString());
		assertTrue(main.isFinishing());

		// Answering buy changes no stored state that ends the block, so the next start shows the
		// message again.
		startApp();
		assertEquals(string(R.string.MessageDemo), alertMessage());
	}

	@Test
	public void fourteenDaysIsNotYetTheEndOfTheTrial() throws Exception {
		String begin = new SimpleDateFormat("yyyy-MM-dd").format(ClassDate.deplacerDate(new Date(), -14));
		coachPrefs().edit().putString(Constantes.KEY_DATE_BEGIN, begin).putBoolean(Constantes.KEY_INFOS, false).commit();
		startApp();
		assertNull(latestAlert());
		openEntry(3);
		assertEquals(TimerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void permissionAnswersReachTheirCallbacks() throws Exception {
		startApp();
		String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
		assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
		// PERMISSION_GRANTED is 0, so this zero-filled array means every permission was granted.
		int[] all = new int[asked.length];
		int[] none = new int[asked.length];
		int[] some = new int[asked.length];
		Arrays.fill(none, PackageManager.PERMISSION_DENIED);
		Arrays.fill(some, PackageManager.PERMISSION_DENIED);
		// Only the first permission is granted. With more than one asked, the granted count is
		// below the length, so PermissionHelper takes its individual-grant branch, and none of the
		// three messages checked may appear.
		some[0] = PackageManager.PERMISSION_GRANTED;

		main.onRequestPermissionsResult(requestCode, asked, all);
		assertTrue(logged("onPermissionGranted() called"));

		// The log still holds the onPermissionGranted line from the all-granted answer, so it is
		// cleared first.
		ShadowLog.clear();
		main.onRequestPermissionsResult(requestCode, asked, some);
		assertFalse(logged("onPermissionGranted() called") || logged("onPermissionDenied() called")
				|| logged("onPermissionDeniedBySystem() called"));

		// With a rationale still to show, a refusal is not final, so the plain denied callback
		// runs and no settings page opens.
		for (String permission : asked)
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
		main.onRequestPermissionsResult(requestCode, asked, none);
		assertTrue(logged("onPermissionDenied() called"));
		assertNull(shadowOf(main).getNextStartedActivity());

		// Without a rationale, shouldShowRequestPermissionRationale returns false, so the refusal
		// counts as final. The app is expected to open its own details page in the system
		// settings.
		for (String permission : asked)
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
		main.onRequestPermissionsResult(requestCode, asked, none);
		assertTrue(logged("onPermissionDeniedBySystem() called"));
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:" + app.getPackageName(), details.getDataString());

		ShadowLog.clear();
		// Once all permissions are granted, request finds none missing and calls
		// onPermissionGranted directly, so the new activity records no request.
		shadowOf(app).grantPermissions(asked);
		startApp();
		assertTrue(logged("onPermissionGranted() called"));
		assertNull(shadowOf(main).getLastRequestedPermission());
	}

	/**
	 * Scans only the entries logged under the app's tag for an exact message match.
	 */
	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushUp Coach"))
			if (item.msg.equals(message))
				return true;
		return false;
	}
}

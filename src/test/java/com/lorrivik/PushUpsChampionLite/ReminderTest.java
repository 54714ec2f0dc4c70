/*
 * Checks the reminder service. The app, started with reminders on, starts ClassServicePushUp,
 * whose receiver reacts to the time-tick broadcast by comparing the stored reminder date with now.
 * Each test stores a date through ClassPreferences one minute before or after now, sends a tick,
 * and reads the notification posted under Constantes.NOTIFICATION_ID from the shadow notification
 * manager. startService() must run before any tick, because the receiver belongs to the service it
 * creates.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReminderTest extends AppTestBase {

	/**
	 * Used only to look up registered receivers; tick() sends a fresh intent each time.
	 */
	private static final Intent TICK = new Intent(Intent.ACTION_TIME_TICK);

	@Test
	public void aTickAfterTheReminderDatePostsTheNotificationOnce() throws Exception {
		startService();
		// A date 60 000 ms in the past is due at the next tick.
		ClassPreferences.SaveDateNotification(app, date(-60_000), -1);
		tick();
		Notification notification = posted();
		assertEquals(string(R.string.NotifDesc), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(string(R.string.NotifTitre), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Posting clears the stored date, which is why the later tick after cancelAll posts
		// nothing.
		assertEquals("", ClassPreferences.GetDateNotification(app));
		// With the vibration setting unset, the notification carries no vibrate pattern.
		assertNull(notification.vibrate);

		notifications().cancelAll();
		tick();
		assertNull(posted());
	}

	@Test
	public void aTickPostsNothingBeforeTheDateWithoutADateOrWithRemindersOff() throws Exception {
		startService();
		// All three ticks must post nothing: a date a minute ahead, an empty date, and a past date
		// with reminders off. Nothing is cancelled in between, so the single check at the end
		// covers all three.
		ClassPreferences.SaveDateNotification(app, date(60_000), -1);
		tick();
		ClassPreferences.SaveDateNotification(app, "", -1);
		tick();
		settings().edit().putBoolean(Constantes.KEY_NOTIFICATION, false).commit();
		ClassPreferences.SaveDateNotification(app, date(-60_000), -1);
		tick();
		assertNull(posted());
	}

	@Test
	public void vibrationOnAddsVibrationToTheNotification() throws Exception {
		settings().edit().putBoolean(Constantes.KEY_NOTIFICATION_VIBRATE, true).commit();
		startService();
		ClassPreferences.SaveDateNotification(app, date(-60_000), -1);
		tick();
		assertArrayEquals(new long[] { 1000, 1000 }, posted().vibrate);
	}

	@Test
	public void theServiceRegistersItsReceiverOnceAndUnregistersItOnStop() throws Exception {
		ServiceController<ClassServicePushUp> service = startService();
		// A second start command must not register the receiver again, so exactly one receiver
		// matches the tick.
		service.startCommand(0, 2);
		assertEquals(1, shadowOf(app).getReceiversForIntent(TICK).size());
		service.destroy();
		assertEquals(0, shadowOf(app).getReceiversForIntent(TICK).size());
	}

	/** Starts the app with reminders on and creates the service it started. */
	private ServiceController<ClassServicePushUp> startService() throws Exception {
		settings().edit().putBoolean(Constantes.KEY_NOTIFICATION, true).commit();
		startApp();
		// the ad library's first start also binds the store's billing service
		Intent started = shadowOf(app).getNextStartedService();
		if (started.getComponent() == null)
			started = shadowOf(app).getNextStartedService();
		assertEquals(ClassServicePushUp.class.getName(), started.getComponent().getClassName());
		// The service is built from the intent the app actually started, then created and given
		// start id 1, which leaves id 2 for the repeated start.
		return Robolectric.buildService(ClassServicePushUp.class, started).create().startCommand(0, 1);
	}

	private void tick() {
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private Notification posted() {
		return shadowOf(notifications()).getNotification(Constantes.NOTIFICATION_ID);
	}

	private static String date(long fromNow) {
		// Uses the same "yyyy-MM-dd HH:mm:ss" pattern the stored reminder dates use.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNow));
	}
}

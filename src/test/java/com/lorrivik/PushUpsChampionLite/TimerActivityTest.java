/*
 * Drives the timer screen. Preset buttons and an entry dialog, opened by tapping the countdown
 * text, set a duration shown as mm:ss and saved in the coach preferences under KEY_MY_TIMER. The
 * start button runs the countdown on the main looper, which the tests advance with idleFor, and
 * sounds go through the activity's FsoundPool, read by reflection. The tests also cover the sound
 * toggle, the start counter and its reset, the help alert, and a running timer ignoring presets
 * and the entry dialog.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class TimerActivityTest extends AppTestBase {

	@Test
	public void timerCountsDownFromTheChosenDurationAndCountsItsStarts() throws Exception {
		startApp();
		TimerActivity timer = open(3, TimerActivity.class);
		// A fresh start shows 30 seconds, the same value the running-timer test finds stored.
		assertEquals("00:30", text(timer, R.id.TextProgressBarTimer));

		click(timer, R.id.buttonTimer2);
		assertEquals("00:45", text(timer, R.id.TextProgressBarTimer));
		click(timer, R.id.TextProgressBarTimer);
		Dialog entry = ShadowDialog.getLatestDialog();
		// The entry dialog opens on the current duration, so its seconds field shows 45.
		assertEquals("45", field(entry, R.id.ValeurTimerSeconde));
		entry.findViewById(R.id.buttonAvanceMinute).performClick();
		// Closing discards the minute step; only validate applies it.
		entry.findViewById(R.id.buttonCloseTimer).performClick();
		assertEquals("00:45", text(timer, R.id.TextProgressBarTimer));
		click(timer, R.id.TextProgressBarTimer);
		entry = ShadowDialog.getLatestDialog();
		entry.findViewById(R.id.buttonAvanceMinute).performClick();
		entry.findViewById(R.id.buttonValiderTimer).performClick();
		idle();
		// 45 s plus one minute shows 01:45 and is stored as 60 + 45 = 105 seconds.
		assertEquals("01:45", text(timer, R.id.TextProgressBarTimer));
		assertEquals(105, coachPrefs().getInt(Constantes.KEY_MY_TIMER, 0));

		SoundPool sounds = ReflectionHelpers.getField(timer, "FsoundPool");
		ProgressBar bar = (ProgressBar) timer.findViewById(R.id.progressBarTempsTimer);
		click(timer, R.id.buttonStartTimer);
		assertEquals(string(R.string.ButtonStop), text(timer, R.id.TextbuttonResetTimer));
		assertEquals("1", text(timer, R.id.TextCount));
		// The bar's maximum is the duration in seconds, and its progress counts the seconds that
		// remain.
		assertEquals(105, bar.getMax());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// After 10 of 105 seconds about 95 remain, so progress lies strictly between 90 and 100,
		// and the label shows the same number of seconds.
		assertTrue(bar.getProgress() < 100 && bar.getProgress() > 90);
		assertEquals(bar.getProgress(), seconds(text(timer, R.id.TextProgressBarTimer)));
		// Another 100 seconds runs past the end: the button reads Start again, and both bips have
		// played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
		assertEquals(string(R.string.ButtonStart), text(timer, R.id.TextbuttonResetTimer));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bip1) && shadowOf(sounds).wasResourcePlayed(R.raw.bip2));

		click(timer, R.id.imgSoundCoachTimer);
		assertFalse(coachPrefs().getBoolean(Constantes.KEY_SOUND_ON, true));
		assertEquals(R.drawable.volume_mini_off,
				shadowOf(((ImageView) timer.findViewById(R.id.imgSoundCoachTimer)).getDrawable()).getCreatedFromResId());
		shadowOf(sounds).clearPlayed();
		// With sound off, a start and a stop leave the label at Start and the count at 2, and no
		// bip2 is played.
		click(timer, R.id.buttonStartTimer);
		click(timer, R.id.buttonStartTimer);
		assertEquals(string(R.string.ButtonStart), text(timer, R.id.TextbuttonResetTimer));
		assertEquals("2", text(timer, R.id.TextCount));
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.bip2));
		click(timer, R.id.buttonResetTimer);
		// Reset sets the start count back to zero.
		assertEquals("0", text(timer, R.id.TextCount));

		click(timer, R.id.imgHelpTimer);
		assertEquals(string(R.string.Aide_timer), alertMessage());

		timer.finish();
		TimerActivity again = open(3, TimerActivity.class);
		// A new activity reads 01:45 back from the preferences.
		assertEquals("01:45", text(again, R.id.TextProgressBarTimer));
	}

	@Test
	public void entryWrapsMinutesAndSecondsWithin0To59() throws Exception {
		startApp();
		TimerActivity timer = open(3, TimerActivity.class);
		click(timer, R.id.buttonTimer5);
		click(timer, R.id.TextProgressBarTimer);
		Dialog entry = ShadowDialog.getLatestDialog();
		// The 3-minute preset, 180 seconds, splits into "3" minutes, without padding, and "00"
		// seconds, padded to two digits.
		assertEquals("3", field(entry, R.id.ValeurTimerMinute));
		assertEquals("00", field(entry, R.id.ValeurTimerSeconde));
		// Stepping the seconds down from 00 wraps to 59, and stepping up from 59 wraps to 00.
		entry.findViewById(R.id.buttonReculSeconde).performClick();
		assertEquals("59", field(entry, R.id.ValeurTimerSeconde));
		entry.findViewById(R.id.buttonAvanceSeconde).performClick();
		assertEquals("00", field(entry, R.id.ValeurTimerSeconde));
		entry.findViewById(R.id.buttonReculSeconde).performClick();
		// After the seconds go back to 59, four minute steps down from 3 run 2, 1, 0, 59.
		for (int i = 0; i < 4; i++)
			entry.findViewById(R.id.buttonReculMinute).performClick();
		assertEquals("59", field(entry, R.id.ValeurTimerMinute));
		// Stepping up from 59 wraps to 0; the step down that follows returns to 59, so validating
		// gives 59:59, that is 59*60 + 59 = 3599 s.
		entry.findViewById(R.id.buttonAvanceMinute).performClick();
		assertEquals("0", field(entry, R.id.ValeurTimerMinute));
		entry.findViewById(R.id.buttonReculMinute).performClick();
		entry.findViewById(R.id.buttonValiderTimer).performClick();
		idle();
		assertEquals("59:59", text(timer, R.id.TextProgressBarTimer));
		assertEquals(3599, coachPrefs().getInt(Constantes.KEY_MY_TIMER, 0));
	}

	@Test
	public void presetsAndEntryAreIgnoredWhileTheTimerRuns() throws Exception {
		startApp();
		TimerActivity timer = open(3, TimerActivity.class);
		click(timer, R.id.buttonStartTimer);
		int[] presets = { R.id.buttonTimer1, R.id.buttonTimer2, R.id.buttonTimer3, R.id.buttonTimer4, R.id.buttonTimer5 };
		for (int preset : presets)
			click(timer, preset);
		// Dialogs are cleared first so that no earlier dialog can satisfy the null check.
		ShadowDialog.reset();
		click(timer, R.id.TextProgressBarTimer);
		assertNull(ShadowDialog.getLatestDialog());
		// None of the five preset taps changed the stored 30 seconds.
		assertEquals(30, coachPrefs().getInt(Constantes.KEY_MY_TIMER, 0));
		click(timer, R.id.buttonStartTimer);
		// Stopping at once shows the full 00:30 again.
		assertEquals("00:30", text(timer, R.id.TextProgressBarTimer));
	}

	private static String field(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static int seconds(String chrono) {
		// Reads "mm:ss" with two-digit minutes, e.g. "01:35" gives 60 + 35 = 95.
		return Integer.parseInt(chrono.substring(0, 2)) * 60 + Integer.parseInt(chrono.substring(3));
	}
}

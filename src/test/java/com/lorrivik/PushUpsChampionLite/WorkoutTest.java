/*
 * Follows the training programme from evaluation to next reminder. openEntry(0) starts the
 * evaluation, and its result code decides whether a programme is stored and the coach screen
 * opened. CoachActivity walks the sets, with rests timed on the main looper, and hands the end
 * choice to onActivityResult. That choice updates level, step and test flag and writes the history
 * and the next reminder date. ClassExercice's set tables are checked directly. The helpers write a
 * programme through Generic.objBdGLobal before each coach session, so that database object is the
 * state the tests share.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class WorkoutTest extends AppTestBase {

	@Test
	public void evaluationThenWorkoutSavesProgressHistoryAndNextReminder() throws Exception {
		startApp();
		openEntry(0);
		// Peeked and not taken, so the result can later be delivered against this same intent.
		Intent testIntent = shadowOf(main).peekNextStartedActivity();
		DialogDoTest doTest = startedBy(main, DialogDoTest.class);
		click(doTest, R.id.Valeur_test);
		// Eleven steps of the minute button end at 12 in the count field.
		press(R.id.buttonAvanceMinute, 11);
		press(R.id.buttonValiderTimer, 1);
		assertEquals("12", text(doTest, R.id.Valeur_test));
		click(doTest, R.id.buttonValideTest);
		assertEquals(1, shadowOf(doTest).getResultCode());
		// The result is handed to main by hand; Robolectric does not route results between
		// activities by itself.
		shadowOf(main).receiveResult(testIntent, shadowOf(doTest).getResultCode(), null);
		assertEquals(12, Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test);
		// The evaluation is also stored as a record, with the name in column 2 and the count in
		// column 3.
		Cursor records = Generic.objBdGLobal.GetHistoRecord();
		assertEquals(string(R.string.NameEval), records.getString(2));
		assertEquals(12, records.getInt(3));

		// Level 1 with a test of 12: sets 7 9 7 6 and at least 7, a minute of rest between them.
		CoachActivity coach = startedBy(main, CoachActivity.class);
		assertEquals(string(R.string.titre_training_Niveau, 1, 1), text(coach, R.id.primaryNiveau));
		// The last set shows "+7" as a minimum, and no sixth set is shown.
		assertEquals("+7", text(coach, R.id.NombreSerie5));
		assertEquals(View.GONE, coach.findViewById(R.id.NombreSerie6).getVisibility());
		assertEquals(0xFF52A10F, ((android.widget.TextView) coach.findViewById(R.id.NombreSerie1)).getCurrentTextColor());
		click(coach, R.id.buttonValider);
		ProgressBar bar = (ProgressBar) coach.findViewById(R.id.progressBarTemps);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Validating the first set starts a 60-second rest bar.
		assertEquals(60, bar.getMax());
		click(coach, R.id.buttonSelect);
		// Tapping the count during the rest extends it: the maximum becomes the 59 seconds left
		// plus 25.
		assertEquals(59 + 25, bar.getMax());
		// Validating ends the rest early and shows the next target, 9.
		click(coach, R.id.buttonValider);
		assertEquals("9", text(coach, R.id.buttonSelect));
		click(coach, R.id.buttonValider);
		// Idling 61 seconds runs the second rest out, and the third target, 7, appears without a
		// tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("7", text(coach, R.id.buttonSelect));
		click(coach, R.id.buttonSelect);
		press(R.id.buttonAvanceMinute, 1);
		press(R.id.buttonValiderTimer, 1);
		// One step up raises the third set from 7 to 8.
		assertEquals("8", text(coach, R.id.NombreSerie3));
		// Each pass validates a set and then skips its rest, covering sets 3 and 4.
		for (int set = 3; set <= 4; set++) {
			click(coach, R.id.buttonValider);
			click(coach, R.id.buttonValider);
		}
		// Validating the open-ended last set opens the count entry, where three steps from 7 give
		// 10.
		click(coach, R.id.buttonValider);
		press(R.id.buttonAvanceMinute, 3);
		press(R.id.buttonValiderTimer, 1);

		Intent validIntent = shadowOf(coach).peekNextStartedActivity();
		DialogValidTraining valid = startedBy(coach, DialogValidTraining.class);
		// Done 7+9+8+6+10 = 40 against the planned 7+9+7+6+7 = 36.
		assertEquals(string(R.string.texte_total, 40, 36), text(valid, R.id.text_validTraining));
		click(valid, R.id.buttonNextStage);
		shadowOf(coach).receiveResult(validIntent, shadowOf(valid).getResultCode(), null);
		assertTrue(coach.isFinishing());

		Cursor histo = Generic.objBdGLobal.GetPushUpHisto(2);
		assertEquals(40, histo.getInt(histo.getColumnIndex("total_rep")));
		// Sets are stored space-separated as actually done.
		assertEquals("7 9 8 6 10", histo.getString(histo.getColumnIndex("set_text")));
		// Under the default rhythm the next reminder is two days ahead at 19:00.
		String next = new SimpleDateFormat("yyyy-MM-dd").format(ClassDate.deplacerDate(new Date(), 2)) + " 19:00:00";
		assertEquals(next, ClassPreferences.GetDateNotification(app));
		startApp();
		assertEquals(string(R.string.titre_training_Niveau, 1, 2), text(main, R.id.primaryInfoNiveau));
	}

	@Test
	public void evaluationCountSetsTheStartingLevelAndCancelSavesNothing() throws Exception {
		startApp();
		// Each pair is a test count and the level it must start at, giving the band edges 20/21
		// and 25/26; DeleteTraining(2) clears the programme between tries.
		int[][] levels = { { 20, 1 }, { 21, 2 }, { 25, 2 }, { 26, 3 } };
		for (int[] level : levels) {
			assertEquals(level[1], evaluate(String.valueOf(level[0]), 1));
			Generic.objBdGLobal.DeleteTraining(2);
		}
		// An empty count stores a test of 0 and still starts at level 1.
		assertEquals(1, evaluate("", 1));
		assertEquals(0, Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test);
		Generic.objBdGLobal.DeleteTraining(2);
		Generic.objBdGLobal.GetInfosMode(2);
		// Result code 0 cancels: no programme row is written (id_pushup stays -1) and no activity
		// starts.
		evaluate("30", 0);
		Generic.objBdGLobal.GetInfosMode(2);
		assertEquals(-1, Generic.objBdGLobal.oClassBDPushUp.id_pushup);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void setTablesFollowLevelStepAndTest() {
		ClassExercice level1 = new ClassExercice(2, 1, 1, 1, 1, 5, 5);
		// The sets 2+3+3+2+3 add up to the TotalPushUps of 13.
		assertEquals(Arrays.asList(2, 3, 3, 2, 3), counts(level1));
		assertEquals(60, level1.ListOfSets.get(0).Pause);
		// Only the last set is open-ended.
		assertTrue(level1.ListOfSets.get(4).Max && !level1.ListOfSets.get(3).Max);
		assertEquals(13, level1.TotalPushUps);
		// The next session is level 1 step 2, with no test.
		assertEquals(Arrays.asList(1, 2, false), Arrays.asList(level1.NextNiveau, level1.NextSousNiveau, level1.NextDoTest));
		// A test above 20, which starts the programme at level 2, takes the top band.
		assertEquals(Arrays.asList(12, 14, 11, 11, 15), counts(new ClassExercice(2, 1, 2, 1, 1, 22, 22)));

		ClassExercice level4 = new ClassExercice(2, 1, 4, 2, 1, 45, 45);
		assertEquals(Arrays.asList(24, 28, 26, 26, 36), counts(level4));
		// This table rests 90 seconds between sets.
		assertEquals(90, level4.ListOfSets.get(0).Pause);

		ClassExercice level5 = new ClassExercice(2, 1, 5, 3, 1, 33, 33);
		// This table has eight sets with 45-second rests and leads on to level 6 step 1 with a
		// test.
		assertEquals(8, level5.ListOfSets.size());
		assertEquals(45, level5.ListOfSets.get(0).Pause);
		assertEquals(Arrays.asList(6, 1, true), Arrays.asList(level5.NextNiveau, level5.NextSousNiveau, level5.NextDoTest));

		// This table has only three sets.
		assertEquals(Arrays.asList(30, 30, 60), counts(new ClassExercice(2, 1, 7, 1, 1, 60, 60)));
	}

	@Test
	public void endChoiceUpdatesLevelStepAndTest() throws Exception {
		CoachActivity coach = coachAt(2, 2);
		// Repeat step keeps 2/2 without a test, repeat level goes back to step 1 with a test, and
		// next step from step 3 moves to level 3 step 1 with a test.
		coach.onActivityResult(100, Constantes.VALIDE_REPEAT_STEP, null);
		assertProgramme(2, 2, false);
		coach = coachAt(2, 2);
		coach.onActivityResult(100, Constantes.VALIDE_REPEAT_LEVEL, null);
		assertProgramme(2, 1, true);
		coach = coachAt(2, 3);
		coach.onActivityResult(100, Constantes.VALIDE_NEXT_STEP, null);
		assertProgramme(3, 1, true);
		Cursor histo = Generic.objBdGLobal.GetPushUpHisto(2);
		// Each ending writes one history row, three in all.
		assertEquals(3, histo.getCount());
		// The history row written at the end leaves the programme's own row to the next save.
		coachAt(2, 2).onActivityResult(100, Constantes.VALIDE_REPEAT_STEP, null);
		Generic.objBdGLobal.oClassBDPushUp.sous_niveau = 3;
		Generic.objBdGLobal.SetInfosModeTraining();
		assertProgramme(2, 3, false);
	}

	@Test
	public void nextReminderFollowsTheTrainingRhythm() throws Exception {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		settings().edit().putString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "2").commit();
		// With a rhythm of 2 the gaps run 2, 2, 3, 2 days.
		assertEquals(Arrays.asList(2, 2, 3, 2), gaps(4));
		ClassPreferences.SaveInit1erJourEntrainement(app);
		settings().edit().putString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "3").commit();
		// After SaveInit1erJourEntrainement, a rhythm of 3 gives 3, 4, 3.
		assertEquals(Arrays.asList(3, 4, 3), gaps(3));

		// Day numbers follow Calendar, 1 to 7, wrapping past 7: for today = 7, (7+1)%7+1 = 2 is
		// two days ahead and 7%7+1 = 1 is tomorrow.
		String inTwoDays = String.valueOf((today + 1) % 7 + 1);
		String tomorrow = String.valueOf(today % 7 + 1);
		settings().edit().putString(Constantes.KEY_NEXT_DAY_STEP_TRAINING, "0")
				.putString(Constantes.KEY_DAYS_NOTIFICATION_CUSTOM, inTwoDays + "," + tomorrow).commit();
		// The nearest listed day wins whatever its place in the list, so the gap is 1.
		assertEquals(Arrays.asList(1), gaps(1));
		settings().edit().putString(Constantes.KEY_DAYS_NOTIFICATION_CUSTOM, String.valueOf(today)).commit();
		// With only today's weekday listed, the next reminder falls a week later.
		assertEquals(Arrays.asList(7), gaps(1));
		settings().edit().putString(Constantes.KEY_DAYS_NOTIFICATION_CUSTOM, "").commit();
		// gaps(0) still ends one workout, and with no days chosen the stored date is left empty.
		gaps(0);
		assertEquals("", ClassPreferences.GetDateNotification(app));
	}

	@Test
	public void liteCapBlocksTheWorkout() throws Exception {
		coachPrefs().edit().putInt(Constantes.KEY_NIVEAU_DEB, 1).commit();
		programme(3, 1);
		openEntry(0);
		// With KEY_NIVEAU_DEB at 1, level 3 is refused with the demo message and nothing is
		// started.
		assertEquals(string(R.string.MessageDemo), alertMessage());
		assertNull(shadowOf(main).getNextStartedActivity());

		String begin = new SimpleDateFormat("yyyy-MM-dd").format(ClassDate.deplacerDate(new Date(), -14));
		coachPrefs().edit().putString(Constantes.KEY_DATE_BEGIN, begin).commit();
		// A begin date 14 days back blocks even level 1.
		programme(1, 1);
		openEntry(0);
		assertEquals(string(R.string.MessageDemo), alertMessage());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void coachHelpLastWorkoutSoundAndBack() throws Exception {
		CoachActivity coach = coachAt(1, 1);
		click(coach, R.id.imageViewAide);
		assertEquals(string(R.string.Aide_pompe), alertMessage());
		click(coach, R.id.imageViewInfoLastSet);
		// With no history, the last-workout info shows the no-data text.
		assertEquals(string(R.string.InfoLastSet, string(R.string.InfoLastSetNoData)), alertMessage());
		coach.onActivityResult(100, Constantes.VALIDE_REPEAT_STEP, null);
		coach = coachAt(1, 1);
		click(coach, R.id.imageViewInfoLastSet);
		// After a repeat-step ending, the last workout shows the planned sets for level 1 step 1
		// with a test of 12.
		assertEquals(string(R.string.InfoLastSet, "7 9 7 6 7"), alertMessage());

		click(coach, R.id.imgSoundCoach);
		assertFalse(coachPrefs().getBoolean(Constantes.KEY_SOUND_ON, true));
		assertEquals(R.drawable.volume_mini_off, shadowOf(((android.widget.ImageView) coach.findViewById(R.id.imgSoundCoach)).getDrawable()).getCreatedFromResId());

		// Back asks for confirmation: no keeps the coach open, and yes finishes it.
		coach.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(string(R.string.TitreFermerTraining), alertMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(coach.isFinishing());
		coach.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(coach.isFinishing());
	}

	/** Taps a button of the entry dialog on top. */
	private static void press(int id, int times) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < times; i++)
			dialog.findViewById(id).performClick();
		idle();
	}

	/** Opens the evaluation from the menu and answers it with count and result code; gives the level. */
	private int evaluate(String count, int resultCode) {
		openEntry(0);
		Intent testIntent = shadowOf(main).getNextStartedActivity();
		// The count is put in Generic.valeurDefDoTest before the result is delivered, so the
		// evaluation screen itself never runs.
		Generic.valeurDefDoTest = ClassConvert.StringToInt(count);
		shadowOf(main).receiveResult(testIntent, resultCode, null);
		// Takes the coach activity started by an accepted result, so the next call finds the queue
		// empty.
		shadowOf(main).getNextStartedActivity();
		return Generic.objBdGLobal.oClassBDPushUp.niveau;
	}

	/** Stores the programme as the evaluation does, with a test of 12. */
	private void programme(int level, int step) throws Exception {
		startApp();
		Generic.objBdGLobal.GetInfosMode(2);
		// A new programme is initialised only when no row exists yet (id_pushup is -1).
		if (Generic.objBdGLobal.oClassBDPushUp.id_pushup == -1)
			Generic.objBdGLobal.oClassBDPushUp.InitValues(2, 1);
		Generic.objBdGLobal.oClassBDPushUp.niveau = level;
		Generic.objBdGLobal.oClassBDPushUp.sous_niveau = step;
		Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test = 12;
		Generic.objBdGLobal.oClassBDPushUp.do_test = false;
		Generic.objBdGLobal.SetInfosModeTraining();
	}

	private CoachActivity coachAt(int level, int step) throws Exception {
		programme(level, step);
		return open(0, CoachActivity.class);
	}

	private void assertProgramme(int level, int step, boolean test) {
		Generic.objBdGLobal.GetInfosMode(2);
		assertEquals(Arrays.asList(level, step, test), Arrays.asList(Generic.objBdGLobal.oClassBDPushUp.niveau,
				Generic.objBdGLobal.oClassBDPushUp.sous_niveau, Generic.objBdGLobal.oClassBDPushUp.do_test));
	}

	/** Ends that many workouts with "repeat step" and gives the days to each next reminder. */
	private java.util.List<Integer> gaps(int workouts) throws Exception {
		java.util.List<Integer> gaps = new java.util.ArrayList<Integer>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = ClassDate.InitDateNow(19, 0);
		// Math.max makes gaps(0) still end one workout, while gaps are recorded only for positive
		// counts.
		for (int i = 0; i < Math.max(workouts, 1); i++) {
			coachAt(1, 1).onActivityResult(100, Constantes.VALIDE_REPEAT_STEP, null);
			if (workouts > 0)
				gaps.add((int) Math.round((format.parse(ClassPreferences.GetDateNotification(app)).getTime() - today.getTime()) / 86400000.0));
		}
		return gaps;
	}

	private static java.util.List<Integer> counts(ClassExercice exercice) {
		java.util.List<Integer> counts = new java.util.ArrayList<Integer>();
		for (ClassSet set : exercice.ListOfSets)
			counts.add(set.NumberOfSet);
		return counts;
	}
}

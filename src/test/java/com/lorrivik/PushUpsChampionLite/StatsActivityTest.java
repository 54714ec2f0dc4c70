/*
 * Checks the stats screen against workouts written straight to the database. The test stores a
 * programme, then workout() mimics the end of a coach session by advancing the step and writing a
 * history row. The stats activity opened afterwards lists the rows newest first. Its dashboard
 * shows the total done, the start date and the next workout. workout() reloads the programme with
 * GetInfosMode(2), so a programme must be saved before it is called.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatsActivityTest extends AppTestBase {

	@Test
	public void historyAndDashboardFollowTheStoredWorkouts() throws Exception {
		startApp();
		// the evaluation's programme: 12 push-ups, level 1 step 1
		BDAcces db = Generic.objBdGLobal;
		db.oClassBDPushUp.nbre_pushup_test = 12;
		db.SetInfosModeTraining();
		// The first workout lies two days back, so the start date and the two rows' dates are
		// distinct from today.
		Date first = ClassDate.deplacerDate(new Date(), -2);
		workout(first, 2, "7 9 7 6 7");
		Date second = new Date();
		workout(second, 3, "7 9 8 8 9");

		StatsActivity stats = open(2, StatsActivity.class);
		assertEquals(2, ((ListView) stats.findViewById(R.id.ListViewHisto100)).getAdapter().getCount());
		// Each row takes the step stored before the workout advanced it: the first is step 1 and
		// totals 7+9+7+6+7 = 36, the second is step 2 and totals 7+9+8+8+9 = 41.
		assertEquals(shown(second) + " Level 1 Step 2 41 7-9-8-8-9", row(stats, 0));
		assertEquals(shown(first) + " Level 1 Step 1 36 7-9-7-6-7", row(stats, 1));
		// 36 + 41 = 77.
		assertEquals("77", text(stats, R.id.stat_item_push_done));
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(first), text(stats, R.id.stat_item_date_deb));
		// The programme now stands at level 1 step 3 with a test of 12, whose sets 7+9+8+8+10
		// total 42.
		assertEquals("42", text(stats, R.id.stat_item_total_Next_pushup));
		assertEquals("7 - 9 - 8 - 8 - 10", text(stats, R.id.stat_item_set_total_coming_pushup));
	}

	@Test
	public void aNewInstallShowsNothingDoneAndDashesForTheNextWorkout() throws Exception {
		startApp();
		StatsActivity stats = open(2, StatsActivity.class);
		// With no history the list gets no adapter at all, and the next-workout fields show
		// dashes.
		assertNull(((ListView) stats.findViewById(R.id.ListViewHisto100)).getAdapter());
		assertEquals("0", text(stats, R.id.stat_item_push_done));
		assertEquals("-", text(stats, R.id.stat_item_total_Next_pushup));
		assertEquals("-", text(stats, R.id.stat_item_set_total_coming_pushup));
	}

	/**
	 * Ends a workout of the stored step as CoachActivity does with "next step": the programme moves
	 * to the next step of level 1, then the history row of the sets done is written.
	 */
	private static void workout(Date when, int nextStep, String sets) {
		BDAcces db = Generic.objBdGLobal;
		db.GetInfosMode(2);
		ClassBDPushUpHisto histo = new ClassBDPushUpHisto();
		histo.niveau = db.oClassBDPushUp.niveau;
		histo.sous_niveau = db.oClassBDPushUp.sous_niveau;
		// The date is saved with the programme, and the history row then reads it back from the
		// programme object.
		db.oClassBDPushUp.Date_last_training = when;
		db.oClassBDPushUp.sous_niveau = nextStep;
		db.SetInfosModeTraining();
		histo.date_histo = db.oClassBDPushUp.Date_last_training;
		// id_pushup ties the history row to the programme row.
		histo.id_pushupcoach = db.oClassBDPushUp.id_pushup;
		histo.set = sets;
		for (String set : sets.split(" "))
			histo.total_rep += Integer.parseInt(set);
		db.SetPushUpHisto(histo);
	}

	private static String shown(Date date) {
		// Uses the default locale and upper-cases the month, matching the row texts.
		return new SimpleDateFormat("dd MMM HH:mm").format(date).toUpperCase();
	}

	/** The texts a row shows: day, month, time, level, step, total and sets. */
	private static String row(StatsActivity stats, int position) {
		return row((ListView) stats.findViewById(R.id.ListViewHisto100), position, R.id.ItemJour, R.id.ItemMois,
				R.id.ItemHeure, R.id.ItemLevel, R.id.ItemStep, R.id.ItemTotalRep, R.id.ItemSet);
	}
}

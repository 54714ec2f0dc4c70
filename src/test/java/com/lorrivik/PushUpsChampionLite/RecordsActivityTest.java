/*
 * Drives the records screen the way a user would. Each test starts the app and opens the records
 * activity, then types a name. It enters a push-up total through the keypad dialog that tapping
 * the total field opens, and confirms with the add button. The assertions read back the field
 * texts, the alert shown, the record count from the shared database object and each list row as
 * one joined text. The helpers fetch the newest dialog from ShadowDialog, so they must run right
 * after the click that opened it.
 */
package com.lorrivik.PushUpsChampionLite;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordsActivityTest extends AppTestBase {

	@Test
	public void recordsAreAddedWithTheKeypadAndListedBestFirst() throws Exception {
		startApp();
		RecordsActivity records = open(1, RecordsActivity.class);
		((EditText) records.findViewById(R.id.editTextName)).setText("Ann");
		click(records, R.id.editTextPushUp);
		Dialog keypad = ShadowDialog.getLatestDialog();
		// Keys 4, 2 and point build "42." in the keypad display. The back key then drops the
		// point, so validating writes "42" into the field.
		keys(keypad, R.id.buttonTouche4, R.id.buttonTouche2, R.id.buttonTouchePoint);
		assertEquals("42.", ((TextView) keypad.findViewById(R.id.ValeurSaisie)).getText().toString());
		keys(keypad, R.id.buttonToucheBack, R.id.buttonValiderSaisie);
		assertEquals("42", text(records, R.id.editTextPushUp));
		click(records, R.id.buttonValideRecord);
		// A successful add clears both fields, which lets add() reuse the same form for the next
		// record.
		assertEquals("", text(records, R.id.editTextName));
		assertEquals("", text(records, R.id.editTextPushUp));

		add(records, "Bob", R.id.buttonTouche5, R.id.buttonTouche0);
		// The expected day is built from today's date in the default locale, with the month
		// upper-cased, e.g. "05 MAR". Bob (50) comes before Ann (42) although he was added later,
		// so rows are ordered by total and not by insertion.
		String day = new SimpleDateFormat("dd MMM").format(new Date()).toUpperCase();
		assertEquals(day + " Bob 50", row(records, 0));
		assertEquals(day + " Ann 42", row(records, 1));
	}

	@Test
	public void anEmptyNameOrAZeroTotalIsRefusedAndClosingTheKeypadKeepsTheField() throws Exception {
		startApp();
		RecordsActivity records = open(1, RecordsActivity.class);
		add(records, "", R.id.buttonTouche7);
		// With an empty name the add is refused with its own error alert, and no row reaches the
		// database.
		assertEquals(string(R.string.TitreMessErreur_name), alertMessage());
		assertEquals(0, stored());

		((EditText) records.findViewById(R.id.editTextName)).setText("Cid");
		click(records, R.id.editTextPushUp);
		// Back and then 0 leave the total at zero, which is refused with the total's message even
		// though a name is set.
		keys(ShadowDialog.getLatestDialog(), R.id.buttonToucheBack, R.id.buttonTouche0, R.id.buttonValiderSaisie);
		click(records, R.id.buttonValideRecord);
		assertEquals(string(R.string.TitreMessErreur_totalRep), alertMessage());
		assertEquals(0, stored());

		click(records, R.id.editTextPushUp);
		// Typing 9 and then closing instead of validating leaves the field at "0", so only the
		// validate key writes the keypad value back.
		keys(ShadowDialog.getLatestDialog(), R.id.buttonTouche9, R.id.buttonCloseSaisie);
		assertEquals("0", text(records, R.id.editTextPushUp));
	}

	@Test
	public void tappingARowAsksAndOnlyYesDeletesIt() throws Exception {
		startApp();
		RecordsActivity records = open(1, RecordsActivity.class);
		add(records, "Ann", R.id.buttonTouche9);
		add(records, "Bob", R.id.buttonTouche8);

		// Ann (9) sorts above Bob (8), so row 1 is Bob, and the confirmation names the record that
		// was tapped.
		tapRow(records, 1);
		assertEquals(string(R.string.DeleteRecordMessage, "Bob"), alertMessage());
		// Answering no keeps both the stored record and its row.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, stored());
		assertEquals(2, rows(records));

		tapRow(records, 0);
		assertEquals(string(R.string.DeleteRecordMessage, "Ann"), alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rows(records));
		// Index 2 of "day MONTH name total" is the name.
		assertEquals("Bob", row(records, 0).split(" ")[2]);
	}

	/** Types a name, enters the total with the keypad and adds the record. */
	private static void add(RecordsActivity records, String name, int... keys) {
		((EditText) records.findViewById(R.id.editTextName)).setText(name);
		click(records, R.id.editTextPushUp);
		keys(ShadowDialog.getLatestDialog(), keys);
		keys(ShadowDialog.getLatestDialog(), R.id.buttonValiderSaisie);
		click(records, R.id.buttonValideRecord);
	}

	private static void keys(Dialog keypad, int... ids) {
		for (int id : ids)
			keypad.findViewById(id).performClick();
		// Idling after the clicks lets the assertions that follow see their outcome.
		idle();
	}

	private static int stored() {
		return Generic.objBdGLobal.GetHistoRecord().getCount();
	}

	private static int rows(RecordsActivity records) {
		ListAdapter adapter = ((ListView) records.findViewById(R.id.ListViewRecord)).getAdapter();
		// A list with no adapter yet counts as zero rows.
		return adapter == null ? 0 : adapter.getCount();
	}

	/** The texts a row shows: day, month, name and total. */
	private static String row(RecordsActivity records, int position) {
		return row((ListView) records.findViewById(R.id.ListViewRecord), position, R.id.ItemJourRecord,
				R.id.ItemMoisRecord, R.id.ItemName, R.id.ItemTotalRepRecord);
	}

	private static void tapRow(RecordsActivity records, int position) {
		ListView list = (ListView) records.findViewById(R.id.ListViewRecord);
		// The row view and id both come from the adapter, so the activity's item listener gets the
		// arguments a real tap would pass.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}
}

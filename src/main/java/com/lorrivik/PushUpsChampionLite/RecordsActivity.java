/*
 * Shows the user's push-up records from the shared database as a list, adds a record from a name
 * field and a count field, and deletes a record after a tap and a confirmation. RempliListView
 * rebuilds the list from a new cursor after each add or delete. The count field is edited through
 * a DialogSaisie dialog, and the DisplayDialogTotal flag allows only one such dialog open at a
 * time. Analytics uses a lazily filled cache of trackers, one per enum key.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecordsActivity extends Activity {
	private static final String PROPERTY_ID = "UA-00000000-0";
	private static SimpleAdapter mSchedule = null;
	public static int GENERAL_TRACKER = 0;
	public ListView lstView;
	private Button BtValideRecord;
	private EditText TextName;
	private EditText TextRep;
	private Cursor mCursor;
	private Context FContext;
	/**
	 * Set when the count dialog opens and cleared in its ready callback, so repeated taps on the
	 * field do not stack dialogs.
	 */
	private Boolean DisplayDialogTotal = false;
	public enum TrackerName { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER }
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("Records");
		t.send(new HitBuilders.AppViewBuilder().build());			
		setContentView(R.layout.records);
		FContext = getApplicationContext();
		lstView = (ListView)findViewById(R.id.ListViewRecord);
		BtValideRecord = (Button)findViewById(R.id.buttonValideRecord);
		TextName = (EditText)findViewById(R.id.editTextName);
		TextRep = (EditText)findViewById(R.id.editTextPushUp);		
		BtValideRecord.setOnClickListener(mAddRecord);
		TextRep.setOnClickListener(mbtTextChangeTotal);
		// Each list row is a map built in RempliListView. Its "id" is the database key, and only
		// ids above 0 lead to the delete prompt.
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>)lstView.getItemAtPosition(position);
				int id_table = ClassConvert.StringToInt(map.get("id"));
				String name = map.get("Name");
				if (id_table > 0) {
					QuestionDialogDeleteTable(id_table, name);
				}
			}
		});
		RempliListView();
	}

	/**
	 * Creates and caches one tracker per key on first request. Unlike the settings screen, no
	 * session timeout is set here.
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
	        mTrackers.put(appTracker, t);
	    }
	    return mTrackers.get(appTracker);
	}

	@Override
	public void onStart() {
		super.onStart();
	   	// This start report and the stop report in onStop form the pair used for automatic
	   	// activity reporting.
	   	GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private View.OnClickListener mbtTextChangeTotal = new View.OnClickListener() {
		public void onClick(View v) {
			// The field does not take typing here; clicking it opens an input dialog seeded with
			// the field's current text.
			if (DisplayDialogTotal == false) {
				DisplayDialogTotal = true;
				String ValeurSaisie = TextRep.getText().toString();
				String Titre = "";
				DialogSaisie Diag = new DialogSaisie(RecordsActivity.this, ValeurSaisie, Titre, 
						new OnReadyListenerChangeValue(), RecordsActivity.this);
				Diag.show();						
			}
		}
	};

	/**
	 * Asks for confirmation with the record name inserted into the message. The list is reloaded
	 * only when the delete reports more than 0 rows removed. The return value is always 0.
	 */
	private long QuestionDialogDeleteTable(int id, String name){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setIcon(R.drawable.icon);
		// Copied into a final local so the anonymous Yes handler can use it.
		final int id_table = id;		
		ad.setMessage(String.format(getString(R.string.DeleteRecordMessage), name));
		ad.setPositiveButton(getString(R.string.ButtonYes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				if (Generic.objBdGLobal.DeleteHistoRecord(id_table) > 0) {
					RempliListView();
				}
			}
		});
		ad.setNegativeButton(getString(R.string.ButtonNo), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		ad.show(); 
		return 0;
	}

	/**
	 * Closes the previous cursor before querying again. If the query returns null or no rows, the
	 * adapter stays null and the list is cleared, and the method returns false. Otherwise it makes
	 * one map per row, sets a new adapter and returns true.
	 */
	private boolean RempliListView() {
		mSchedule = null;
		boolean bContinuer;
		if (mCursor != null) mCursor.close();
		mCursor = Generic.objBdGLobal.GetHistoRecord();
		if ((mCursor == null) || (!mCursor.moveToFirst())) {
			bContinuer = false;
		} else {
			bContinuer = true;
		}
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String> >();
		if (!bContinuer) {
			AfficheListe();
			return false;
		}
		mCursor.moveToFirst();
		while (bContinuer) {
			HashMap<String, String> map = new HashMap<String, String>();
			String tmp = mCursor.getString(mCursor.getColumnIndex("date_record"));
			try {
				ClassConvert.convertDateTimeToHistoTableau(tmp);
			} catch (Exception e1) {
			}
			// If the date cannot be split, the row has no "Jour" or "Mois" entry, and
			// SimpleAdapter shows empty text in those views.
			try {
				map.put("Jour", ClassConvert.GetJour(mCursor.getString(mCursor.getColumnIndex("date_record"))));
				map.put("Mois",ClassConvert.GetMois(mCursor.getString(mCursor.getColumnIndex("date_record"))).toUpperCase());
			} catch (Exception e1) {
			}
			map.put("id", String.format("%d", mCursor.getInt(mCursor.getColumnIndex("id_Pushuprecords"))));
			map.put("Name",mCursor.getString(mCursor.getColumnIndex("name")));
			map.put("TotalRep",String.format("%d", mCursor.getInt(mCursor.getColumnIndex("total_rep"))));
			listItem.add(map);
			bContinuer = mCursor.moveToNext(); 
		}
		int iLayoutList = R.layout.record_listitem;
		// The from array has five keys but only four view ids, and SimpleAdapter binds only as
		// many as there are ids. So "id" is not displayed, but it stays in each map for the click
		// handler.
		mSchedule = new SimpleAdapter (this.FContext, listItem, iLayoutList,
				new String[] {"Jour", "Mois", "Name", "TotalRep", "id"},   
				new int[] {R.id.ItemJourRecord, R.id.ItemMoisRecord, R.id.ItemName, R.id.ItemTotalRepRecord});
		AfficheListe();
		return true;
	}
	
	//###########################################################################################################################
	//                                  Affichage de la liste des records
	//###########################################################################################################################
	private void AfficheListe(){
		lstView.setAdapter(this.mSchedule);
	}

	private class OnReadyListenerChangeValue implements DialogSaisie.ReadyListener   {
		public void ready(Boolean bValider, String Valeur) {
			if (bValider == true){
				// The entered text goes through StringToInt and is written back as a plain
				// integer, so the field always holds digits after a confirm.
				int val = ClassConvert.StringToInt(Valeur);
				TextRep.setText(String.format("%d", val));
			}
			// The flag is cleared on both confirm and cancel, so the dialog can be opened again
			// either way.
			DisplayDialogTotal = false;
		}
	}

	//###########################################################################################################################
	//                                                  Event des boutons OnClick
	//###########################################################################################################################
	private View.OnClickListener mAddRecord = new View.OnClickListener() {
		// Stamps the record with the current time. It rejects an empty name first, then a count of
		// 0 or less, showing an error message for each.
		public void onClick(View arg0) {
			ClassBDRecord oClassBDRecord = new ClassBDRecord();
			oClassBDRecord.date_record  = new Date();
			oClassBDRecord.name  = TextName.getText().toString();
			oClassBDRecord.total_rep = ClassConvert.StringToInt(TextRep.getText().toString());
			boolean continuer = true;
			if (oClassBDRecord.name.length() == 0) {
				continuer = false;
				MessageBox.MessageInformation(R.string.TitreMessErreur, R.string.TitreMessErreur_name, RecordsActivity.this);
			} else if (oClassBDRecord.total_rep <= 0) {
				continuer = false;
				MessageBox.MessageInformation(R.string.TitreMessErreur, R.string.TitreMessErreur_totalRep, RecordsActivity.this);
			}
			if (continuer) {
				long  idbd = Generic.objBdGLobal.SetHistoRecord(oClassBDRecord);
				// A returned id of 0 or more counts as a successful insert: both fields are
				// cleared and the list is reloaded to include the new record.
				if (idbd >= 0) {
					TextName.setText("");
					TextRep.setText("");
					RempliListView();
				}
			}	
		}
	};	
}

/*
 * Dialog that lets the user pick a level and a step with two spinners and reports the pick to a
 * ReadyListener. The constructor takes the current level and step, both counted from 1. onCreate
 * wires the buttons and, only in MODE_100_PUSH, fills the spinners and preselects the current
 * values. Each of the two buttons passes the selected positions plus one to the listener, with
 * true for validate and false for close, and then dismisses the dialog.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class DialogResetLevel extends  Dialog {

	public interface ReadyListener {
		public void ready(Boolean valid, int Level, int SousLevel);
	}
	
	private Activity ActivityGlobal;
	private String Titre;
	
	private int Level;
	private int SousLevel;
	private int ModeTraining;

	private Button BtClose;
	private Button BtValide;

	private Spinner SpinLevel;
	private Spinner SpinStep;

	private ReadyListener readyListener;

	public DialogResetLevel(Context context, int level, int SousNiveau, int ModeTraining, ReadyListener readyListener, Activity MyActivity ) {
		super(context);
		this.Titre = Titre;
		this.readyListener = readyListener;
		this.ActivityGlobal = MyActivity;
		this.Level = level;
		this.SousLevel = SousNiveau;
		this.ModeTraining = ModeTraining;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.dialog_reset_level); 

		// Not cancelable, so the back key does not dismiss the dialog without one of the two
		// button handlers calling the listener.
		setCancelable(false);

		BtClose = (Button) findViewById(R.id.buttonResetLevelClose);
		BtValide   = (Button) findViewById(R.id.buttonResetLevelValider);
		
		BtClose.setOnClickListener(new mClickClose());
		BtValide.setOnClickListener(new mClickValide());
		
		SpinLevel = (Spinner) findViewById(R.id.SpinnerResetLevel);
		SpinStep = (Spinner) findViewById(R.id.SpinnerResetStep);
		
		SpinLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Child 0 is the view showing the current choice; it is recolored on each
				// selection.
				TextView txt = (TextView)parent.getChildAt(0);
				// Texte de l'élément sélectionné en noir
				txt.setTextColor(0xFF000000);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}});
		
		SpinStep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				TextView txt = (TextView)parent.getChildAt(0);
				// Texte de l'élément sélectionné en noir
				txt.setTextColor(0xFF000000);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}});
		
		// In other modes no adapter is set, so getSelectedItemPosition returns -1 and the buttons
		// report 0 for both level and step.
		if (ModeTraining == Constantes.MODE_100_PUSH) {
			rempliTrainingPushUp();
		}

	}

	private void rempliTrainingPushUp() {
		ArrayAdapter<String> adapterLevel = new ArrayAdapter<String>(ActivityGlobal,android.R.layout.simple_spinner_item);

		adapterLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		int NbLevel;
		// Six levels are offered unless the level 7 preference is unlocked, in which case there
		// are seven. Labels run from 1 to NbLevel, so position p holds level p+1.
		if (!ClassPreferences.GetLevel7Unlock(ActivityGlobal)) NbLevel = 6;
		else NbLevel = 7;
		
		for (int i = 1; i  <= NbLevel;i++) {
			adapterLevel.add(ClassConvert.IntToString(i));
		}

		SpinLevel.setAdapter(adapterLevel);
		
		// Le -1 permet de ne pâs tenir compte de l'index des String
		SpinLevel.setSelection(Level-1);
		
		ArrayAdapter<String> adapterStep = new ArrayAdapter<String>(ActivityGlobal,android.R.layout.simple_spinner_item);

		adapterStep.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Ajout des étapes 1 à 3 dans la liste déroulante
		for (int i = 1; i  <= 3;i++) {
			adapterStep.add(ClassConvert.IntToString(i));
		}

		SpinStep.setAdapter(adapterStep);
		
		// Le -1 permet de ne pâs tenir compte de l'index des String
		SpinStep.setSelection(SousLevel-1);
		
	}
	
	/**
	 * Positions are converted back by adding 1, so position 2 is reported as level 3. The listener
	 * runs before dismiss.
	 */
	private class mClickClose implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Appel de la  methode
			readyListener.ready(false,SpinLevel.getSelectedItemPosition()+1,SpinStep.getSelectedItemPosition()+1);
			
			// Sortie de la boite de dialogue
			DialogResetLevel.this.dismiss();
		}
	}

	private class mClickValide implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Appel de la  methode
			readyListener.ready(true,SpinLevel.getSelectedItemPosition()+1,SpinStep.getSelectedItemPosition()+1);
			
			// Sortie de la boite de dialogue 
			DialogResetLevel.this.dismiss();
			
		}
	}



}

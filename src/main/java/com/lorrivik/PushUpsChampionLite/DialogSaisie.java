/*
 * Dialog with an on-screen keypad for editing a text value, which it returns through
 * ReadyListener. The constructor stores the start value, title, listener and activity. onCreate
 * shows the title, or a default string when the title is empty. It attaches one shared append
 * handler to the digit and point keys and a delete-last handler to the back key, then puts the
 * start value in the field. Close and validate both pass the current text to the listener, with
 * false or true, before dismissing.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DialogSaisie extends  Dialog {

	public interface ReadyListener {
		public void ready(Boolean valid, String Valeur);
	}
	
	private String sValeur;
	private Activity ActivityGlobal;
	private String Titre;
	
	private Button BtClose;
	private Button BtValide;

	private EditText EditValeur;

	private ReadyListener readyListener;

	public DialogSaisie(Context context, String Valeur, String Titre, ReadyListener readyListener, Activity MyActivity) {
		super(context);
		this.sValeur = Valeur;
		this.Titre = Titre;
		this.readyListener = readyListener;
		this.ActivityGlobal = MyActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.dialogsaisie); 

		setCancelable(false);

		BtClose = (Button) findViewById(R.id.buttonCloseSaisie);
		BtValide   = (Button) findViewById(R.id.buttonValiderSaisie);
		EditValeur = (EditText) findViewById(R.id.ValeurSaisie);
		
		
		BtClose.setOnClickListener(new mClickClose());
		BtValide.setOnClickListener(new mClickValide());
		
		TextView DialogSaisieTitre = (TextView) findViewById(R.id.DialogSaisieTitre);
		
		if (Titre.length() == 0)
			DialogSaisieTitre.setText(ActivityGlobal.getString(R.string.DialogSaisieText));
		else
			DialogSaisieTitre.setText(Titre);
		
		// The digit keys and the point key share mClickButton, which appends the key's label, so a
		// key's text in the layout is exactly what gets entered.
		Button btTouche1 = (Button) findViewById(R.id.buttonTouche1);
		btTouche1.setOnClickListener(new mClickButton());

		Button btTouche2 = (Button) findViewById(R.id.buttonTouche2);
		btTouche2.setOnClickListener(new mClickButton());

		Button btTouche3 = (Button) findViewById(R.id.buttonTouche3);
		btTouche3.setOnClickListener(new mClickButton());

		Button btTouche4 = (Button) findViewById(R.id.buttonTouche4);
		btTouche4.setOnClickListener(new mClickButton());

		Button btTouche5 = (Button) findViewById(R.id.buttonTouche5);
		btTouche5.setOnClickListener(new mClickButton());

		Button btTouche6 = (Button) findViewById(R.id.buttonTouche6);
		btTouche6.setOnClickListener(new mClickButton());

		Button btTouche7 = (Button) findViewById(R.id.buttonTouche7);
		btTouche7.setOnClickListener(new mClickButton());

		Button btTouche8 = (Button) findViewById(R.id.buttonTouche8);
		btTouche8.setOnClickListener(new mClickButton());

		Button btTouche9 = (Button) findViewById(R.id.buttonTouche9);
		btTouche9.setOnClickListener(new mClickButton());

		Button btTouche0 = (Button) findViewById(R.id.buttonTouche0);
		btTouche0.setOnClickListener(new mClickButton());
		
		Button btTouchePoint = (Button) findViewById(R.id.buttonTouchePoint);
		btTouchePoint.setOnClickListener(new mClickButton());
		
		Button btToucheBack = (Button) findViewById(R.id.buttonToucheBack);
		btToucheBack.setOnClickListener(new mClickButtonBack());
		
		EditValeur.setText(sValeur);
	}

	private class mClickButtonBack implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Copies every character but the last, so "123" becomes "12". On an empty field the
			// loop does not run and the field stays empty.
			String valeur = EditValeur.getText().toString();
			String valeurSortie = "";
			
			// Recopie de la saisie sans le dernier caractère
			for (int i = 0; i < valeur.length()-1;i++) {
				valeurSortie = valeurSortie+String.format("%c",valeur.charAt(i));
			}

			EditValeur.setText(valeurSortie);
		}
	}
	
	private class mClickButton implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			Button t = (Button) v;
			
			// Appends the label to the current text, so "12" followed by key 3 gives "123"; the
			// point key is handled the same way.
			EditValeur.setText(EditValeur.getText()+t.getText().toString());
			
		}
	}
	
	/**
	 * Close still hands back the current text, with false, so the listener must check the flag
	 * before using the text.
	 */
	private class mClickClose implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Appel de la  methode
			readyListener.ready(false, EditValeur.getText().toString());
			
			// Sortie de la boite de dialogue
			DialogSaisie.this.dismiss();
		}
	}

	private class mClickValide implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Appel de la  methode
			readyListener.ready(true, EditValeur.getText().toString());
			
			// Sortie de la boite de dialogue 
			DialogSaisie.this.dismiss();
			
		}
	}



}

/*
 * Activity that asks for a test count and hands it back through static fields of Generic rather
 * than through intent extras. onCreate copies Generic.modeTrainingDoTest, niveauDoTest and
 * valeurDefDoTest into fields, so they must be set before the activity starts. initTextDesc then
 * picks the description and prefills the entry field. Tapping the field opens a DialogSaisieTimer,
 * whose listener writes the chosen number back into the field. Validate stores the parsed field in
 * Generic.valeurDefDoTest and finishes with result 1, while cancel finishes with 0 and leaves
 * Generic untouched.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DialogDoTest extends Activity {

	public interface ReadyListener {
		public void ready(int value, boolean valid);
	}
	
	private int modeTraining;
	
	private int niveau;
	
	private int valeurDef;
	
	
	private EditText EditValeur;
	private Button   BtbuttonValideTest;
	private Button   BtbuttonCancelTest;
	
	/**
	 * Set while the number entry dialog is open, so a second tap on the field does not open
	 * another one; the entry listener clears it when the dialog closes.
	 */
	private boolean DisplayDialogDoTest = false;
	
	private ReadyListener readyListener;

	private TextView TextHelp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		modeTraining = Generic.modeTrainingDoTest;
		niveau       = Generic.niveauDoTest;
		valeurDef    = Generic.valeurDefDoTest; 
		
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_do_test); 

		DisplayDialogDoTest = false;
		
		EditValeur = (EditText) findViewById(R.id.Valeur_test);
		
		BtbuttonValideTest = (Button) findViewById(R.id.buttonValideTest);
		BtbuttonCancelTest = (Button) findViewById(R.id.buttonCancelTest);

		EditValeur.setOnClickListener(new mClickEditValeur());
		
		BtbuttonValideTest.setOnClickListener(new mClickValide());
		BtbuttonCancelTest.setOnClickListener(new mClickCancel());

		TextHelp = (TextView) findViewById(R.id.TextViewAideDoTest);
		TextHelp.setOnClickListener(new mImgViewAideClick());
		
		initTextDesc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch(keyCode) 
	    {
	    	// La touche retour est ignorée
	    	case KeyEvent.KEYCODE_BACK: 
	            return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	public void initTextDesc() {
		
		TextView DescText = (TextView) findViewById(R.id.text_desc_test);
		
		// Only MODE_100_PUSH sets a description: level 1 gets its own text and any other level
		// gets the shared one. Other modes keep the layout's text.
		switch (modeTraining) {
			case Constantes.MODE_100_PUSH:
				switch (niveau) {
					case 1:
							DescText.setText(R.string.text_desc_pushup_level_1);
						break;
	
					default:
						DescText.setText(R.string.text_desc_pushup_level_x);
						break;
				}
				break;
		}

		// A stored 0 shows an empty field rather than "0"; a value of 12 shows as "12".
		if (valeurDef == 0) {
			EditValeur.setText("");
		}
		else {
			EditValeur.setText(String.format("%d",valeurDef));
		}
	}
	
	/**
	 * Result 0 leaves Generic.valeurDefDoTest as it was before the activity started.
	 */
	private class mClickCancel implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Appel de la methode
			setResult(0);
			
			// Sortie de l'activity
			DialogDoTest.this.finish();
		}
	}	
	
	private class mClickValide implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Mise à jour de la valeur saisie
			Generic.valeurDefDoTest = ClassConvert.StringToInt(EditValeur.getText().toString());
			
			// Appel de la methode
			setResult(1);
			
			// Sortie de l'activity
			DialogDoTest.this.finish();
			
		}
	}
	
	// Gestion de la classe public onReadyListener appelée lors d'un click sur la valeur saisie
	private class OnReadyListenerChangeValue implements DialogSaisie.ReadyListener {
		@Override
		public void ready(Boolean bValider, String Valeur) {

			if (bValider) {
				// mise à jour de la valeur saisie
				int val = ClassConvert.StringToInt(Valeur);

				EditValeur.setText(String.format("%d",val));
			}

			DisplayDialogDoTest = false;
		}
	}	

	// Gestion de la classe public onReadyListener appelée lors d'un click sur la valeur saisie
		private class OnReadyListenerNombre implements DialogSaisieTimer.ReadyListener {
			
			/**
			 * Only a validated entry is written back, as its parsed int reformatted in decimal.
			 * The flag is cleared either way, so the field can be tapped again.
			 */
			@Override
			public void ready(Boolean bValider, String Valeur) {

				if (bValider) {
					// mise à jour de la valeur saisie
					int val = ClassConvert.StringToInt(Valeur);
					
					EditValeur.setText(String.format("%d",val));
				}

				DisplayDialogDoTest = false;
			}
		}	

		private class mClickEditValeur implements View.OnClickListener {
			@Override
			public void onClick(View v) {

				if (!DisplayDialogDoTest) {
					DisplayDialogDoTest = true;
					
					String ValeurSaisie = EditValeur.getText().toString();
					
					String Titre = getString(R.string.text_titre_saisie_pushup);
					
					
					DialogSaisieTimer Diag = new DialogSaisieTimer(DialogDoTest.this,false,ValeurSaisie,Titre,new OnReadyListenerNombre(),DialogDoTest.this);
					Diag.show(); 
				}
			
			}
		}
		
		private class mImgViewAideClick implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				MessageBox.MessageAide(R.string.TitreAide, getString(R.string.Aide_pompe), DialogDoTest.this);
			}
			
		}
}

/*
 * Runs as a dialog-styled activity at the end of a training session. It reads the shared
 * ClassPushUp from Generic.oClassPushUpCoach, shows the level and sub-level in progress, and shows
 * the push-ups done against the session target. It offers three choices: next stage, repeat level
 * and repeat step. Each choice sets its own Constantes result code for the starting activity and
 * finishes. The back key is swallowed, so leaving requires one of those choices.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogValidTraining extends Activity {
	private ImageButton BtNextStage;
	private Button BtRepeatLevel;
	private Button BtRepeatStep;
	private TextView TextValide;
	private ReadyListener readyListener;
	private ClassPushUp oClassPushUp;
	private ImageView imgHelp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads a static field, so the coach object must be set before this activity starts.
		oClassPushUp = Generic.oClassPushUpCoach;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_valid_training);

		BtNextStage = (ImageButton) findViewById(R.id.buttonNextStage);
		BtRepeatLevel = (Button) findViewById(R.id.buttonRepeatLevel);
		BtRepeatStep = (Button) findViewById(R.id.buttonRepeatStep);
		TextValide = (TextView) findViewById(R.id.text_validTraining);
		// Fonts are loaded from the assets folder, so the named files must exist there.
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto_thin.ttf");
		TextValide.setTypeface(font1);

		TextView TextprimaryNiveau = (TextView) findViewById(R.id.primaryNiveauValide);
		TextprimaryNiveau.setText(String.format(getString(R.string.titre_training_Niveau2), oClassPushUp.NiveauInProgress, oClassPushUp.SousNiveauInProgress));

		TextView text_titre_valide = (TextView) findViewById(R.id.text_titre_valide);
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto_black.ttf");
		text_titre_valide.setTypeface(font2);

		BtNextStage.setOnClickListener(new mClickNextStage());
		BtRepeatLevel.setOnClickListener(new mClickRepeatLevel());
		BtRepeatStep.setOnClickListener(new mClickRepeatStep());

		imgHelp = (ImageView) findViewById(R.id.imageViewAideValidTraining);
		imgHelp.setOnClickListener(new mImgViewAideClick());

		TextValide.setText(String.format(getString(R.string.texte_total), oClassPushUp.TotalPushupInSeance, oClassPushUp.TotalPushupInit_InSeance));

		// Reaching the target greys the repeat buttons; falling short greys the next-stage label
		// instead. For example 50 done of 40 greys both repeat buttons, while 30 of 40 greys the
		// next-stage label. Only text colour changes, so all three buttons stay clickable.
		if (oClassPushUp.TotalPushupInSeance >= oClassPushUp.TotalPushupInit_InSeance) {
			BtRepeatLevel.setTextColor(Color.GRAY);
			BtRepeatStep.setTextColor(Color.GRAY);
		} else {
			TextView TextbuttonNextStage = (TextView) findViewById(R.id.TextbuttonNextStage);
			TextbuttonNextStage.setTextColor(Color.GRAY);
			BtRepeatLevel.setTextColor(Color.WHITE);
			BtRepeatStep.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for back skips the default handling that would finish the activity
		// without a result code.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		else
			return super.onKeyDown(keyCode, event);
	}

	private class mClickRepeatStep implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The code set here is what the starting activity receives in its activity-result
			// callback.
			DialogValidTraining.this.setResult(Constantes.VALIDE_REPEAT_STEP);
			DialogValidTraining.this.finish();
		}
	}

	private class mClickRepeatLevel implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DialogValidTraining.this.setResult(Constantes.VALIDE_REPEAT_LEVEL);
			DialogValidTraining.this.finish();
		}
	}

	private class mClickNextStage implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DialogValidTraining.this.setResult(Constantes.VALIDE_NEXT_STEP);
			DialogValidTraining.this.finish();
		}
	}

	public static interface ReadyListener {
		void ready(int choix);
	}

	private class mImgViewAideClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The help message opens over this activity without finishing it.
			MessageBox.MessageAide(R.string.TitreAide, getString(R.string.aide_valid_trainig), DialogValidTraining.this);
		}

	}

}

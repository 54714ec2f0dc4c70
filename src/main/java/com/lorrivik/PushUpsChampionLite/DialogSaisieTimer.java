/*
 * Shows a modal dialog where the user either enters a duration as minutes plus seconds (timer
 * mode) or enters a single whole number, and reports the entry to a ReadyListener. The constructor
 * turns the incoming value into the display strings sValeurMinute and sValeurSeconde before any
 * view exists. onCreate then picks the layout from the Timer flag, binds the buttons and fills the
 * fields from those strings. The step buttons keep timer fields inside 0–59 by wrapping and keep
 * the number field non-negative. Validate reports true with total seconds or the raw number text,
 * close reports false, and both dismiss.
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

public class DialogSaisieTimer extends Dialog {

	private Button BtClose;
	private Button BtPlusMinute, BtPlusSeconde;
	private Button BtReculMinute, BtReculSeconde;
	private Button BtValide;
	private EditText EditValeurMinute, EditValeurSecond;
	private String Titre;
	private boolean Timer;
	private Activity ActivityGlobal;
	private ReadyListener readyListener;
	private String sValeurMinute;
	private String sValeurSeconde;

	/**
	 * Splits a seconds count for display. For example "75" gives minute 1 ("1") and remainder 15,
	 * which is formatted by IntToString2car. At 59 or below the minute is "0", and a one-character
	 * value such as "7" is padded to "07".
	 */
	private void ConvertTime(String valeurSeconde) {
		int seconde = ClassConvert.StringToInt(valeurSeconde);

		if (seconde <= 59) {
			if (valeurSeconde.length() == 1)
				sValeurSeconde = "0" + valeurSeconde;
			else
				sValeurSeconde = valeurSeconde;
			sValeurMinute = "0";
		} else {
			int minute = Math.abs(seconde / 60);
			sValeurMinute = ClassConvert.IntToString(minute);
			sValeurSeconde = ClassConvert.IntToString2car(seconde - (minute * 60));
		}
	}

	/**
	 * Number mode keeps the value as given, except that an empty string becomes "0".
	 */
	private void ConvertNumber(String valeurNombre) {
		if (valeurNombre.length() == 0)
			sValeurMinute = "0";
		else
			sValeurMinute = valeurNombre;
	}

	public DialogSaisieTimer(Context context, boolean TypeTimer, String ValeurSeconde, String Titre, ReadyListener readyListener,
			Activity MyActivity) {
		super(context);

		// Conversion runs here rather than in onCreate, so the strings are ready when the fields
		// are filled at the end of onCreate.
		if (TypeTimer)
			ConvertTime(ValeurSeconde);
		else
			ConvertNumber(ValeurSeconde);

		this.Titre = Titre;
		this.Timer = TypeTimer;
		this.readyListener = readyListener;
		this.ActivityGlobal = MyActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Only the timer layout has a seconds field and seconds buttons, which is why they are
		// looked up only when Timer is true. In number mode EditValeurSecond stays null.
		if (Timer)
			setContentView(R.layout.dialogsaisie_timer);
		else
			setContentView(R.layout.dialogsaisie_number);

		// Not cancelable, so the back key cannot close the dialog, and the listener is notified
		// only through the close and validate buttons.
		this.setCancelable(false);
		BtClose = (Button) findViewById(R.id.buttonCloseTimer);
		BtValide = (Button) findViewById(R.id.buttonValiderTimer);
		EditValeurMinute = (EditText) findViewById(R.id.ValeurTimerMinute);

		if (Timer)
			EditValeurSecond = (EditText) findViewById(R.id.ValeurTimerSeconde);

		BtClose.setOnClickListener(new mClickClose());
		BtValide.setOnClickListener(new mClickValide());

		// Minute step buttons are bound in both layouts. In number mode they step the single
		// value.
		BtPlusMinute = (Button) findViewById(R.id.buttonAvanceMinute);
		BtReculMinute = (Button) findViewById(R.id.buttonReculMinute);

		BtPlusMinute.setOnClickListener(new mClickAvanceMinute());
		BtReculMinute.setOnClickListener(new mClickReculMinute());

		if (Timer) {
			BtPlusSeconde = (Button) findViewById(R.id.buttonAvanceSeconde);
			BtReculSeconde = (Button) findViewById(R.id.buttonReculSeconde);
			BtPlusSeconde.setOnClickListener(new mClickAvanceSeconde());
			BtReculSeconde.setOnClickListener(new mClickReculSeconde());
		}

		EditValeurMinute.setText(sValeurMinute);
		if (Timer)
			EditValeurSecond.setText(sValeurSeconde);

	}

	private class mClickReculSeconde implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int valeur = ClassConvert.StringToInt(EditValeurSecond.getText().toString());
			valeur--;

			// In timer mode, stepping back from 0 wraps to 59.
			if (Timer)
				if (valeur < 0)
					valeur = 59;

			if ((Timer && valeur >= 0 && valeur <= 59) || (!Timer && valeur >= 0))
				EditValeurSecond.setText(ClassConvert.IntToString2car(valeur));
		}
	}

	private class mClickAvanceSeconde implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int valeur = ClassConvert.StringToInt(EditValeurSecond.getText().toString());
			valeur++;

			if (Timer)
				if (valeur > 59)
					valeur = 0;

			if (valeur >= 0 && valeur <= 59)
				EditValeurSecond.setText(ClassConvert.IntToString2car(valeur));
		}
	}

	private class mClickReculMinute implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int valeur = ClassConvert.StringToInt(EditValeurMinute.getText().toString());
			valeur--;

			if (Timer)
				if (valeur < 0)
					valeur = 59;

			// In number mode, stepping back from 0 gives -1, which fails this check, so the field
			// stays at 0.
			if ((Timer && valeur >= 0 && valeur <= 59) || (!Timer && valeur >= 0))
				EditValeurMinute.setText(ClassConvert.IntToString(valeur));
		}
	}

	private class mClickAvanceMinute implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int valeur = ClassConvert.StringToInt(EditValeurMinute.getText().toString());
			valeur++;

			// Timer minutes wrap from 59 to 0. Number mode has no upper bound.
			if (Timer)
				if (valeur > 59)
					valeur = 0;

			if ((Timer && valeur >= 0 && valeur <= 59) || (!Timer && valeur >= 0))
				EditValeurMinute.setText(ClassConvert.IntToString(valeur));
		}
	}

	private class mClickClose implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// A cancel is reported as false with an empty value.
			readyListener.ready(false, "");
			DialogSaisieTimer.this.dismiss();
		}
	}

	/**
	 * Only valid in timer mode, since it reads the seconds field. For example minutes "2" and
	 * seconds "05" give 2*60+5 = 125, returned as "125".
	 */
	private String GetSeconde() {

		int valeurMinute = ClassConvert.StringToInt(EditValeurMinute.getText().toString());
		int valeurSeconde = ClassConvert.StringToInt(EditValeurSecond.getText().toString());

		return ClassConvert.IntToString(valeurMinute * 60 + valeurSeconde);
	}

	/**
	 * Returns the text exactly as typed, with no range check.
	 */
	private String GetNombre() {
		return EditValeurMinute.getText().toString();
	}

	private class mClickValide implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (Timer)
				readyListener.ready(true, GetSeconde());
			else
				readyListener.ready(true, GetNombre());
			DialogSaisieTimer.this.dismiss();
		}
	}

	/**
	 * When valide is true, valeur holds total seconds in timer mode or the entered number
	 * otherwise.
	 */
	public static interface ReadyListener {
		void ready(Boolean valide, String valeur);
	}
}

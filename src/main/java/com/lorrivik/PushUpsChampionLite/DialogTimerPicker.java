/*
 * Shows a modal dialog with a 24-hour TimePicker preset to a given hour and minute. Validate
 * passes the picked hour and minute to the ReadyListener with true. Close passes false with 0 and
 * 0. Both then dismiss the dialog.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

public class DialogTimerPicker extends Dialog {
	private Button BtClose;
	private Button BtValide;
	private TimePicker timepicker;
	private ReadyListener readyListener;
	private Integer Heure;
	private Integer Minute;

	/**
	 * The values are only stored here and are applied to the picker in onCreate, once the view
	 * exists.
	 */
	public DialogTimerPicker(Context context, Integer Heure, Integer Minute, ReadyListener readyListener) {
		super(context);

		this.readyListener = readyListener;
		this.Heure = Heure;
		this.Minute = Minute;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timerpicker);
		// Not cancelable, so the dialog ends only through its two buttons and the listener always
		// gets a call.
		this.setCancelable(false);
		BtClose = (Button) findViewById(R.id.buttonCloseTimerPicker);
		BtValide = (Button) findViewById(R.id.buttonValiderTimerPicker);

		timepicker = (TimePicker) findViewById(R.id.timePicker);
		// 24-hour mode, so the reported hour is in 0–23.
		timepicker.setIs24HourView(true);
		timepicker.setCurrentHour(Heure);
		timepicker.setCurrentMinute(Minute);

		BtClose.setOnClickListener(new mClickClose());
		BtValide.setOnClickListener(new mClickValide());
	}

	private class mClickClose implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			readyListener.ready(false, 0, 0);
			DialogTimerPicker.this.dismiss();
		}
	}

	private class mClickValide implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			readyListener.ready(true, timepicker.getCurrentHour(), timepicker.getCurrentMinute());
			DialogTimerPicker.this.dismiss();
		}
	}

	public static interface ReadyListener {
		void ready(Boolean valide, Integer heure, Integer minute);
	}
}

package com.lorrivik.PushUpsChampionLite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Classe permettant d'executer une action lors de la reception d'un broadcast
 */
public class BroadcastReceiverPushUp  extends BroadcastReceiver {

	/**
	 * Every broadcast delivered here posts the status-bar notification; the intent's contents are
	 * never read.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		/** Lancement d'une notification */
		ClassNotification.NotificationStatusBar(context);
	}
}

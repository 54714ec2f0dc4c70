/*
 * Background service that, on its first start, registers a receiver for the system's per-minute
 * time tick and stores the notification manager in Generic.NotificationManager for
 * ClassNotification. It is started rather than bound, and it unregisters the receiver when
 * destroyed.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class ClassServicePushUp extends Service {
    BroadcastReceiverPushUp mBI = null;

    @Override
    public void onStart(Intent intent, int startId) {
        // The null check keeps repeated starts from registering a second receiver.
        // ACTION_TIME_TICK reaches only receivers registered in code, so the registration is done
        // here.
        if (mBI == null) {
            mBI = new BroadcastReceiverPushUp();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_TIME_TICK); // the TICK action we get from the system once per minute
            registerReceiver(mBI, mIntentFilter);
            Generic.NotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from unregistering are logged and then ignored.
        try {
            if (mBI != null)
                unregisterReceiver(mBI);
        } catch (Exception e) {
            Log.e(Constantes.LOG_TAG, "", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

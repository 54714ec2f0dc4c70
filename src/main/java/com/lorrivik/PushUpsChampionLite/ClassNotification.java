/*
 * Posts a status-bar notification once the date saved through ClassPreferences has passed and
 * notifications are enabled, then clears that date so the same reminder is not posted again.
 * NotificationStatusBar first reloads settings so that Generic.displayNotification,
 * Generic.NotificationVibrate and Generic.dateFormat are current. It posts through
 * Generic.NotificationManager, which ClassServicePushUp fills in when it starts.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import java.util.Date;

public class ClassNotification {

    /**
     * Returns false when no date is stored or the stored date cannot be parsed. Returns true only
     * once the current time is strictly after the stored one.
     */
    private static boolean ItsTimeToNotify(Context context) {
        String sdate = ClassPreferences.GetDateNotification(context);
        boolean bResult = false;
        if (sdate.length() > 0) {
            Date d = null;
            try {
                d = ClassConvert.convertDateTimeToNotification(sdate);
                Date CurrentDate = new Date();
                bResult = CurrentDate.after(d);
            } catch (Exception e) {
            }
        }
        return bResult;
    }


    public static void NotificationStatusBar(Context context) {
        String txtNotificationHisto = "";
        ClassPreferences.LoadCoachSettings(context);
        if (Generic.displayNotification && ItsTimeToNotify(context)) {
            try {
                txtNotificationHisto = ClassConvert.convertDateTimeToHisto(ClassPreferences.GetDateNotification(context));
            } catch (Exception e) {
                txtNotificationHisto = ClassPreferences.GetDateNotification(context);
            }

            CharSequence contentTitle = context.getString(R.string.NotifDesc);
            CharSequence contentText = context.getString(R.string.NotifTitre);


            Intent notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing pending intent for
            // MainActivity and updates it rather than creating another one.
            PendingIntent intent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Create the notification content
            Generic.NotifyBuidDetails = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText);
            Generic.NotifyBuidDetails.setContentIntent(intent);
            Generic.NotifyBuidDetails.setAutoCancel(true);
            Notification note = Generic.NotifyBuidDetails.build();
            // When vibration is enabled, the pattern waits 1000 ms and then vibrates for 1000 ms.
            if (Generic.NotificationVibrate) {
                note.defaults |= Notification.DEFAULT_VIBRATE;
                Generic.NotifyBuidDetails.setVibrate(new long[]{1000, 1000});
            }
            note.defaults |= Notification.DEFAULT_LIGHTS;
            // The light is blue, on for 200 ms and off for 3000 ms.
            Generic.NotifyBuidDetails.setLights(Color.BLUE, 200, 3000);

            // Reusing Constantes.NOTIFICATION_ID replaces an earlier notification with that id
            // rather than stacking a new one. The save that follows passes -1, so only the date is
            // cleared and the stored training-week count is kept.
            Generic.NotificationManager.notify(Constantes.NOTIFICATION_ID, Generic.NotifyBuidDetails.build());
            // remise à 0 de la date de notifcation
            ClassPreferences.SaveDateNotification(context, "", -1);
        }
    }
}

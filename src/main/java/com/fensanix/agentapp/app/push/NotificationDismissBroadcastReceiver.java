/*
 * Turns a dismissed notification back into a cancel request. createDeleteNotificationIntent packs
 * a notification id and a chat flag into an explicit broadcast aimed at this receiver. onReceive
 * reads both values and hands them to the NotificationController from the application's provider
 * lookup. Both sides depend on the same extra keys declared here.
 */
package com.fensanix.agentapp.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fensanix.agentapp.app.JivoApplication;

import utils.IntentsKt;

public class NotificationDismissBroadcastReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_ACTION = "com.fensanix.mobile.NOTIFICATION_DELETED";
    public static final String NOTIFICATION_ID = "com.fensanix.mobile.notificationId";
    public static final String NOTIFICATION_ISCHAT = "com.fensanix.mobile.isChat";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra reads as 0 and a missing chat flag as false, so cancelNotification
        // still runs with those defaults.
        int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
        boolean isChat = intent.getBooleanExtra(NOTIFICATION_ISCHAT, false);

        JivoApplication.get().getProvider(NotificationController.class).cancelNotification(notificationId, isChat);
    }

    public static Intent createDeleteNotificationIntent(Context context, int notificationId, boolean isChat) {
        Intent intent = new Intent(context, NotificationDismissBroadcastReceiver.class);
        intent.setAction(NotificationDismissBroadcastReceiver.NOTIFICATION_ACTION);
        intent.putExtra(NotificationDismissBroadcastReceiver.NOTIFICATION_ID, notificationId);
        intent.putExtra(NotificationDismissBroadcastReceiver.NOTIFICATION_ISCHAT, isChat);
        IntentsKt.makeExplicit(intent);
        return intent;
    }
}

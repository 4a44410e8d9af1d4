/*
 * Reports each push broadcast to analytics as a delivery event, adding the delay since the message
 * was sent when that is known. The constructor registers a non-exported receiver for the push
 * action, and each broadcast's payload goes to onPush. onPush takes the message from payloads
 * implementing IMessagePayload and measures the current time minus its send time.
 */
package com.fensanix.agentapp.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.mobile.support.log.Logs;

import java.util.Date;

public class NotificationDeliveryObserver {
    private IntentFilter filter = new IntentFilter("com.fensanix.mobile.push_intent");

    public NotificationDeliveryObserver(Context context) {
        filter.setPriority(0);
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JivoRemoteNotification pushPayload = (JivoRemoteNotification) intent.getSerializableExtra("PUSH_PAYLOAD");
                onPush(pushPayload);
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void onPush(JivoRemoteNotification pushPayload) {
        Logs.getTelDebug().i("onPush, started=%s", pushPayload);
        // A broadcast without the payload extra produces no event.
        if (pushPayload == null)
            return;

        INotificationPayload notificationPayload = pushPayload.getNotificationPayload();
        PushModel.PushMessage pushMessage;
        // Only message-carrying payloads have a send time; other types report the event without a
        // value.
        if (notificationPayload instanceof IMessagePayload)
            pushMessage = ((IMessagePayload) notificationPayload).getMessage();
        else
            pushMessage = null;

        Date dateSend;
        if (pushMessage != null && (dateSend = pushMessage.getTime()) != null) {
            // Milliseconds, clamped to Integer.MAX_VALUE - 1 so the int cast cannot wrap; a
            // message sent 3 seconds ago gives 3000, and a send time in the future gives a
            // negative value that is passed on as is.
            long difference = System.currentTimeMillis() - dateSend.getTime();
            if (difference >= Integer.MAX_VALUE)
                difference = Integer.MAX_VALUE - 1;

            // The delay is attached to a copy of PUSH_DELIVER rather than to the shared constant.
            Herald.announce(Announcement.PUSH_DELIVER.copy().numValue1((int) difference));
        }
        else {
            Herald.announce(Announcement.PUSH_DELIVER);
        }
        Logs.getTelDebug().i("onPush, ended");
    }
}

/*
 * Formats the session notification with a fixed title and message from resources, on channel type
 * 4 with the session sound preference, and registers channel 4 on Android 8 and later. Building it
 * has a side effect: afterBuild schedules SessionBroadcastReceiver each time. It is also the only
 * formatter among these whose afterBuild returns false.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.mobile.push.session.SessionBroadcastReceiver;

import timber.log.Timber;

public class SessionNotificationFormatter extends SimpleNotificationFormatter implements INotificationFormatter {

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification notification) {
        // Unlike the base formatter's case 4, both the title and the message come from resources,
        // not from the push.
        final NotificationCompat.Builder builder = showPush(context, context.getString(R.string.Notification_Session_Title), context.getString(R.string.Notification_Session_Message), 4, R.string.prefs_key_session, notification);
        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, 4);
            }

            @Override
            public int getId() {
                return 4;
            }

            @Override
            public NotificationCompat.Builder getNotificationView() {
                return builder;
            }

            @Override
            public boolean afterBuild(@NonNull Notification build) {
                // Passes start 0 and the current time, so the schedule is anchored at the moment
                // the notification is built.
                int start = 0;
                long triggerTime = System.currentTimeMillis();

                SessionBroadcastReceiver.schedule(context, start, triggerTime);

                return false;
            }

            @Override
            public Intent getBackgroundIntent() {
                return null;
            }
        };
    }

    @Override
    public void prepareChannels(Context context, NotificationManager manager) {
        try {
            // NotificationChannel exists only from API 26, so older devices skip channel creation.
            // Any failure while creating the channel is logged rather than thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context, 4, manager);
            }
        } catch (Exception e) {
            Timber.e(e, "error creating channel");
        }
    }

    /**
     * Every type maps to version 8, the same value the other formatters here return.
     */
    @Override
    protected int getVersionForType(int type) {
        return 8;
    }

}

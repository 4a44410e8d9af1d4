/*
 * Formats a test notification on channel type 1 with id 1, using the new-chat sound preference,
 * and registers channel 1 on Android 8 and later. The title falls back to the app name, and the
 * text to the payload message, then the push title, then an empty string. Unlike the system notice
 * it has no big-text style and no link, so a tap opens the app through the inherited intent.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.TestNotification;

import timber.log.Timber;

public class TestNotificationFormatter extends SimpleNotificationFormatter implements INotificationFormatter {

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification jivoRemoteNotification) {
        TestNotification payload = (TestNotification) jivoRemoteNotification.getNotificationPayload();

        // For example, a payload titled "Ping" with no message, on a push titled "Hello", shows
        // "Ping" over "Hello".
        String title = !TextUtils.isEmpty(payload.title) ? payload.title : JivoApplication.get().getString(R.string.app_name);
        String text = "";
        if (!TextUtils.isEmpty(payload.message)) {
            text = payload.message;
        } else if (!TextUtils.isEmpty(jivoRemoteNotification.getTitle())) {
            text = jivoRemoteNotification.getTitle();
        }
        // Type 1 is repeated in getChannelType, getId and prepareChannels, so change all of them
        // together.
        final NotificationCompat.Builder builder = showPush(
                context,
                title,
                text,
                1,
                R.string.prefs_key_newchat,
                jivoRemoteNotification
        );

        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, 1);
            }

            @Override
            public int getId() {
                return 1;
            }

            @Override
            public NotificationCompat.Builder getNotificationView() {
                return builder;
            }

            @Override
            public boolean afterBuild(@NonNull Notification build) {
                return true;
            }

            @Override
            public Intent getBackgroundIntent() {
                return null;
            }
        };
    }

    @Override
    protected int getVersionForType(int type) {
        return 8;
    }

    @Override
    public void prepareChannels(Context context, NotificationManager manager) {
        // Errors while creating the channel are logged and swallowed, so a failed channel does not
        // propagate to the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context, 1, manager);
            }
        } catch (Exception e) {
            Timber.e(e, "error creating channel");
        }
    }
}

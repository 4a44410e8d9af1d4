/*
 * Shows a system notice whose title, text and optional link come from the payload, on channel type
 * 11 with the new-chat sound preference. Missing fields fall back: the title to the app name, and
 * the text to the message, then the push title, then an empty string. The text uses an expanding
 * big-text style. When a link is present, it replaces the default tap action, so a tap opens that
 * URL instead of the app.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.SystemNotification;


public class SystemNotificationFormatter extends SimpleNotificationFormatter implements INotificationFormatter {

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification jivoRemoteNotification) {
        SystemNotification payload = (SystemNotification) jivoRemoteNotification.getNotificationPayload();

        // For example, a payload with an empty title and the message "Update ready" shows the app
        // name over "Update ready".
        String title = !TextUtils.isEmpty(payload.title) ? payload.title : JivoApplication.get().getString(R.string.app_name);
        String text = "";
        if (!TextUtils.isEmpty(payload.message)) {
            text = payload.message;
        } else if (!TextUtils.isEmpty(jivoRemoteNotification.getTitle())) {
            text = jivoRemoteNotification.getTitle();
        }

        final NotificationCompat.Builder builder = showPush(
                context,
                title,
                text,
                11,
                R.string.prefs_key_newchat,
                jivoRemoteNotification
        );
        // Big-text style lets a long message expand instead of being cut to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // This is set after showPush, so it overrides the app-opening intent that showPush
        // installed; without a URL that intent stays.
        if (!TextUtils.isEmpty(payload.url)) {
            builder.setContentIntent(getUrlIntent(context, payload.url));
        }
        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, 11);
            }

            @Override
            public int getId() {
                return 11;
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

    private PendingIntent getUrlIntent(Context context, String url) {
        // Left implicit, so that a browser opens the link; recent Android rejects a mutable
        // PendingIntent around an implicit intent, so it is wrapped immutable.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notice with the same URL
            // reuses the earlier notice's PendingIntent, so both keep opening the link.
            pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pi;
    }

    @Override
    protected int getVersionForType(int type) {
        return 8;
    }

    @Override
    public void prepareChannels(Context context, NotificationManager manager) {

    }
}

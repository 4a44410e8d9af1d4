/*
 * Turns work-time pushes into notifications on channel type 10 with the work-time sound
 * preference, and registers channel 10 on Android 8 and later. The payload's type picks one of
 * three texts: start, expiring, or, for any other type, the end of work time with the next update
 * time filled in. The expiring case also posts "expiring" to the scheduler repository's work
 * status when the push is formatted.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.PushModel;

import timber.log.Timber;

public class WorkTimeNotificationFormatter extends SimpleNotificationFormatter implements INotificationFormatter {

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification jivoRemoteNotification) {
        PushModel payload = (PushModel) jivoRemoteNotification.getNotificationPayload();

        String title;
        String text;
        // The constant-first equals keeps a null type from throwing; a null type simply falls
        // through to the end case.
        if ("work_time_start".equals(payload.getType())) {
            title = context.getString(R.string.Push_WorkTime_Start_Title);
            text = context.getString(R.string.Push_WorkTime_Start_Description);
        } else if ("work_time_expiring".equals(payload.getType())) {
            title = context.getString(R.string.Push_WorkTime_Expiring_Title);
            text = context.getString(R.string.Push_WorkTime_Expiring_Description);
            JivoApplication.get().getSchedulerRepository().getWorkStatus().postValue("expiring");
        } else {
            title = context.getString(R.string.Push_WorkTime_End_Title);
            // For example, if the description read "Back at {time}" and the next update time were
            // "09:00", the text would be "Back at 09:00". The payload must carry that time,
            // because String.replace rejects null.
            text = context.getString(R.string.Push_WorkTime_End_Description).replace("{time}", payload.getNextUpdateTime());
        }

        final NotificationCompat.Builder builder = showPush(
                context,
                title,
                text,
                10,
                R.string.prefs_key_worktime,
                jivoRemoteNotification
        );
        // Big-text style lets the longer work-time descriptions expand.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));

        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, 10);
            }

            @Override
            public int getId() {
                return 10;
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
    protected String getChannelId(Context context, int notificationId) {
        return super.getChannelId(context, notificationId);
    }

    @Override
    public void prepareChannels(Context context, NotificationManager manager) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context, 10, manager);
            }
        } catch (Exception e) {
            Timber.e(e, "error creating channel");
        }
    }

    /**
     * Uses the same matching as the inherited version: true if any channel id recorded by this
     * instance contains the text. Only channel 10 is ever recorded here.
     */
    @Override
    public boolean isHasChannelKey(String allKeys) {
        for (String item : names) {
            if (item.contains(allKeys)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Builds the incoming-call notification from a call push and manages the single notification
 * channel it is posted to. formatNotification creates intents for showing the call screen,
 * accepting and declining. It wraps them in PendingIntents and returns an INotificationView
 * holding the builder, the background intent and a fixed id. The channel id, made of the "phone:"
 * prefix and a random UUID, is cached in channelId. It is found by scanning the system's channels,
 * set when a channel is created, and replaced when setChannelVibrationState recreates the channel.
 * On Android O and later, prepareChannels needs to run before formatting, or the cached id stays
 * null.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.telephony.shared.domain.TelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.mobile.ui.main.MainActivity;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import timber.log.Timber;

import utils.IntentsKt;

public class CallNotificationFormatter implements INotificationFormatter {
    /**
     * Every call notification reports this same id from getId.
     */
    public static final int CALL_NOTIFICATION_ID = 10;

    /**
     * Channels are recognised only by this prefix, because the rest of the id is a fresh UUID each
     * time a channel is created.
     */
    public static final String CALL_CHANNEL_ID_PREFIX = "phone:";
    /**
     * Cached id of the call channel. It is null until a prefixed channel is found or created.
     */
    String channelId;
    /**
     * Supplies request codes so each formatted call gets its own PendingIntents. A repeated code
     * with an equal intent would make FLAG_UPDATE_CURRENT update an earlier PendingIntent instead.
     */
    Random random = new Random();
    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification notification) {
        // The payload must be a CallPush. Any other payload type fails this cast with
        // ClassCastException.
        CallPush task = (CallPush) notification.getNotificationPayload();

            Intent foreground = CallActivity.startIntent(context,
                    task.getCall_id(),
                    task.getPhone(),
                    task.getToken(),
                    task.getWebhook_url(),
                    task.getClientId(),
                    task.getClientName(),
                    task.getAvatarUrl(),
                    task.getVisitorId(),
                        task.getEvent()
                    );
            // Built from the same data as foreground, then given an action, an arg_close extra of
            // false and an explicit component, and handed out through getBackgroundIntent.
            Intent background = CallActivity.startIntent(context,
                    task.getCall_id(),
                    task.getPhone(),
                    task.getToken(),
                    task.getWebhook_url(),
                    task.getClientId(),
                    task.getClientName(),
                    task.getAvatarUrl(),
                    task.getVisitorId(),
                    task.getEvent()
            );

            background.setAction(CallActivity.class.getName());

            background.putExtra("arg_close", false);

        IntentsKt.makeExplicit(background);

            Timber.i("show call push, app in background");

            Intent afterAccept = CallActivity.startIntentWithAccept(context,
                    task.getCall_id(),
                    task.getPhone(),
                    task.getToken(),
                    task.getWebhook_url(),
                    true,
                    task.getClientId(),
                    task.getClientName(),
                    task.getAvatarUrl(),
                    task.getVisitorId(),
                    task.getEvent(),
                    false
                    );

            Intent openApp = new Intent(context, MainActivity.class);
            IntentsKt.makeExplicit(openApp);


            // The task stack places MainActivity under the call screen, so navigating back from
            // the call screen lands in the app.
            PendingIntent fullscreenIntent = TaskStackBuilder
                    .create(context)
                    .addNextIntent(openApp)
                    .addNextIntent(foreground)
                    .getPendingIntent(random.nextInt(), getPendingIntentFlags());

            PendingIntent accept = TaskStackBuilder
                    .create(context)
                    .addNextIntent(openApp)
                    .addNextIntent(afterAccept)
                    .getPendingIntent(random.nextInt(), getPendingIntentFlags());

            // Declining is sent as a broadcast built by TelephonyProvider, so pressing it starts
            // no activity.
            PendingIntent decline = PendingIntent.getBroadcast(context, random.nextInt(), TelephonyProvider.createDeclineIntent(context,task.getCall_id(),task.getPhone(),task.getToken(),task.getWebhook_url()), getPendingIntentFlags());


            // Resolved on first use. It stays null on versions before O, or when no call channel
            // exists yet.
            if (channelId == null) channelId = getChannelId(context);

            // High priority and the full-screen intent let the call interrupt the user. setOngoing
            // keeps the notification from being swiped away, and setAutoCancel removes it once its
            // content is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.Message_Call_Type_Incoming))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(fullscreenIntent)
                    .setFullScreenIntent(fullscreenIntent, true)

                    .addAction(R.drawable.ic_action_call, context.getString(R.string.Telephony_Call_Accept), accept)
                    .addAction(R.drawable.chat_close, context.getString(R.string.Telephony_Call_Reject), decline)
                    .setAutoCancel(true)
                    .setOngoing(true)

                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_action_call);

            return new NotificationAdapter.INotificationView() {
                @Override
                public String getChannelType() {
                    return CallNotificationFormatter.this.getChannelId(context);
                }

                @Override
                public NotificationCompat.Builder getNotificationView() {
                    return builder;
                }

                @Override
                public boolean afterBuild(Notification notification) {
                    // FLAG_INSISTENT makes the notification's alert repeat until the notification
                    // is cancelled or the notification shade is opened.
                    notification.flags |= Notification.FLAG_INSISTENT;
                    return true;
                }

                @Override
                public Intent getBackgroundIntent() {
                    return background;
                }

                @Override
                public int getId() {
                    return CALL_NOTIFICATION_ID;
                }
            };

    }

    /**
     * From API level S, every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
     * added there. Earlier versions get only FLAG_UPDATE_CURRENT.
     */
    public static int getPendingIntentFlags() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private String getChannelId(Context context) {
        // The system is queried only while nothing is cached. Once set, the cached id is returned
        // without checking the system again.
        if (channelId == null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = getSystemChannel(context);
                if (channel != null)
                    channelId = channel.getId();
                else Timber.d("Cant find system channel");
            }
        }
        return channelId;
    }

    @Override
    public void prepareChannels(Context context, NotificationManager nm) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = getSystemChannel(context);
            // An existing prefixed channel is reused, so repeated calls create at most one
            // channel. A newly created channel starts with vibration off.
            if (channel != null) return;
            createNotificationChannel(context, generateChannelId(), false);
        }
    }

    @Override
    public boolean isHasChannelKey(String key) {
        // True only when a channel id is cached and contains key as a substring.
        return channelId != null && channelId.contains(key);
    }

    @Override
    public String getChannelKey(String key) {
        // The key argument is not consulted. The cached call channel id, possibly null, is
        // returned.
        return channelId;
    }

    public void setChannelVibrationState(Context context, boolean isVibrationEnabled) {
        NotificationManager manager = getNotificationManager(context);
        if (manager == null) return;

        NotificationChannel channel = getSystemChannel(context);
        // An app cannot change a channel's vibration after creating it, so the old call channel is
        // deleted and a new one is made. The new channel gets a fresh UUID, because recreating a
        // deleted id would restore its old settings.
        if (channel != null) manager.deleteNotificationChannel(channel.getId());

        createNotificationChannel(context, generateChannelId(), isVibrationEnabled);
    }

    /**
     * Returns the first channel whose id starts with the prefix, or null when there is none or no
     * NotificationManager is available.
     */
    public static NotificationChannel getSystemChannel(Context context) {
        NotificationManager manager = getNotificationManager(context);
        if (manager != null) {
            List<NotificationChannel> channels = manager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getId().startsWith(CALL_CHANNEL_ID_PREFIX)) return channel;
            }
        }
        return null;
    }

    private String generateChannelId() {
        return CALL_CHANNEL_ID_PREFIX + UUID.randomUUID().toString();
    }

    private void createNotificationChannel(Context context, String channelId, boolean isVibrationEnabled) {
        // Stored before the channel is registered, so the formatter uses the new id from now on.
        this.channelId = channelId;
        // The pattern {0} is a zero delay with no vibration after it, so the channel effectively
        // does not vibrate. The pattern {500, 500} waits 500 ms and then vibrates for 500 ms.
        long[] vibrationPattern = {0};
        if (isVibrationEnabled)
            vibrationPattern = new long[]{500, 500};

        CharSequence name = context.getString(R.string.Channel_Title_Phone);
        String description = context.getString(R.string.Channel_Title_Phone_Description);

        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        if (description != null) {
            channel.setDescription(description);
        }

        // The call channel plays no sound of its own.
        channel.setSound(null, null);
        channel.enableVibration(true);
        channel.setVibrationPattern(vibrationPattern);
        channel.enableLights(true);
        NotificationManager manager = getNotificationManager(context);

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

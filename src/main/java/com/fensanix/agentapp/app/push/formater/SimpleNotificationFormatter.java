/*
 * Builds notifications for generic push types and holds the shared machinery the other formatters
 * reuse. formatNotification maps the push type to an older numeric type, which selects the text,
 * the channel and the sound preference. showPush fills a NotificationCompat builder with text,
 * icons, the tap intent, and the vibration, light and sound defaults. createChannel replaces any
 * outdated channel for a type with a fresh one and records its id in names, which isHasChannelKey
 * and getChannelKey later search. Subclasses override formatNotification, getPendingIntent and
 * prepareChannels, and showPush calls whichever getPendingIntent the subclass supplies.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.sound;
import com.fensanix.agentapp.app.preference.SoundSettingsProvider;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.NotificationDismissBroadcastReceiver;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.agentapp.app.push.PushReceiver;
import com.fensanix.agentapp.app.util.JivoSoundUtils;
import com.fensanix.mobile.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SimpleNotificationFormatter extends BaseNotificationFormatter implements INotificationFormatter {

    /**
     * Holds the channel ids this instance has created, appended by createChannel. Repeated
     * prepareChannels calls add duplicates, which the lookups tolerate because they return the
     * first match.
     */
    protected List<String> names = new ArrayList<>();

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification jivoRemoteNotification) {
        NotificationCompat.Builder builder;
        // The old numeric type serves as the channel type and the notification id below. For
        // example, a push whose type maps to 6 shows the chat-lost text on channel 6 with id 6.
        int oldType = PushReceiver.PushTypes.forName(jivoRemoteNotification.getNotificationPayload().getType()).getOldType();
        switch (oldType) {
            case 5:
                String title = context.getString(R.string.app_push_user_gone);
                // The title comes from the push and the body is fixed text; the accepts preference
                // picks the sound.
                builder = showPush(context, jivoRemoteNotification.getTitle(), title, 5, R.string.prefs_key_accepts, jivoRemoteNotification);
                break;
            case 6:
                String text = context.getString(R.string.app_push_chat_lost);
                builder = showPush(context, jivoRemoteNotification.getTitle(), text, 6, R.string.prefs_key_accepts, jivoRemoteNotification);

                final JivoRemoteNotification notificationPayload = jivoRemoteNotification;
                // Only a PushModel payload carries a chat. When it has one, the chat id is
                // broadcast to NotificationDismissBroadcastReceiver while the chat-lost notice is
                // being built.
                if (notificationPayload.getNotificationPayload() instanceof PushModel) {
                    PushModel pushModel = (PushModel) notificationPayload.getNotificationPayload();

                    PushModel.PushChat pushChat = pushModel.getPushChat();
                    if (pushChat != null) {
                        int chatId = pushChat.getChat_id();
                        Intent intent = NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(JivoApplication.get(), chatId, true);
                        context.sendBroadcast(intent);
                    }
                }
                break;
            case 4:
            // Case 4 and any unknown type end up here: an empty title, the push title as the body,
            // and a builder on channel 4 with the session sound preference. The id and channel
            // reported below come from the mapped type itself.
            default:
                builder = showPush(context, "", jivoRemoteNotification.getTitle(), 4, R.string.prefs_key_session, jivoRemoteNotification);
                break;
        }
        final int finalOldType = oldType;
        final NotificationCompat.Builder finalBuilder = builder;

        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, finalOldType);
            }

            @Override
            public int getId() {
                return finalOldType;
            }

            @Override
            public NotificationCompat.Builder getNotificationView() {
                return finalBuilder;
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
    public void prepareChannels(Context context, NotificationManager manager) {
        // Registers only channel 6, and only on API 26 and later; failures are logged, not thrown.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context, 6, manager);
            }
        } catch (Exception e) {
            Timber.e(e, "error creating channel");
        }
    }

    @Override
    public boolean isHasChannelKey(String allKeys) {
        for (String item : names) {
            if (item.contains(allKeys)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getChannelKey(String allKeys) {
        for (String item : names) {
            if (item.contains(allKeys)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Provides the builder setup shared by every formatter here. channelType chooses the builder's
     * channel through getBuilderForType. prefConst is the string resource of the preference key
     * whose ringtone is used when the default push sound is off. The builder is returned unposted,
     * so callers can still add a style, icon or intent.
     */
    protected NotificationCompat.Builder showPush(final Context c, String title, String msg, int channelType, int prefConst, JivoRemoteNotification notification) {
        PendingIntent pi = getPendingIntent(c, notification);

        NotificationCompat.Builder builder = getBuilderForType(c, channelType);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setLargeIcon(BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setColor(Color.parseColor("#05b24b"))
                .setContentIntent(pi)
                .setAutoCancel(true);

        // On Android 8 and later the channel's importance, sound and vibration take effect instead
        // of these builder settings; the builder settings matter on older devices.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        int flags;
        // Lights are always on; vibration is added only when the vibration setting allows it.
        if (sound.getVibrationSettings(c)) {
            flags = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;//vibration
        } else {
            flags = Notification.DEFAULT_LIGHTS;
        }

        // When this setting is on, the system default sound goes into the defaults. Otherwise a
        // ringtone is resolved for the preference key. If the stored value matches the provider's
        // default marker, it becomes that key's default ringtone. If it matches the "none" marker,
        // it becomes an empty name, which means silence.
        if (sound.getPushSoundSettings(c)) {
            flags |= Notification.DEFAULT_SOUND;// default sound
        } else {
            ISoundSettingsProvider provider = new SoundSettingsProvider();

            String key = c.getResources().getString(prefConst);
            String ringtone = JivoApplication.get().getRingtone(key);

            if (JivoSoundUtils.isEqualDefault(provider, key, ringtone)) {
                ringtone = provider.getDefaultRingtoneForKey(key);
            } else if (JivoSoundUtils.isEqualNone(provider, key, ringtone)) {
                ringtone = "";
            }
            Timber.i(" sound " + key + " " + ringtone);
            // A non-empty name is looked up as a raw resource and played from its URI; an empty
            // name clears the sound.
            if (!ringtone.isEmpty()) {
                int resourceId = JivoSoundUtils.getRawIdentifierForName(ringtone);
                Uri uri = JivoSoundUtils.getRawUri(resourceId);

                builder.setSound(uri);
            } else {
                builder.setSound(null);
            }
        }
        // Applied after setSound. When DEFAULT_SOUND is in flags, the system sound takes over;
        // when it is not, the custom or null sound set above stands.
        builder.setDefaults(flags);

        Timber.i("show push %s", title);

        return builder;
    }

    /**
     * Requires API 26 for NotificationChannel, so callers must guard with an SDK check, as
     * prepareChannels does.
     */
    protected void createChannel(Context context, int notificationId, NotificationManager manager) {
        String channelId = getChannelId(context, notificationId);
        // Any existing channel whose id starts with this type's key string but differs from the
        // current id is deleted.
        String channelNamePrefix = context.getString(getKeyForType(notificationId));

        List<NotificationChannel> channels = manager.getNotificationChannels();
        for (NotificationChannel oldChannel : channels) {
            String id = oldChannel.getId();
            if (id.startsWith(channelNamePrefix) && !id.equals(channelId)) {
                manager.deleteNotificationChannel(id);//remove older versions of this channel
            }
        }

        String channelName = context.getString(getNameFromType(notificationId));

        // The id is recorded before the system calls below, so it stays listed even if channel
        // creation throws.
        names.add(channelId);
        //Set channel settings
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        String description = context.getString(getDescriptionFromType(notificationId));
        if (description != null) {
            channel.setDescription(description);
        }
        // The channel's sound comes from the type's sound preference, with instant-communication
        // usage. Once a channel exists, the system keeps its sound and importance on later creates
        // with the same id, so changed settings need a new id.
        channel.setSound(getSoundUri(context, getSoundPrefFromType(notificationId)),
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                        .build());
        channel.enableVibration(true);
        channel.enableLights(true);

        //Announce the channel to the system
        manager.createNotificationChannel(channel);
    }

    /**
     * Android 12 requires an explicit mutability flag. Every call uses request code 0 and the same
     * intent factory. When those intents match, FLAG_UPDATE_CURRENT reuses the earlier
     * PendingIntent, so taps on older notifications keep opening the app.
     */
    PendingIntent getPendingIntent(Context context, JivoRemoteNotification notification) {
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(context, 0, MainActivity.getFromPushIntent(context), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getActivity(context, 0, MainActivity.getFromPushIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pi;
    }

    @Override
    protected int getVersionForType(int type) {
        return 8;
    }

}

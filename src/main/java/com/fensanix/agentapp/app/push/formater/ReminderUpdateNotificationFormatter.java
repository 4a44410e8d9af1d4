/*
 * Builds the reminder notification: the text comes from the reminder payload, the large icon is
 * the client's avatar with a reminder badge, and a tap opens the reminder's chat on top of the
 * main screen. It reuses the shared showPush setup. showPush calls the getPendingIntent override
 * in this class, so the chat stack replaces the default open-app intent. The notification reports
 * type 2 as both its id and its channel.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.ReminderUpdateNotification;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.mobile.support.graphics.AvatarDrawable;
import com.fensanix.mobile.ui.main.MainActivity;

import java.util.Random;

import timber.log.Timber;

public class ReminderUpdateNotificationFormatter extends SimpleNotificationFormatter {
    /**
     * Supplies request codes for getPendingIntent; one generator per formatter instance, shared by
     * every reminder it formats.
     */
    private final Random random = new Random();

    @Override
    public NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification jivoRemoteNotification) {
        ReminderUpdateNotification notification = (ReminderUpdateNotification) jivoRemoteNotification.getNotificationPayload();
        // Type 2 is passed to showPush and is also returned by getChannelType and getId below, so
        // change all of them together.
        final int type = 2;
        final NotificationCompat.Builder builder = showPush(context, context.getString(R.string.Notification_Reminder_Title), notification.getText(), type, R.string.prefs_key_newmsgs, jivoRemoteNotification);

        // If the avatar bitmap cannot be made, the error is logged and the launcher icon already
        // set by showPush stays.
        try {
            builder.setLargeIcon(getLogo(context, notification));
        } catch (Exception e) {
            Timber.e(e);
        }

        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(context, type);
            }

            @Override
            public int getId() {
                return type;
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
    protected PendingIntent getPendingIntent(Context context, JivoRemoteNotification notification) {
        ReminderUpdateNotification payload = (ReminderUpdateNotification) notification.getNotificationPayload();

        // The back stack puts MainActivity under the chat, so Back from the chat lands on the main
        // screen rather than leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        stackBuilder.addNextIntent(ChatActivity.startIntentForReminder(context, (int) payload.getChatId(), "", (int) payload.getClientId(), false, false, true));
        // A random request code keeps each reminder's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the chat extras of an earlier reminder still on
        // screen.
        return stackBuilder.getPendingIntent(random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Draws the client's avatar, adds the reminder badge tinted with the error color, and turns
     * the result into a bitmap through JivoImageUtils for use as the large icon.
     */
    private Bitmap getLogo(Context context, ReminderUpdateNotification notification) {
        AvatarDrawable drawable = new AvatarDrawable(context, notification.getClientId(), null, true);
        drawable.setBadge(R.drawable.ic_reminder_white, R.color.text_error);
        return JivoImageUtils.createBitmapForNotification(context, drawable);
    }
}

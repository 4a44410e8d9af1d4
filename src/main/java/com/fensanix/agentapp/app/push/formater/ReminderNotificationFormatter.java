/*
 * Formats reminder pushes into a notification with the reminder title and the message text. The
 * common setup is delegated to showPush from the parent class, with the channel of push type 2. It
 * overrides the tap intent to open MainActivity, with ChatActivity above it when the reminder's
 * chat has a client. It also sets a large icon, picked from the chat's client or the reminder's
 * agent.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.agentapp.app.push.ReminderNotification;
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.Logo;
import com.fensanix.mobile.support.graphics.AvatarDrawable;
import com.fensanix.mobile.ui.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Random;

import timber.log.Timber;

public class ReminderNotificationFormatter extends SimpleNotificationFormatter {
    private Random random = new Random();

    /**
     * The large icon is set inside try, so an avatar failure is logged and the notification is
     * still shown without it.
     */
    @Override
    public NotificationAdapter.INotificationView formatNotification(Context con, JivoRemoteNotification remoteNotification) {
        ReminderNotification reminderNotification = (ReminderNotification) remoteNotification.getNotificationPayload();
        NotificationCompat.Builder builder = showPush(con, con.getString(R.string.Notification_Reminder_Title), reminderNotification.getMessage().getText(), 2, R.string.prefs_key_newmsgs, remoteNotification);
        try {
            builder.setLargeIcon(getLogo(con, reminderNotification));
        } catch (Exception e) {
            Timber.e(e);
        }
        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return getChannelId(con, 2);
            }

            @Override
            public NotificationCompat.Builder getNotificationView() {
                return builder;
            }

            @Override
            public boolean afterBuild(Notification notification) {
                return true;
            }

            @Override
            public Intent getBackgroundIntent() {
                return null;
            }


            @Override
            public int getId() {
                return 2;
            }
        };

    }

    /**
     * Builds a back stack so that Back from the chat returns to MainActivity. The chat screen is
     * added only when the chat and its client exist. A random request code gives each reminder a
     * separate PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite an earlier reminder's
     * extras.
     */
    @Override
    protected PendingIntent getPendingIntent(Context con, JivoRemoteNotification remoteNotification) {
        ReminderNotification reminderNotification = (ReminderNotification) remoteNotification.getNotificationPayload();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(con);
        stackBuilder.addNextIntent(new Intent(con, MainActivity.class));
        PushModel.PushChat pushChat = reminderNotification.getChat();
        if (pushChat != null && pushChat.getClient() != null) {
            stackBuilder.addNextIntent(ChatActivity.startIntentWithResolver(con, pushChat.getChat_id(), "", pushChat.getClient().getClient_id(), false, false, true));
        }
        return stackBuilder.getPendingIntent(random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns null when the reminder has no chat, so no large icon is set.
     */
    private Bitmap getLogo(Context con, ReminderNotification pushEvent) {

        PushModel.PushChat pushChat = pushEvent.getChat();
        if (pushChat != null) {
            if (pushChat.getClient() != null) {
                return getLogoForClient(con, pushEvent);
            } else {
                return getLogoForAgent(con, pushEvent.getAgent());
            }
        }

        return null;
    }

    private Bitmap emptyAvatar(Resources resources) {
        return BitmapFactory.decodeResource(resources, R.drawable.avatar_empty);
    }

    /**
     * An empty URL, a missing agent or a failed download all produce the bundled empty avatar.
     */
    private Bitmap getLogoForAgent(Context con, PushModel.PushAgent pushAgent) {

        if (pushAgent != null) {
            String url = pushAgent.getAvatar_url();
            if (TextUtils.isEmpty(url)) {
                return emptyAvatar(con.getResources());
            }
            try {
                return Picasso.get().load(url).transform(new UITransformCircle()).get();
            } catch (IOException e) {
                Timber.e(e, "cannot picasso image");
                return emptyAvatar(con.getResources());
            }

        } else {
            return emptyAvatar(con.getResources());
        }
    }


    /**
     * Draws the client's avatar, either downloaded or generated from a colour seed, with a
     * reminder badge on top. Any exception falls back to a plain round logo from the client id,
     * and then to the empty avatar.
     */
    private Bitmap getLogoForClient(Context con, ReminderNotification data) {


        PushModel.PushClient pushClient = data.getChat().getClient();
        if (pushClient != null) {
            String avatar_url = pushClient.getAvatar_url();
            try {

                String hash = pushClient.getVisitor_id();

                long logoColorHash;
                if (JivoStringUtils.isEmpty(hash)) {
                    logoColorHash = pushClient.getClient_id();
                } else {
                    // Same seed rule as elsewhere: the last three characters are dropped and the
                    // rest is read as hex, for example "abc1234" gives 43969.
                    logoColorHash = Long.parseLong(hash.substring(0, hash.length() - 3), 16);
                }
                if (TextUtils.isEmpty(avatar_url)) {
                    AvatarDrawable drawable = new AvatarDrawable(con, logoColorHash, null, true);
                    drawable.setBadge(R.drawable.ic_reminder_white, R.color.text_error);
                    return JivoImageUtils.createBitmapForNotification(con, drawable);
                } else {
                    Bitmap load = Picasso.get().load(avatar_url).transform(new UITransformCircle()).get();
                    AvatarDrawable drawable = new AvatarDrawable(con, logoColorHash, load, true);
                    drawable.setBadge(R.drawable.ic_reminder_white, R.color.text_error);
                    return JivoImageUtils.createBitmapForNotification(con, drawable);

                }

            } catch (Exception e) {
                Timber.e(e, "failed to getBoolean avatar for client trying other branch ");
                try {
                    return JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(pushClient.getClient_id()));
                } catch (Exception ex) {
                    Timber.e(ex, "other branch failed too");
                    return emptyAvatar(con.getResources());
                }
            }

        } else {
            return emptyAvatar(con.getResources());
        }
    }


}

/*
 * Builds one Android notification per chat from incoming chat-message pushes and keeps every event
 * received for that chat, so each new push redraws the whole conversation summary.
 * formatNotification turns the payload into a PushEvent, appends it to the chat's list in
 * chatPushEvents, then has showEvent fill a builder step by step (delete intent, general settings,
 * message lines, avatar, tap intent, sound, badge). Most choices come from the newest event in the
 * list. The list for a chat stays until removedChat drops it. prepareChannels must run on Android
 * O and later before channel keys can be looked up, because it fills the names list.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.core.sound;
import com.fensanix.agentapp.app.push.INotificationFormatter;
import com.fensanix.agentapp.app.push.INotificationPayload;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.NotificationDismissBroadcastReceiver;
import com.fensanix.agentapp.app.push.PushEvent;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.agentapp.app.push.PushReceiver;
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.Logo;
import com.fensanix.mobile.support.graphics.GroupAvatarTransform;
import com.fensanix.mobile.support.view.AvatarView;
import com.fensanix.mobile.ui.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ChatMessageNotificationFormatter extends BaseNotificationFormatter implements INotificationFormatter, IChatMessageFormatter {

    /**
     * Upper bound on the inbox lines shown; older events past this count appear only as a number
     * in the summary text.
     */
    public static int MAX_MESSAGE = 5;
    /**
     * Maps chat id to its events in arrival order, newest last; each stored list is non-empty
     * because it is created just before its first append.
     */
    private Map<Integer, List<PushEvent>> chatPushEvents = new ConcurrentHashMap<>();
    private Random random = new Random();
    /**
     * Ids of the channels created by createChannel, searched by isHasChannelKey and getChannelKey;
     * filled only by prepareChannels on O and later.
     */
    private List<String> names = new ArrayList<>();

    /**
     * Casts the payload to PushModel, so any other payload type throws ClassCastException. The new
     * event is recorded before showEvent runs, so the rebuilt notification already contains it.
     * The badge and the channel come from the newest event in the chat's list.
     */
    @Override
    public NotificationAdapter.INotificationView formatNotification(Context con, JivoRemoteNotification remoteNotification) {
        INotificationPayload notificationPayload1 = remoteNotification.getNotificationPayload();
        PushModel pm = (PushModel) notificationPayload1;
        pm.setTitle(remoteNotification.getTitle());
        PushEvent pushEvent = PushEvent.fromData(PushReceiver.PushTypes.forName(notificationPayload1.getType()).getOldType(), pm);
        int chatId = pushEvent.getChatId();
        determineIfNeedUpdate(chatId, pushEvent);
        NotificationCompat.Builder builder = showEvent(con, chatId);
        List<PushEvent> pushEventList = chatPushEvents.get(chatId);
        remoteNotification.setBadges(getLastEvent(pushEventList).getCount());
        String channelId = getChannelId(con, getLastEvent(pushEventList).getType());
        return new NotificationAdapter.INotificationView() {
            @Override
            public String getChannelType() {
                return channelId;
            }


            @Override
            public int getId() {
                // Using the same id for every push of a chat makes each new message replace that
                // chat's existing notification rather than stack a new one.
                return getNotificationIdForChat(chatId);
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
        };

    }


    /**
     * The count shown is the newest event's own count, not the size of the list.
     */
    private void buildBadge(NotificationCompat.Builder builder, List<PushEvent> events) {
        builder.setNumber(getLastEvent(events).getCount());
    }

    /**
     * Both branches reverse a copy so the newest event comes first; the stored list keeps its
     * arrival order. Example with 7 events: content text is the newest line plus " (+6)", the
     * inbox shows the 5 newest lines, and the summary reads "2".
     */
    private void buildMessages(NotificationCompat.Builder builder, boolean isGroup, List<PushEvent> pushEvents) {
        if (isGroup) {
            // Group chats are titled with the chat title and list each event's title instead of
            // its message text.
            builder.setContentTitle(getLastEvent(pushEvents).getSource().getPushChat().getTitle());
            List<PushEvent> copy = new ArrayList<>(pushEvents);
            Collections.reverse(copy);
            int size = copy.size();
            String suffix = "";
            if (size > 1) {
                suffix =  " (+" + (size - 1) + ")";
            }
            builder.setContentText(copy.get(0).getSource().getTitle() + suffix);
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

            int hiddenMessagesCount = 0;
            for (int j = 0; j < copy.size(); j++) {
                if (j < MAX_MESSAGE) {
                    style.addLine("  " + copy.get(j).getSource().getTitle());
                } else {
                    hiddenMessagesCount++;
                }
            }

            if (hiddenMessagesCount > 0) {
                style.setSummaryText("" + hiddenMessagesCount);
            }
            builder.setStyle(style);

        } else {
            String contragentName = getContragentName(pushEvents);
            builder.setContentTitle(contragentName);

            List<PushEvent> copy = new ArrayList<>(pushEvents);
            Collections.reverse(copy);
            // generateContentText takes copy, which is newest first, so its first element is the
            // newest message.
            builder.setContentText(  stripTitle(contragentName,generateContentText(copy)));
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

            int hiddenMessagesCount = 0;
            for (int j = 0; j < copy.size(); j++) {
                if (j < MAX_MESSAGE) {
                    // Lines are prefixed with two spaces, and the sender's name is stripped
                    // because the content title already shows it.
                    style.addLine("  " + stripTitle(contragentName,copy.get(j).getMsg()));
                } else {
                    hiddenMessagesCount++;
                }
            }

            if (hiddenMessagesCount > 0) {
                style.setSummaryText("" + hiddenMessagesCount);
            }
            builder.setStyle(style);
        }

    }

    /**
     * Removes the first occurrence of the name and then the first colon anywhere, so "Ann: hi"
     * with name "Ann" becomes " hi". A null message is returned unchanged. An empty name always
     * matches, so only the first colon is removed.
     */
    private String stripTitle(String contragentName, String msg) {
        if(msg==null||!msg.contains(contragentName)){
            return  msg;
        }
        return msg.replaceFirst(Pattern.quote(contragentName),"").replaceFirst(Pattern.quote(":"),"");

    }

    /**
     * Appends the event unless it equals the newest stored one by PushEvent.equals, so a repeated
     * delivery of the same push adds no line. Only the newest event is compared, not older ones.
     */
    private void determineIfNeedUpdate(int chatId, PushEvent pushEvent) {
        List<PushEvent> pushEventList = chatPushEvents.get(chatId);
        PushEvent latest = null;
        if (pushEventList != null) {
            latest = pushEventList.get(pushEventList.size() - 1);
        } else {
            pushEventList = new ArrayList<>();
            chatPushEvents.put(chatId, pushEventList);
        }

        if (!pushEvent.equals(latest)) {
            pushEventList.add(pushEvent);
        }
    }

    /**
     * Expects at least one stored event for chatId, which formatNotification ensures by calling
     * determineIfNeedUpdate first.
     */
    private NotificationCompat.Builder showEvent(Context con, int chatId) {
        List<PushEvent> messages = chatPushEvents.get(chatId);

        PushEvent lastEvent = getLastEvent(messages);
        boolean isGroup = lastEvent.getSource().getPushChat().isGroup();
        NotificationCompat.Builder builder = getBuilderForType(con, lastEvent.getType());
        builder.setDeleteIntent(formDeleteIntent(con, chatId));
        buildGeneralSettings(builder, messages);
        buildMessages(builder, isGroup, messages);
        buildAvatar(con, builder, messages);
        buildIntent(con, builder, chatId, isGroup, getLastEvent(messages));
        buildSoundsAndVibration(con, builder, messages);
        buildBadge(builder, messages);
        return builder;
    }

    /**
     * Loads group icons through GroupAvatarTransform and agent avatars cropped to a circle. The
     * empty avatar is assigned before each download, so an IOException leaves that fallback in
     * place. Picasso's get() loads synchronously and blocks the calling thread.
     */
    private Bitmap getLogoForAgent(Context con, PushEvent data) {

        boolean mGroup = data.getSource().getPushChat().isGroup();
        Bitmap ret;
        String url = "";
        if (data.getSource() != null) {
            if (mGroup) {
                PushModel.PushChat pushChat = data.getSource().getPushChat();
                if (pushChat != null) {
                    url = AvatarView.getGroupIconPath(pushChat.getIcon());
                }
                if (!JivoStringUtils.isEmpty(url)) {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);

                    try {
                        ret = Picasso.get().load(url).transform(new GroupAvatarTransform(ContextCompat.getColor(con,R.color.pale_grey_two))).get();
                    } catch (IOException e) {
                        Timber.e(e, "cannot picasso image");
                    }
                } else {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);
                }
            } else {
                PushModel.PushAgent agent = data.getSource().getAgent();
                if (agent != null) {
                    url = agent.getAvatar_url();
                }
                if (!JivoStringUtils.isEmpty(url)) {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);

                    try {
                        ret = Picasso.get().load(url).transform(new UITransformCircle()).get();
                    } catch (IOException e) {
                        Timber.e(e, "cannot picasso image");
                    }
                } else {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);
                }

            }


        } else {

            data.getUser();
            if (!JivoStringUtils.isEmpty(url)) {
                ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);

                try {
                    ret = Picasso.get().load(url).transform(new UITransformCircle()).get();
                } catch (IOException e) {
                    Timber.e(e, "cannot picasso image");
                }
            } else {
                ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);
            }

        }
        return ret;
    }

    /**
     * A client with an avatar URL gets the downloaded image as a circle; otherwise a round logo is
     * built from a seed. Any exception falls back to a logo from the client id and then to the
     * empty avatar. Without a source, the image comes from the app provider, looked up by client
     * id and chat id.
     */
    private Bitmap getLogoForClient(Context con, PushEvent data) {

        Bitmap ret = null;

        String url = "";
        if (data.getSource() != null) {
            PushModel.PushClient pushClient = data.getSource().getClient();
            if (pushClient != null) {
                url = pushClient.getAvatar_url();
            }

            try {
                if (pushClient != null && !JivoStringUtils.isEmpty(url)) {

                    ret = Picasso.get().load(url).transform(new UITransformCircle()).get();
                } else {
                    String hash = pushClient.getVisitor_id();

                    long logoColorHash;
                    if (JivoStringUtils.isEmpty(hash)) {
                        logoColorHash = pushClient.getClient_id();
                    } else {
                        // Drops the last three characters and reads the rest as hexadecimal, for
                        // example "abc1234" gives "abc1", which is 43969.
                        logoColorHash = Long.parseLong(hash.substring(0, hash.length() - 3), 16);
                    }
                    ret = JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(logoColorHash));
                }
            } catch (Exception e) {
                Timber.e(e, "failed to getBoolean avatar for client trying other branch ");
                try {
                    ret = JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(pushClient.getClient_id()));
                } catch (Exception ex) {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);
                    Timber.e(ex, "other branch failed too");
                }
            }

        } else {

            Integer chatId = data.getChatId();

            Integer clientId = data.getClient();


            try {


                // Uses the provider's uncached lookup, so the avatar reflects its current data
                // rather than a cached entry.
                IFullClientInfo clientById = JivoApplication.get().getProvider().getClientNoCache(clientId, chatId);

                if (clientById == null || JivoStringUtils.isEmpty(clientById.getImage())) {
                    Timber.i("local client not found, trying other branch ");
                    ret = JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(clientId.intValue()));
                } else {
                    ret = Picasso.get().load(clientById.getImage()).transform(new UITransformCircle()).get();
                }
            } catch (Exception e) {
                Timber.e(e, "failed to getBoolean avatar for client trying other branch ");
                try {
                    ret = JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(clientId.intValue()));
                } catch (Exception ex) {
                    ret = BitmapFactory.decodeResource(con.getResources(), R.drawable.avatar_empty);
                    Timber.e(ex, "other branch failed too");
                }
            }
        }

        return ret;

    }


    private PendingIntent formDeleteIntent(Context context, int chatId) {
        // Android 12 and later require a mutability flag on every PendingIntent.
        // FLAG_CANCEL_CURRENT replaces any earlier delete intent with the same request code and an
        // equal Intent.
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getBroadcast(context, 0, NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(context, chatId, true),  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        }
        return PendingIntent.getBroadcast(context, 0, NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(context, chatId, true),  PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void buildIntent(Context con, NotificationCompat.Builder builder, int chatId, boolean isGroup, PushEvent data) {
        Intent intent;
        if (data.getSource() != null) {
            // With a source, the fifth argument is true only when the client id is -1; without
            // one, it is true when the type is not 7 and there is no client session id.
            intent = ChatActivity.startIntentWithResolver(con, chatId, data.getUser(), data.getClient(), data.getClient() == -1, isGroup, false);

        } else {
            intent = ChatActivity.startIntentWithResolver(con, chatId, data.getUser(), data.getClient(), data.getType() != 7 && JivoStringUtils.isEmpty(data.getClient_session_id()), isGroup, false);
        }
        // The chat intent is carried inside a MainActivity intent as EXTRA_INTENT, so a tap always
        // starts at MainActivity.
        Intent mainActivityIntent = new Intent(con, MainActivity.class);
        mainActivityIntent.putExtra(Intent.EXTRA_INTENT, intent);
        PendingIntent peinding;
        if (Build.VERSION.SDK_INT >= 31) {
             // The chat id as request code gives each chat its own PendingIntent, and
             // FLAG_UPDATE_CURRENT refreshes its extras with the newest event.
             peinding = PendingIntent.getActivity(con, chatId, mainActivityIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
             peinding = PendingIntent.getActivity(con, chatId, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        builder.setContentIntent(peinding);
    }

    private void buildAvatar(Context con, NotificationCompat.Builder builder, List<PushEvent> pushEvents) {
        builder.setLargeIcon(getLogo(con, getLastEvent(pushEvents)));
    }

    /**
     * Without a source, the name is the text before the first colon of the newest message, or ""
     * when there is no colon.
     */
    private String getContragentName(List<PushEvent> pushEvents) {
        PushEvent pushEvent = getLastEvent(pushEvents);
        if (pushEvent.getSource() != null) {
            PushModel.PushClient client = pushEvent.getSource().getClient();
            if (client != null) {
                return client.getDisplay_name();
            } else {
                if (pushEvent.getSource().getAgent() != null) {
                    return pushEvent.getSource().getAgent().getDisplay_name();
                } else {
                    return pushEvent.getUser();
                }
            }
        } else {

            String msg = pushEvent.getMsg();
            if (msg.contains(":")) {
                String name = msg.substring(0, msg.indexOf(":"));
                return name;
            } else {
                return "";
            }

        }
    }

    /**
     * A negative client id with no source matches neither branch and returns null, which leaves
     * the notification without a large icon.
     */
    private Bitmap getLogo(Context con, PushEvent pushEvent) {

        if (pushEvent.getSource() != null) {
            if (pushEvent.getSource().getClient() == null) {
                return getLogoForAgent(con, pushEvent);
            } else {
                return getLogoForClient(con, pushEvent);
            }
        } else {
            if (pushEvent.getClient() == 0) {
                return getLogoForAgent(con, pushEvent);
            } else if (pushEvent.getClient() > 0) {
                return getLogoForClient(con, pushEvent);
            }
        }


        return null;
    }

    private PushEvent getLastEvent(List<PushEvent> pushEvents) {
        return pushEvents.get(pushEvents.size() - 1);
    }


    private void buildGeneralSettings(NotificationCompat.Builder builder, List<PushEvent> pushEvents) {
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification_small)
                .setColor(Color.parseColor("#05b24b"))
                .setAutoCancel(true);
        // Priority only affects Android versions before O; from O on, the channel's importance
        // decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
    }


    private String generateContentText(List<PushEvent> messages) {
        int size = messages.size();
        String more = "";
        if (size > 1) {
            more = " (+" + (size - 1) + ")";

        }

        return messages.get(0).getMsg() + more;
    }

    /**
     * From Android O on, sound, vibration and lights come from the channel, so this only sets
     * builder defaults on older versions. When the push-sound setting is off, a per-type sound URI
     * is set instead of the default sound.
     */
    private void buildSoundsAndVibration(Context con, NotificationCompat.Builder builder, List<PushEvent> pushEvents) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            int defaults = 0;
            if (sound.getVibrationSettings(con)) {
                defaults = defaults | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            } else {
                defaults = defaults | Notification.DEFAULT_LIGHTS;
            }
            if (sound.getPushSoundSettings(con)) {
                defaults = defaults | Notification.DEFAULT_SOUND;
            } else {
                builder.setSound(getSoundUri(con, getSoundPrefFromType(getLastEvent(pushEvents))));

            }
            builder.setDefaults(defaults);
        }
    }

    protected int getSoundPrefFromType(PushEvent pe) {
        return getSoundPrefFromType(pe.getType());
    }

    @Override
    public void removedChat(int chatId) {
        // The next push for this chat then starts a fresh list, so earlier messages are no longer
        // shown.
        chatPushEvents.remove(Integer.valueOf(chatId));
    }

    @Override
    protected int getVersionForType(int pushType) {
        // Returns the constant 8 for every push type.
        return 8;
    }


    /**
     * Matches by substring, so any registered id that contains key counts.
     */
    @Override
    public boolean isHasChannelKey(String key) {
        for (String name : names) {
            if (name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first registered id that contains key, or null when none does or no channels
     * were prepared.
     */
    @Override
    public String getChannelKey(String key) {
        for (String name : names) {
            if (name.contains(key)) {
                return name;
            }
        }
        return null;
    }

    @Override
    public void prepareChannels(Context context, NotificationManager mNotificationManager) {
        // Exceptions are logged and swallowed, so a failure leaves any channels after it uncreated
        // and missing from names.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.deleteNotificationChannel("default");
                createChannel(context, 1, mNotificationManager);
                createChannel(context, 2, mNotificationManager);
                createChannel(context, 12, mNotificationManager);

            }
        } catch (Exception e) {
            Timber.e(e, "error starting Notification Controller");
        }
    }

    /**
     * Deletes existing channels whose id starts with the type's base key but differs from the
     * current id, so only one channel per type remains. Calling this again for a type adds a
     * duplicate entry to names, which does not change lookups.
     */
    private void createChannel(Context context, int pushType, NotificationManager mNotificationManager) {
        String channelName = context.getString(getNameFromType(pushType));
        String id = getChannelId(context, pushType);
        String baseName = context.getString(getKeyForType(pushType));
        for (NotificationChannel et : mNotificationManager.getNotificationChannels()) {
            String cid = et.getId();
            if (cid.startsWith(baseName) && !cid.equals(id)) {
                mNotificationManager.deleteNotificationChannel(cid);
            }
        }
        names.add(id);
        NotificationChannel chatChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
        AudioAttributes att = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        chatChannel.setSound(getSoundUri(context, getSoundPrefFromType(pushType)), att);
        chatChannel.enableVibration(true);
        chatChannel.enableLights(true);
        mNotificationManager.createNotificationChannel(chatChannel);
    }

    private int getNotificationIdForChat(int chatId) {
        // Example: chat 42 gets id 4200. Chat ids above Integer.MAX_VALUE / 100 wrap around in int
        // arithmetic.
        return chatId * 100;
    }

}

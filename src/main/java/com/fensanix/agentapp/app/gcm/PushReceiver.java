/*
 * Receives Firebase pushes and turns each one into either an event on the app bus or a system
 * notification. onMessageReceived first wakes the screen if it is off, then tries to read a JSON
 * model from the "u" data entry. Without that entry it falls back to parseOldStyle, which reads
 * flat keys such as "tp". New-style pushes are mapped through PushTypes to the same TYPE_* codes,
 * so both paths share one switch: chat, message and transfer pushes go to EBus, while session,
 * chat-lost and user-gone pushes end in showPush. Pushes are dropped while logged out or during
 * login, except session pushes, which can still show while logged out.
 */
package com.fensanix.agentapp.app.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.connect.connection;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.sound;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.main.FragmentMain;
import com.fensanix.agentapp.app.preference.SoundSettingsProvider;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.push.NotificationDismissBroadcastReceiver;
import com.fensanix.agentapp.app.push.PushEvent;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoSoundUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PushReceiver extends FirebaseMessagingService {


    private static final String TAG = "PushReceiver";

    /**
     * Keys of the flat data map in old-style pushes; this class reads TYPE, CHAT_ID and MESSAGE
     * itself and passes the whole map to PushEvent.fromDataOld.
     */
    public interface PushData {
        String ID = "id";
        String TYPE = "tp";                 //push type, one of the TYPE_* constants
        String TIME = "t";
        String CLIENT_SESSION_ID = "i1";
        String CHAT_ID = "i2";
        String CLIENT_ID = "i3";
        String MESSAGE_ID = "i4";
        String AGENT_ID = "i5";
        String MESSAGE = "message";
        String SENDER = "s";
    }

    /**
     * Type codes shared by both formats. They also serve as notification ids and PendingIntent
     * request codes, so each type keeps one notification, replaced by the next push of that type.
     */
    public static final int TYPE_CHATNEW = 1;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_SESSION = 4;
    public static final int TYPE_USERGONE = 5;
    public static final int TYPE_CHATLOST = 6;
    public static final int TYPE_TRANSFER = 7;

    /**
     * String resource ids of the preference keys that choose a ringtone per kind of event.
     */
    public static final int PUSH_TYPE_SESSION = R.string.prefs_key_session;
    public static final int PUSH_TYPE_MESSAGE = R.string.prefs_key_newmsgs;
    public static final int PUSH_TYPE_CHATNEW = R.string.prefs_key_newchat;
    public static final int PUSH_TYPE_ACCEPTS = R.string.prefs_key_accepts;

    public static final String JIVO_WAKE_LOCK = "jivoapp:wakelock";

    public PushReceiver() {
        super();
    }

    /**
     * Calls the application's initPushToken(true); the new token argument is not used here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        JivoApplication.get().initPushToken(true);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        onMessageReceived(message.getFrom(), message.getData());
    }


    /**
     * Handles one push; on each path that continues past the wake step, PUSH_DELIVER is announced
     * to analytics exactly once.
     */
    public void onMessageReceived(String from, Map data) {

        // wake device before any processing
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20, and older devices use isScreenOn. Either way, a dark
        // screen gets a full wake lock that turns it on; the lock is held for 5000 ms and released
        // by its timeout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            boolean screenIsOn = powerManager.isInteractive();
            if (!screenIsOn) {
                PowerManager.WakeLock  wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                        JIVO_WAKE_LOCK);
                wl.acquire(TimeUnit.SECONDS.toMillis(5));
            }
        } else {
            //noinspection deprecation
            boolean screenIsOn = powerManager.isScreenOn();
            if (!screenIsOn) {
                PowerManager.WakeLock  wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                        JIVO_WAKE_LOCK);
                wl.acquire(TimeUnit.SECONDS.toMillis(5));
            }
        }


        Timber.i("received push %s %s", from, data.toString());

        Gson gson = JivoApplication.get().getGson();

        // Gson returns null for a null string, so a push without "u" yields no model and is
        // treated as old style.
        PushModel pushModel = gson.fromJson(((String) data.get("u")), PushModel.class);
        if (pushModel == null) {
            // parse old style push
            Object type = data.get(PushData.TYPE);
            Herald.announce(Announcement.PUSH_DELIVER);
            if (type == null) {
                Timber.i("tp is null");
                return;
            }
            parseOldStyle(type, data);
            return;
        }
        String messagetype = pushModel.getMessagetype();
        // forName maps null or unmatched names to UNKNOWN; such pushes are announced and dropped.
        PushTypes pushTypes = PushTypes.forName(messagetype);
        if (messagetype == null || pushTypes == PushTypes.UNKNOWN) {
            Timber.i("messagetype is null");
            Herald.announce(Announcement.PUSH_DELIVER);
            return;
        }

        // The badge count arrives as its own string entry and is parsed as an int, for example "3"
        // becomes 3.
        Object badgesObject = data.get("jv_badges");
        if (badgesObject != null) {
            int badges = gson.fromJson((String) badgesObject, int.class);
            pushModel.setBadges(badges);
        }

        boolean trackedPush = false;
        PushModel.PushMessage pushMessage = pushModel.getMessage();
        if (pushMessage!=null) {
            Date pushMessageTime = pushMessage.getTime();
            if (pushMessageTime != null) {
                // The delay is now minus the message time, clamped to Integer.MAX_VALUE - 1 so the
                // int cast cannot wrap; a message stamped 1500 ms ago reports 1500.
                long time = System.currentTimeMillis() - pushMessageTime.getTime();
                if (time >= Integer.MAX_VALUE) {
                    time = Integer.MAX_VALUE - 1;
                }
                Herald.announce(Announcement.PUSH_DELIVER.copy().numValue1((int) time));
                trackedPush = true;
            }
        }
        if (!trackedPush) {
            Herald.announce(Announcement.PUSH_DELIVER);
        }

        pushModel.setTitle((String) data.get("title"));

        Timber.i("push %s", pushModel);

        // The legacy code lets the rest of the method share its handling with parseOldStyle.
        int type = pushTypes.oldType;

        // A session push is ignored under a different session id or during login. In the
        // background the connection is logged out before the notification shows. Processing then
        // continues and ends in the empty TYPE_SESSION case.
        if (type == TYPE_SESSION) {
            if (JivoApplication.get().isLogin()) {
                login_ok loginInfo = JivoApplication.get().getLoginInfo();
                if (loginInfo != null) {
                    if (!pushModel.getJv_session_id().equals(loginInfo.getSessionId())) {
                        Timber.i("different session id");
                        return;
                    }
                }
            }
            if (JivoApplication.get().isLoginInProcess()) {
                Timber.i("log in in process");
                return;
            }
            if (JivoApplication.get().getProvider(IActivityMonitor.class).isBackground()) {
                connection.logout();
            }
            showPushForEvent(pushModel, getString(R.string.app_push_session), TYPE_SESSION, R.string.prefs_key_session);
        }

        if (!JivoApplication.get().isLogin()) {
            Timber.i("logout return;");
            return;
        }
        if (JivoApplication.get().isLoginInProcess()) {
            Timber.i("login in progress, skip ");
            return;
        }

        switch (type) {
            case TYPE_CHATNEW:
            case TYPE_MESSAGE:
            case TYPE_TRANSFER: {
                // These types are not shown here; a PushEvent built from the type and model is
                // posted on EBus for its subscribers.
                EBus.post(PushEvent.fromData(type, pushModel));
            }
            break;

            case TYPE_CHATLOST:
                showPushForEvent(pushModel, getString(R.string.app_push_chat_lost), TYPE_CHATLOST, R.string.prefs_key_accepts);
                // After showing the notification, the dismiss intent for the chat id from the
                // nested chat is broadcast.
                int chatId = pushModel.getPushChat().getChat_id();
                Intent intent = NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(JivoApplication.get(), chatId);
                sendBroadcast(intent);
                break;
            case TYPE_USERGONE:
                showPushForEvent(pushModel, getString(R.string.app_push_user_gone), TYPE_USERGONE, R.string.prefs_key_accepts);
                break;
            case TYPE_SESSION:
                break;
        }


    }

    /**
     * Handles a push in the legacy key/value format.
     *
     * @param typeObject
     * @param data
     */
    private void parseOldStyle(Object typeObject, Map data) {
        // Parses tp from its string form, so a non-numeric value throws NumberFormatException.
        // Login is checked before the type, so while logged out only a session push is shown, and
        // only when no login is in progress.
        int type = Integer.parseInt(typeObject.toString());
        if (!JivoApplication.get().isLogin()) {
            if (type == TYPE_SESSION) {
                Timber.i("already logout, but session ");
                if (!JivoApplication.get().isLoginInProcess()) {
                    showPushForEventOld(data, getString(R.string.app_push_session), TYPE_SESSION, R.string.prefs_key_session);
                }
            } else {
                Timber.i("already logout, skip ");
            }
            return;
        }
        if (JivoApplication.get().isLoginInProcess()) {
            Timber.i("login in progress, skip ");
            return;
        }

        switch (type) {
            case TYPE_CHATNEW:
            case TYPE_MESSAGE:
            case TYPE_TRANSFER: {
                EBus.post(PushEvent.fromDataOld(type, data));
            }
            break;

            case TYPE_CHATLOST:
                showPushForEventOld(data, getString(R.string.app_push_chat_lost), TYPE_CHATLOST, R.string.prefs_key_accepts);
                // The chat id arrives as a string under "i2"; without it no dismiss broadcast is
                // sent.
                String chatId = (String) data.get(PushData.CHAT_ID);
                if (chatId != null) {
                    int pushChatId = Integer.parseInt(chatId);
                    Intent intent = NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(JivoApplication.get(), pushChatId);
                    sendBroadcast(intent);
                }
                break;
            case TYPE_USERGONE:
                showPushForEventOld(data, getString(R.string.app_push_user_gone), TYPE_USERGONE, R.string.prefs_key_accepts);
                break;
            case TYPE_SESSION:
                break;
        }
    }

    /**
     * Text comes from the raw "message" entry, and a tap opens FragmentMain.Frame with a plain
     * intent, unlike the new path.
     */
    private void showPushForEventOld(Map data, String title, int id, int retpref) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_rounded);
        String message = (String) data.get(PushData.MESSAGE);

        Intent intent = new Intent(this, FragmentMain.Frame.class);
        showPush(intent,
                title,
                message,
                bitmap,
                true,
                id,
                retpref);
    }

    /**
     * The last argument is a preference-key string resource that showPush uses to choose the
     * ringtone.
     */
    private void showPushForEvent(PushModel pushModel, String title, int id, int soundRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_rounded);
        String message = pushModel.getTitle();

        Intent intent = FragmentMain.Frame.getFromPushIntent(this);
        showPush(intent,
                title,
                message,
                bitmap,
                true,
                id,
                soundRes);
    }

    private void showPush(Intent intent,
                          String title,
                          String message,
                          Bitmap bitmap,
                          boolean playSound,
                          int id,
                          int retpref) {
        // The request code is the notification id, so FLAG_CANCEL_CURRENT replaces only the
        // PendingIntent of the same type, and tapping opens with the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // A non-empty message becomes the title; otherwise the event title is shown, for example
        // the session string when the push has no title.
        String contentTitle = JivoStringUtils.isEmpty(message) ? title : message;
        NotificationCompat.Builder notificationBuilder =
                NotificationController.getBuilder(this,id)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(contentTitle)
                        .setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.ic_launcher_rounded)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        if (playSound) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        // Lights are always on; vibration and the default sound are added according to the user's
        // settings.
        int defaultHook = Notification.DEFAULT_LIGHTS;
        if (sound.getVibrationSettings(this)) {
            defaultHook = defaultHook | Notification.DEFAULT_VIBRATE;
        }
        if (sound.getPushSoundSettings(this)) {

            defaultHook = defaultHook | Notification.DEFAULT_SOUND;
        } else {

            // sound change
            ISoundSettingsProvider soundSettingsProvider = new SoundSettingsProvider();
            // When the default push sound is off, a ringtone is chosen per preference key. A
            // stored value equal to the default entry becomes the provider's default ringtone for
            // that key, and the none entry becomes an empty string, which clears the sound. Any
            // other value is looked up as a raw resource.
            String prefkey = getResources().getString(retpref);
            String soundKey = JivoApplication.get().getRingtone(prefkey);
            if (JivoSoundUtils.isEqualDefault(soundSettingsProvider, prefkey, soundKey)) {
                soundKey = soundSettingsProvider.getDefaultRingtoneForKey(prefkey);
            } else if (JivoSoundUtils.isEqualNone(soundSettingsProvider, prefkey, soundKey)) {
                soundKey = "";
            }
            Timber.i(" sound %s %s", prefkey, soundKey);

            if (!soundKey.isEmpty()) {
                int rawIdentifierForName = JivoSoundUtils.getRawIdentifierForName(soundKey);
                notificationBuilder.setSound(JivoSoundUtils.getRawUri(rawIdentifierForName));
            } else {
                notificationBuilder.setSound(null);
            }
        }
        notificationBuilder.setDefaults(defaultHook);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notificationBuilder.build());
        Timber.i("show push %s", title);
    }

    /**
     * Maps new-style message_type names to the legacy codes; several names share one code, for
     * example client_message and agent_message both give TYPE_MESSAGE.
     */
    enum PushTypes {
        UNKNOWN("", -1),
        MESSAGE_CLIENT("client_message", TYPE_MESSAGE),
        MESSAGE_AGENT("agent_message", TYPE_MESSAGE),
        INVITE_CANCEL_OTHER("cancel_invite_accepted", TYPE_CHATLOST),
        INVITE_CANCEL_LEFT("cancel_invite_disconnected", TYPE_CHATLOST),
        INVITE("invite", TYPE_CHATNEW),
        TRANSFER_ASSISTANT("invite_assistant", TYPE_CHATNEW),
        TRANSFER("transfer", TYPE_TRANSFER),
        SESSION("restart_connection", TYPE_SESSION);

        private String pushName;
        int oldType;


        PushTypes(String pushName, int oldType) {
            this.pushName = pushName;
            this.oldType = oldType;
        }

        /**
         * A linear, case-sensitive search over the values; null or no match returns UNKNOWN, whose
         * code -1 matches no TYPE_* case.
         */
        public static PushTypes forName(String pushName) {
            if (pushName == null)
                return UNKNOWN;
            for (PushTypes types : values()) {
                if (types.pushName.equals(pushName))
                    return types;
            }
            return UNKNOWN;
        }
    }

}

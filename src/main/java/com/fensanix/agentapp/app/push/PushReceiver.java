/*
 * Handles incoming push messages and push-token changes for the agent app. onNewToken refreshes
 * the application's token state and passes the new token to whichever SDKs the service locator
 * holds. onMessageReceived parses the "u" entry of the data map into a payload, reports its push
 * id through ApiPush.post when one is present, builds a JivoRemoteNotification with a title and
 * badge count, and resolves a PushTypes value. The result goes either to ChatIdJobIntentService or
 * to an ordered broadcast, while maintenance pushes log the agent out and unparsable or unknown
 * ones stop early. PushTypes maps server type names to numeric codes, and PushData lists short
 * payload key names.
 */
package com.fensanix.agentapp.app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import api.PushServiceHandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.connect.connection;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.mobile.support.log.Logs;

import di.ServiceLocator;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jivo.sdk.JivoSdk;

import galvenor.GalvenorSdk;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

import utils.IntentsKt;

public class PushReceiver implements PushServiceHandler {

    private static final String TAG = "PushReceiver";

    /**
     * Action of the intent built for every displayable push; it goes to both the job service and
     * the ordered broadcast.
     */
    public static final String INTENT_ACTION = "com.fensanix.mobile.push_intent";
    /**
     * Extra key under which the JivoRemoteNotification travels in that intent.
     */
    public static final String INTENT_PAYLOD = "PUSH_PAYLOAD";

    // setting constants
    public static final int PUSH_TYPE_CHATNEW = R.string.prefs_key_newchat;
    public static final int PUSH_TYPE_MESSAGE = R.string.prefs_key_newmsgs;
    public static final int PUSH_TYPE_SESSION = R.string.prefs_key_session;
    public static final int PUSH_TYPE_WORKTIME = R.string.prefs_key_worktime;
    public static final int PUSH_TYPE_ACCEPTS = R.string.prefs_key_accepts;
    public static final int PUSH_TYPE_GROUP = R.string.prefs_key_group;

    // parsing constants
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_CHATNEW = 1;
    public static final int TYPE_SESSION = 4;
    public static final int TYPE_CHATLOST = 6;
    public static final int TYPE_TRANSFER = 7;
    public static final int TYPE_CALL = 8;
    public static final int TYPE_MAINTENANCE = 13;
    public static final int TYPE_SYSTEM_NOTIFICATION = 11;
    public static final int TYPE_WORK_TIME = 10;
    public static final int TYPE_REJECT = 9;
    public static final int TYPE_USERGONE = 5;
    public static final int TYPE_GROUP = 12;

    /**
     * Used for the SDK token update, the notification-permission check, the broadcast and the job
     * enqueue.
     */
    private final Context mApplicationContext;
    /**
     * Queried per call, so an SDK added to the locator after construction is still picked up.
     */
    private final ServiceLocator mServiceLocator;

    public PushReceiver(final Context applicationContext, final ServiceLocator serviceLocator) {
        mApplicationContext = applicationContext;
        mServiceLocator = serviceLocator;
    }

    /**
     * Called if push token is updated.
     */
    @Override
    public void onNewToken(String deviceType, String token) {
        // The application's token state is refreshed before either SDK sees the new token.
        JivoApplication.get().initPushToken(true);
        final JivoSdk jivoSdk = mServiceLocator.get(JivoSdk.class);
        // Each SDK is optional: a type absent from the locator returns null and is skipped, and
        // the other SDK still receives the token.
        if (jivoSdk != null) {
            jivoSdk.updatePushToken(token);
        }

        final GalvenorSdk galvenorSdk = mServiceLocator.get(GalvenorSdk.class);
        if (galvenorSdk != null) {
            galvenorSdk.updatePushToken(mApplicationContext, token);
        }
    }

    @Override
    public void onMessageReceived(String from, Map<String, String> data) {
        Timber.i("received push %s %s", from, data.toString());
        Logs.getTelDebug().i("onMessageReceived, push=%s", data.toString());
        // Parse parameters for the notification
        final JivoApplication appInstance = JivoApplication.get();
        Gson gson = appInstance.getGson();
        // The whole payload is the JSON string under key "u"; if that key is missing, Gson returns
        // null and every instanceof branch below is skipped.
        INotificationPayload payload = gson.fromJson(data.get("u"), INotificationPayload.class);

        if (payload instanceof PushModel) {
            final PushModel pushModel = (PushModel) payload;

            // Only a non-empty push_id is reported; null and "" both skip the call.
            if (!TextUtils.isEmpty(pushModel.push_id)) {
                ApiPush.post(pushModel.site_id, pushModel.agent_id, pushModel.push_id);
            }

            // A maintenance push sets the storage flag, logs out and posts a LogoutEvent, then
            // returns without building or showing any notification.
            if (PushTypes.forName(pushModel.messageType) == PushTypes.MAINTENANCE) {
                appInstance.mStorage.setMaintenance(true);
                connection.logout();
                EBus.post(new LogoutEvent(DataProvider.LogoutReason.MAINTENANCE));
                return;
            }
        } else if (payload instanceof SystemNotification) {
            final SystemNotification systemNotification = (SystemNotification) payload;
            if (!TextUtils.isEmpty(systemNotification.pushId)) {
                // One fixed push id value sends an opened event to an external tracker instead of
                // ApiPush; any exception from that call is logged so the push is still processed.
                if (systemNotification.pushId.equals("customer.io")) {
                    try {
                        sendOpenedStatus(data.get("CIO-Delivery-ID"), data.get("CIO-Delivery-Token"));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else {
                    ApiPush.post(systemNotification.siteId, systemNotification.agentId, systemNotification.pushId);
                }
            }
        } else if (payload instanceof TestNotification) {
            final TestNotification pushModel = (TestNotification) payload;
            if (!TextUtils.isEmpty(pushModel.pushId)) {
                ApiPush.post(pushModel.siteId, pushModel.agentId, pushModel.pushId);
            }
        } else if (payload instanceof ReminderUpdateNotification) {
            final ReminderUpdateNotification reminderNotify = (ReminderUpdateNotification) payload;
            if (!TextUtils.isEmpty(reminderNotify.getPushId())) {
                ApiPush.post(reminderNotify.getSiteId(), reminderNotify.getAgentId(), reminderNotify.getPushId());
            }
        }

        // The notification is built before the null check, but it is discarded when the payload
        // turned out null.
        JivoRemoteNotification notification = new JivoRemoteNotification();
        notification.setNotificationPayload(payload);

        if (payload instanceof PushModel) {
            PushModel pushModel = (PushModel) payload;
            // Group chats take their title from the body of the separate "notification" JSON entry
            // rather than the plain "title" key.
            if (pushModel.chat != null && pushModel.chat.is_group) { //group message
                notification.setTitle(gson.fromJson(data.get("notification"), GroupNotificationExt.class).getBody());
            } else {
                notification.setTitle(data.get("title"));
            }
        } else if (payload instanceof ReminderUpdateNotification) {
            notification.setTitle(((ReminderUpdateNotification) payload).getText());
        } else {
            notification.setTitle(data.get("title"));
        }
        Object badges = data.get("jv_badges");

        if (badges != null) {
            try {
                // Map values are strings, so the cast holds; "3" gives 3 badges, while a
                // non-numeric value such as "x" is logged and the badge count stays unset.
                notification.setBadges(Integer.parseInt((String) badges));
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // A null payload reaches here only after skipping every report call above, so nothing is
        // reported or shown for it.
        if (payload == null) {
            Timber.i("old parser, not supported anymore");
            return;
        }

        final String type = payload.getType();
        PushTypes pushType;
        if (payload instanceof PushModel) {
            PushModel pushModel = (PushModel) payload;
            // Forced because MESSAGE_GROUP shares the name "agent_message" with MESSAGE_AGENT, and
            // forName returns the first match, MESSAGE_AGENT, so MESSAGE_GROUP is reachable only
            // through is_group.
            if (pushModel.chat != null && pushModel.chat.is_group) {
                pushType = PushTypes.MESSAGE_GROUP;
            } else {
                pushType = PushTypes.forName(type);
            }
        } else {
            pushType = PushTypes.forName(type);
        }

        // A missing or unrecognised type announces PUSH_DELIVER and shows nothing; for example
        // "foo" maps to UNKNOWN and ends here.
        if (type == null || pushType == PushTypes.UNKNOWN) {
            Timber.i("message type is null");
            Herald.announce(Announcement.PUSH_DELIVER);
            return;
        }

        final Intent pushIntent = new Intent(INTENT_ACTION);
        pushIntent.putExtra(INTENT_PAYLOD, notification);

        IntentsKt.makeExplicit(pushIntent);

        // Reminder updates go to the job service whether or not notifications are enabled.
        if (payload instanceof ReminderUpdateNotification) {
            ChatIdJobIntentService.enqueueWork(mApplicationContext, pushIntent);
        } else {
            Logs.getTelDebug().i("onMessageReceived, check notifications");
            // Every other type is dropped silently when the user has disabled app notifications.
            final boolean areNotificationsEnabled = NotificationManagerCompat.from(mApplicationContext).areNotificationsEnabled();
            if (areNotificationsEnabled) {
                Logs.getTelDebug().i("onMessageReceived, send ordered broadcast");
                // An ordered broadcast reaches receivers one at a time by priority, and any of
                // them may abort it before lower-priority ones run.
                mApplicationContext.sendOrderedBroadcast(pushIntent, null);
            }
        }
    }

    /**
     * Gson serializes these fields under their own names, giving the JSON body of the opened
     * event.
     */
    private static class CustomerIoPayload {
        public String delivery_id;
        public String event;
        public String device_id;
        public long timestamp;
    }

    /**
     * Builds and posts the opened event asynchronously, so it returns before the request
     * completes; its only effects are log lines.
     */
    private void sendOpenedStatus(String deliveryId, String deviceToken) {
        CustomerIoPayload openedStatus = new CustomerIoPayload();
        openedStatus.delivery_id = deliveryId;
        openedStatus.event = "opened";
        openedStatus.device_id = deviceToken;
        // Timestamp is wall-clock time in milliseconds at the moment the push is processed.
        openedStatus.timestamp = System.currentTimeMillis();

        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(openedStatus);
        final RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        final Request request = new Request.Builder()
                .url("https://track.customer.io/push/events")
                .addHeader("User-Agent", "JivoMobile Android " + JivoApplication.get().getAppVersion())
                .post(body)
                .build();

        // A fresh client with 15-second connect and 20-second read/write timeouts is built for
        // each event.
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        final Call call = httpClient.newCall(request);
        // enqueue runs the request on OkHttp's dispatcher threads, so its failures reach
        // onFailure, not the caller's catch block.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e, "Opened event not sent to customer.io");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                Timber.i("Opened event sent to customer.io");
                response.close();
            }
        });
    }

    /**
     * Push types data.
     */
    public enum PushTypes {
        /**
         * Fallback for null or unmatched names; its empty name also makes forName("") return it.
         */
        UNKNOWN("", -1),
        MESSAGE_CLIENT("client_message", TYPE_MESSAGE),
        MESSAGE_AGENT("agent_message", TYPE_MESSAGE),
        INVITE_CANCEL_OTHER("cancel_invite_accepted", TYPE_CHATLOST),
        INVITE_CANCEL_LEFT("cancel_invite_disconnected", TYPE_CHATLOST),
        INVITE("invite", TYPE_CHATNEW),
        TRANSFER_ASSISTANT("invite_assistant", TYPE_CHATNEW),
        TRANSFER("transfer", TYPE_TRANSFER),
        SESSION("restart_connection", TYPE_SESSION),
        MAINTENANCE("maintenance", TYPE_MAINTENANCE),
        REMINDER("reminder", TYPE_MESSAGE),
        REMINDER_UPDATE("reminder_update", TYPE_MESSAGE),
        CALL_EVENT("call_invite", TYPE_CALL),
        CALL_REJECT("call_reject", TYPE_REJECT),
        WORK_TIME_START("work_time_start", TYPE_WORK_TIME),
        WORK_TIME_EXPIRING("work_time_expiring", TYPE_WORK_TIME),
        WORK_TIME_END("work_time_end", TYPE_WORK_TIME),
        TEST_NOTIFICATION("test_notification", TYPE_MESSAGE),
        SYSTEM_NOTIFICATION("system_notification", TYPE_SYSTEM_NOTIFICATION),
        /**
         * Same server name as MESSAGE_AGENT, so forName never returns this constant.
         */
        MESSAGE_GROUP("agent_message", TYPE_GROUP); // group message

        private String pushName;
        /**
         * Numeric code from the TYPE_* constants; several names share one code, e.g.
         * client_message and agent_message both give 2.
         */
        int oldType;

        PushTypes(String typeName, int oldType) {
            this.pushName = typeName;
            this.oldType = oldType;
        }

        /**
         * Linear, exact, case-sensitive match over values() in declaration order, so the first of
         * duplicate names wins.
         */
        public static PushTypes forName(String name) {
            if (name == null) return UNKNOWN;
            for (PushTypes type : PushTypes.values())
                if (type.pushName.equals(name)) return type;
            return UNKNOWN;
        }

        public int getOldType() {
            return oldType;
        }

        public String getPushName() {
            return pushName;
        }
    }

    /**
     * Link to payload keys.
     */
    public interface PushData {
        /**
         * Key strings used to read individual fields from a push payload.
         */
        String CLIENT_SESSION_ID = "i1";
        String CHAT_ID = "i2";
        String CLIENT_ID = "i3";
        String MESSAGE_ID = "i4";
        String AGENT_ID = "i5";
        String TIME = "t";
        String SENDER = "s";
        String TYPE = "tp";
        String MESSAGE = "message";
        String ID = "id";
    }
}

/*
 * Chooses the concrete push payload class from the "message_type" field and deserializes the whole
 * object as that class. The static table maps each PushReceiver.PushTypes push name to its payload
 * type. Call-event and call-reject both map to CallPush, and any name not in the table is read as
 * PushModel. A missing field, a non-object element or a parse error is logged and produces null.
 */
package com.fensanix.agentapp.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fensanix.agentapp.app.push.INotificationPayload;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.agentapp.app.push.PushReceiver;
import com.fensanix.agentapp.app.push.ReminderNotification;
import com.fensanix.agentapp.app.push.ReminderUpdateNotification;
import com.fensanix.agentapp.app.push.SessionNotification;
import com.fensanix.agentapp.app.push.SystemNotification;
import com.fensanix.agentapp.app.push.TestNotification;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class NotificationPayloadTypeAdapterDeserializer implements JsonDeserializer<INotificationPayload> {

    /**
     * Keys are compared as exact strings, so a message_type that differs in case falls back to
     * PushModel.
     */
    private static final Map<String, Type> CHILDREN_TO_TYPETOKEN = new TreeMap<>();

    /**
     * Fallback type for message_type values that are not in the table.
     */
    Type general = new TypeToken<PushModel>() { }.getType();

    static {
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.SESSION.getPushName(), new TypeToken<SessionNotification>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.REMINDER.getPushName(), new TypeToken<ReminderNotification>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.CALL_EVENT.getPushName(), new TypeToken<CallPush>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.CALL_REJECT.getPushName(), new TypeToken<CallPush>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.TEST_NOTIFICATION.getPushName(), new TypeToken<TestNotification>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.SYSTEM_NOTIFICATION.getPushName(), new TypeToken<SystemNotification>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put(PushReceiver.PushTypes.REMINDER_UPDATE.getPushName(), new TypeToken<ReminderUpdateNotification>() { }.getType());
    }

    /**
     * A separate Gson with no adapters registered, so reading the chosen class never re-enters
     * this deserializer.
     */
    private Gson gson = new Gson();

    @Override
    public INotificationPayload deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A missing message_type makes get return null and this call throw; the catch turns
            // that into a null result.
            String type = ((JsonObject)json).get("message_type").getAsString();
            if (type != null) {
                Type typeToken = CHILDREN_TO_TYPETOKEN.get(type);
                // An unregistered name still yields a PushModel rather than null.
                if(typeToken == null) typeToken = general;
                return gson.fromJson(json, typeToken);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }
}

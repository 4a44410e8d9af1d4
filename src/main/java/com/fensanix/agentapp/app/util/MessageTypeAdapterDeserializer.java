/*
 * Turns a JSON message into a MessageModel and replaces its generic body with a typed one when
 * "type" names a registered kind. A plain Gson first reads the whole object. The "body" object is
 * then read again as CallBody for "call" or ReminderBody for "reminder". Other or absent types
 * keep the body from the first read, and any failure is printed and yields null.
 */
package com.fensanix.agentapp.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.reminder.ReminderBody;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class MessageTypeAdapterDeserializer implements JsonDeserializer<MessageModel> {

    private static final Map<String, Type> CHILDREN_TO_TYPETOKEN = new TreeMap<>();

    Type general = new TypeToken<MessageModel.MessageBody>() { }.getType();

    static {
        CHILDREN_TO_TYPETOKEN.put("call", new TypeToken<CallBody>() { }.getType());
        CHILDREN_TO_TYPETOKEN.put("reminder", new TypeToken<ReminderBody>() { }.getType());
    }

    /**
     * A separate Gson with no adapters registered, so reading MessageModel here does not call back
     * into deserialize.
     */
    private Gson gson = new Gson();

    @Override
    public MessageModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            MessageModel messageModel = gson.fromJson(json, MessageModel.class);

            // json must be an object; otherwise the cast throws and the method returns null.
            JsonElement typeElement = ((JsonObject)json).get("type");
            if (typeElement != null) {
                String type = typeElement.getAsString();
                Type typeToken = CHILDREN_TO_TYPETOKEN.get(type);
                if (typeToken != null) {
                    // If a registered type has no "body" object, this throws and the whole message
                    // becomes null, not just its body.
                    JsonObject obj = ((JsonObject)json).get("body").getAsJsonObject();
                    messageModel.body = gson.fromJson(obj, typeToken);
                }
            }
            return messageModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

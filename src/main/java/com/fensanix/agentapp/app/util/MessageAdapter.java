/*
 * Custom Gson deserializer that builds a MessageModel and then, if its "type" field names a known
 * kind, re-reads the "body" object as that specific body class. Unknown or absent types keep the
 * body from the plain pass. Any failure is logged and turned into a null result instead of a parse
 * exception.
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

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class MessageAdapter implements JsonDeserializer<MessageModel> {

    /**
     * Maps type strings to body classes; lookups are exact and case-sensitive, and only "call" is
     * registered.
     */
    private static final Map<String, Type> CHILDREN_TO_TYPETOKEN = new TreeMap<>();

    Type general = new TypeToken<MessageModel.MessageBody>() {
    }.getType();
    private Gson gson;

    {
        // A separate Gson with no adapters registered, so parsing MessageModel here never calls
        // back into this deserializer.
        gson = new Gson();
    }

    //индексируем все типы использующие базовый класс
    static {
        CHILDREN_TO_TYPETOKEN.put("call", new TypeToken<CallBody>() {
        }.getType());
    }

    @Override
    public MessageModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            MessageModel result = gson.fromJson(json, MessageModel.class);
            // A non-object input makes this cast throw, which the catch below turns into null.
            JsonElement typeElem = ((JsonObject) json).get("type");
            if (typeElem != null) {
                String type = typeElem.getAsString();
                Type childType = CHILDREN_TO_TYPETOKEN.get(type); //регистрозависимо для Java
                if (childType != null) {
                    JsonElement childElem = ((JsonObject) json).get("body");
                    // If "body" is missing or not an object this throws, and the whole message
                    // comes back null.
                    result.body = gson.fromJson(childElem.getAsJsonObject(), childType);
                }
            }
            return result;
        } catch (Exception ex) {
            // Errors are printed rather than rethrown, so callers must handle a null message.
            ex.printStackTrace();
        }
        return null;
    }

}

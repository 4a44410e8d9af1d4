/*
 * Parses a chat Message and then replaces its body with the Body subclass chosen by the message's
 * own type value. The first pass fills the body as a plain Body. Only when a body exists and the
 * type is a known key is the raw "body" object parsed a second time and swapped in. It has the
 * same boolean handling and the same seven keys as BodyTypeDeserializer, but it keys on the
 * message type rather than the body's, and any failure returns null.
 */
package com.fensanix.mobile.network.retrofit.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fensanix.mobile.model.pojo.message.Body;
import com.fensanix.mobile.model.pojo.message.CallBody;
import com.fensanix.mobile.model.pojo.message.EmailBody;
import com.fensanix.mobile.model.pojo.message.GroupBody;
import com.fensanix.mobile.model.pojo.message.JoinBody;
import com.fensanix.mobile.model.pojo.message.LeftBody;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.message.OrderBody;
import com.fensanix.mobile.model.pojo.message.ReminderBody;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MessageTypeDeserializer implements JsonDeserializer<Message> {

  /**
   * Maps a message type string to the concrete Body class; unlisted types keep the base Body from
   * the first pass.
   */
  private Map<String, Type> mBodyTypesMap = new HashMap<>();
  private Gson mGson;

  public MessageTypeDeserializer() {
    mGson = new GsonBuilder()
      .registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer())
      .registerTypeAdapter(boolean.class, new BooleanTypeDeserializer())
      .create();
    mBodyTypesMap.put("email", new TypeToken<EmailBody>() {
    }.getType());
    mBodyTypesMap.put("call", new TypeToken<CallBody>() {
    }.getType());
    mBodyTypesMap.put("reminder", new TypeToken<ReminderBody>() {
    }.getType());
    mBodyTypesMap.put("join", new TypeToken<JoinBody>() {
    }.getType());
    mBodyTypesMap.put("group", new TypeToken<GroupBody>() {
    }.getType());
    mBodyTypesMap.put("left", new TypeToken<LeftBody>() {
    }.getType());
    mBodyTypesMap.put("order", new TypeToken<OrderBody>() {
    }.getType());
  }

  @Override public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    try {

      Message message = mGson.fromJson(json, Message.class);
      // A message without a body needs no second pass, whatever its type.
      if (message.getBody() == null) {
        return message;
      }

      final Type type = mBodyTypesMap.get(message.getType());

      if (type == null) {
        return message;
      } else {
        // A body was found in the first pass, so the element is read as a JSON object and its
        // "body" member is parsed again, because the first pass kept only the base Body fields.
        final JsonElement jsonBody = ((JsonObject)json).get("body");
        message.setBody(mGson.fromJson(jsonBody, type));
        // The body's type is overwritten with the message type, so a message of type "call"
        // carries a CallBody whose getType() is "call" even if the body JSON had no type.
        message.getBody().setType(message.getType());
        return message;
      }
    } catch (Exception e) {
      Timber.e(e, "There is parse message body error");
      return null;
    }
  }

}

/*
 * Turns a JSON message body into the Body subclass named by its own type value, in two passes over
 * the same element. It first parses a plain Body only to read getType(), and if that string is a
 * known key it parses the element again as the mapped subclass. Both passes use a private Gson
 * that reads booleans through BooleanTypeDeserializer. Any failure is logged and comes back as
 * null instead of an exception.
 */
package com.fensanix.mobile.network.retrofit.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fensanix.mobile.model.pojo.message.Body;
import com.fensanix.mobile.model.pojo.message.CallBody;
import com.fensanix.mobile.model.pojo.message.EmailBody;
import com.fensanix.mobile.model.pojo.message.GroupBody;
import com.fensanix.mobile.model.pojo.message.JoinBody;
import com.fensanix.mobile.model.pojo.message.LeftBody;
import com.fensanix.mobile.model.pojo.message.OrderBody;
import com.fensanix.mobile.model.pojo.message.ReminderBody;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class BodyTypeDeserializer implements JsonDeserializer<Body> {

  /**
   * Keys are the type strings carried in the body; a type not listed here leaves the result as the
   * base Body from the first pass.
   */
  private Map<String, Type> mBodyTypesMap = new HashMap<>();
  private Gson mGson;

  public BodyTypeDeserializer() {
    // This Gson has no adapter registered for Body, so parsing Body.class below does not call back
    // into this deserializer.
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

  @Override public Body deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    try {

      Body baseBody = mGson.fromJson(json, Body.class);
      // A null getType() also ends here, since HashMap.get(null) returns null and the base Body is
      // kept.
      Type type = mBodyTypesMap.get(baseBody.getType());
      if (type == null) {
        return baseBody;
      } else {
        return mGson.fromJson(json, type);
      }
    } catch (Exception e) {
      // A null or malformed element, or a JsonParseException from the boolean adapter, ends up
      // here, and the caller receives a null Body.
      Timber.e(e, "There is parse message body error");
      return null;
    }
  }
}

/*
 * Reads a boolean that may arrive either as true/false or as a number: 0 maps to false and a
 * nonzero integer maps to true, so 1 gives true.
 */
package com.fensanix.mobile.network.retrofit.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanTypeDeserializer implements JsonDeserializer<Boolean> {

  @Override public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    if (json.isJsonPrimitive()) {
      JsonPrimitive primitive = json.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      } else if (primitive.isNumber()) {
        return primitive.getAsInt() != 0;
      }
    }
    // Strings such as "true", objects and arrays are rejected rather than guessed.
    throw new JsonParseException("Wrong boolean " + json.toString());
  }

}

package com.fensanix.mobile.network.socket

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer
import com.fensanix.mobile.network.retrofit.deserializer.MessageTypeDeserializer

import java.lang.reflect.Type

import timber.log.Timber

class SocketMessageDeserializer(
  private val delegatesManager: SocketMessageDelegatesManager,
  messageTypeDeserializer: MessageTypeDeserializer,
  booleanTypeDeserializer: BooleanTypeDeserializer
) : JsonDeserializer<com.fensanix.mobile.model.pojo.socket.SocketMessage> {

  /**
   * A private Gson, separate from the calling context, that carries the Boolean and Message
   * adapters into delegate deserialization.
   */
  private val gson = GsonBuilder()
    .registerTypeAdapter(Boolean::class.java, booleanTypeDeserializer)
    .registerTypeAdapter(Message::class.java, messageTypeDeserializer)
    .create()

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): com.fensanix.mobile.model.pojo.socket.SocketMessage? {
    // Arrays, primitives and JSON null give null. Any exception thrown while a delegate
    // deserializes is logged and also turns into null.
    return try {
      if (json.isJsonObject) {
        delegatesManager.deserialize(gson, json.asJsonObject)
      } else {
        null
      }
    } catch (ex: Exception) {
      Timber.e(ex, "There is socket message parse error")
      null
    }
  }
}

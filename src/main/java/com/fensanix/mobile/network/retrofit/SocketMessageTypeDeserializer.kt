/*
 * Turns a socket frame into a SocketMessage. The frame's "method" field is checked first, then its
 * "name" field, and the value is looked up in one of two type registries. For a method frame, a
 * bare SocketMessage is built and its "params" are parsed into the registered params type. A named
 * frame is parsed whole into the registered message subclass. Non-object input, unknown values and
 * parse errors are logged and give null instead of throwing, so supporting a new frame means
 * adding its key to the right map.
 */
package com.fensanix.mobile.network.retrofit

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.messages.ClientMessage
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatRemovedParams
import com.fensanix.mobile.model.pojo.socket.params.ChatUpdatedParams
import com.fensanix.mobile.model.pojo.socket.params.SocketMethodParams
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Десериализация ответов сервера для сокета (фасад-агрегатор)
 */
class SocketMessageTypeDeserializer : JsonDeserializer<SocketMessage> {
    /**
     * Maps a "name" value to the SocketMessage subclass that the whole frame is parsed into.
     */
    private val socketMessageTypesMap = HashMap<String, Type>().apply {
        this["resume_ok"] = object : TypeToken<ResumeOkMessage>() {}.type
        this["client_message"] = object : TypeToken<ClientMessage>() {}.type
    }
    /**
     * Maps a "method" value to the SocketMethodParams type used for the frame's "params" object.
     */
    private val paramsTypesMap = HashMap<String, Type>().apply {
        this["chat_updated"] = object : TypeToken<ChatUpdatedParams>() {}.type
        this["chat_removed"] = object : TypeToken<ChatRemovedParams>() {}.type
    }
    /**
     * A separate plain Gson instance, not the context, parses the payloads. So this deserializer
     * is not re-entered, and no adapters registered on the outer Gson apply.
     */
    private val gson = Gson()


    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SocketMessage? {
        // Every exception is caught below and turned into null. That includes asString on a
        // non-primitive field and a malformed payload.
        try {
            if (!json.isJsonObject) {
                Timber.i("This is not socket message")
                return null
            }

            val jsonObject = json.asJsonObject
            val methodElement = jsonObject.get("method")
            // "method" takes precedence, so a frame that has both fields is read as a method call.
            if (methodElement != null) {
                val method = methodElement.asString
                val paramsClass = paramsTypesMap[method]
                if (paramsClass == null) {
                    Timber.e("There is unknown socket method: %s", method)
                    return null
                }
                val socketMessage = SocketMessage()
                // The unused discriminator is set to an empty string and never left null. The same
                // holds for named frames.
                socketMessage.name = ""
                socketMessage.method = method
                // If "params" is missing, Gson gets a null element and returns null params rather
                // than an error.
                socketMessage.params = gson.fromJson<SocketMethodParams>(jsonObject.get("params"), paramsClass)
                return socketMessage

            } else {
                val nameElement = jsonObject.get("name")
                if (nameElement != null) {
                    val messageTag = nameElement.asString
                    val messageClass = socketMessageTypesMap[messageTag]
                    if (messageClass == null) {
                        Timber.e("There is unknown socket message: %s", messageTag)
                        return null
                    }
                    val socketMessage = gson.fromJson<SocketMessage>(json, messageClass)
                    // Overwritten so the name always equals the key that chose the type.
                    socketMessage.name = messageTag
                    socketMessage.method = ""
                    return socketMessage
                }
            }
            // Reached only for an object that has neither "method" nor "name".
            Timber.e("This is unknown socket message type")
        } catch (e: Exception) {
            Timber.e(e, "There is socket message parse error")
        }
        return null
    }
}

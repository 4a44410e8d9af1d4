/*
 * Serializes error data to JSON in a flattened form. A private Gson instance with the ClientError
 * and ApiError serializers builds the tree. The contents of a client_error or api_error object are
 * then lifted to the top level, and the wrapper and type keys are dropped.
 */
package com.vk.superapp.base.js.bridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

object ErrorDataSerializer : JsonSerializer<BaseEvent.Error.Data> {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Responses.ClientError::class.java, VkClientErrorSerializer)
        .registerTypeAdapter(Responses.ApiError::class.java, VkApiErrorSerializer)
        .create()

    override fun serialize(src: BaseEvent.Error.Data, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = gson.toJsonTree(src).asJsonObject
        if (jsonObject.has("client_error")) {
            val clientError: JsonObject = jsonObject["client_error"].asJsonObject
            clientError.entrySet()
                .forEach {
                    // add replaces a top-level key of the same name, so nested values win; for
                    // example, {"type":"x","client_error":{"error_code":1}} becomes
                    // {"error_code":1}.
                    jsonObject.add(it.key, it.value)
                }
            jsonObject.remove("client_error")
            jsonObject.remove("type")
        }
        if (jsonObject.has("api_error")) {
            val apiError: JsonObject = jsonObject["api_error"].asJsonObject
            apiError.entrySet()
                .forEach {
                    jsonObject.add(it.key, it.value)
                }
            jsonObject.remove("api_error")
            jsonObject.remove("type")
        }
        return jsonObject
    }
}

/*
 * Turns an API error into a JSON object with two keys, error_type and error_data. The error data
 * is serialized by a private Gson instance, not by the context the caller passes in.
 */
package com.vk.superapp.base.js.bridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object VkApiErrorSerializer : JsonSerializer<Responses.ApiError> {
    private val gson: Gson = GsonBuilder().create()

    override fun serialize(
        src: Responses.ApiError,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val errorObject = JsonObject()

        errorObject.addProperty("error_type", src.errorType)
        // asJsonObject throws if errorData serializes to a non-object; for example, a null value
        // gives JsonNull and fails here.
        errorObject.add("error_data", gson.toJsonTree(src.errorData).asJsonObject)

        return errorObject
    }
}

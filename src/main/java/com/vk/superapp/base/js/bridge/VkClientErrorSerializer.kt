/*
 * Builds the bridge JSON for a client error: error_type, an optional request_id and an error_data
 * object. That object holds the description plus the fields of the reason sub-object that matches
 * the error data's type. The reason is found by serializing the whole error data with a private
 * Gson and picking out one member by name.
 */
package com.vk.superapp.base.js.bridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object VkClientErrorSerializer : JsonSerializer<Responses.ClientError> {
    private val gson: Gson = GsonBuilder().create()
    override fun serialize(
        src: Responses.ClientError,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        val errorObject = JsonObject()
        errorObject.addProperty("error_type", src.errorType)

        // Null or blank request ids are left out entirely rather than sent as empty strings.
        if (!src.requestId.isNullOrBlank()) {
            errorObject.addProperty("request_id", src.requestId)
        }

        val errorData = src.errorData
        val errorDataObject = JsonObject().apply {
            if (!errorData.errorDescription.isNullOrBlank()) {
                addProperty(
                    "error_description",
                    errorData.errorDescription
                )
            }
        }

        // This full tree is used only to look up the reason object; none of its other members are
        // copied into the output.
        val errorDataJson = gson.toJsonTree(errorData).asJsonObject

        // The reason details are stored under the lowercased error type name
        val reasonElement: JsonElement? = errorDataJson.get(errorData.type.name.lowercase())
        // A missing key or a non-object value leaves reasonJson null, so error_data then carries
        // only the description, or nothing.
        val reasonJson = if (reasonElement is JsonObject) reasonElement.asJsonObject else null

        // Reason fields are added after the description, so a reason key named error_description
        // would replace it.
        reasonJson?.entrySet()?.forEach { (key, value) ->
            errorDataObject.add(key, value)
        }

        errorObject.add("error_data", errorDataObject)

        return errorObject
    }
}

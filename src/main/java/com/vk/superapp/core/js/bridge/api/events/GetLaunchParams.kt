/*
 * Defines the JSON messages for a launch-parameters bridge event: request parameters read from a
 * JSON string, a result message and a failure message. Gson maps each field by its SerializedName
 * key, so renaming a Kotlin property leaves the wire format unchanged. A result carries request_id
 * both at its top level and inside its data.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface GetLaunchParams : BaseEvent {

    data class Parameters(@SerializedName("request_id") val requestId: String) : BaseEvent.Parameters {

        companion object {
            fun parse(data: String): Parameters = Gson().fromJson(data, Parameters::class.java)
        }
    }

    data class Response(
        @SerializedName("type") val type: String = "VKWebAppGetLaunchParamsResult",
        @SerializedName("data") val data: Data,
        @SerializedName("request_id") val requestId: String?
    ) : BaseEvent.Response {

        /**
         * Returns a new copy with only the top-level request id replaced; the nested Data keeps
         * its own requestId.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = this.copy(requestId = requestId)
        /**
         * Gson also writes the defaulted type string, so the JSON object includes a type key.
         */
        override fun toJson(): JsonObject = Gson().toJsonTree(this).asJsonObject

        data class Data(
            @SerializedName("response") val response: JsonElement? = null,
            @SerializedName("request_id") val requestId: String?
        )
    }

    data class Error(
        @SerializedName("type") val type: String = "VKWebAppGetLaunchParamsFailed",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Error {

        data class Data(
            @SerializedName("type") val type: Type,
            @SerializedName("request_id") val requestId: String? = null,
            @SerializedName("client_error") val clientError: Responses.ClientError? = null,
            @SerializedName("api_error") val apiError: Responses.ApiError? = null
        ) : BaseEvent.Error.Data {

            enum class Type {
                /**
                 * Gson writes and reads these constants by their lowercase SerializedName values,
                 * not by the Kotlin names.
                 */
                @SerializedName("client_error") CLIENT_ERROR,
                @SerializedName("api_error") API_ERROR
            }
        }
    }
}

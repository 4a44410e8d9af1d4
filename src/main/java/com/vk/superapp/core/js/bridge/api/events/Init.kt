/*
 * Describes the init bridge event's messages. Parameters are parsed from a JSON string with Gson.
 * A successful reply is a Response that is turned back into a JsonObject carrying the
 * "VKWebAppInitResult" tag. A failure is an Error whose data holds a typed client error.
 * setRequestId returns a changed copy rather than mutating the Response.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface Init : BaseEvent {

    data class Parameters(
        @SerializedName("request_id") val requestId: String,
        @SerializedName("supports_transparent_status") val supportsTransparentStatus: Boolean? = null
    ) : BaseEvent.Parameters {
        companion object {
            /**
             * A new Gson is built on each call, and input that is not valid JSON makes fromJson
             * throw.
             */
            fun parse(data: String): Parameters {
                return Gson().fromJson(data, Parameters::class.java)
            }
        }
    }

    data class Response(
        @SerializedName("type") val type: String = "VKWebAppInitResult",
        @SerializedName("data") val data: Data,
        @SerializedName("request_id") val requestId: String?
    ) : BaseEvent.Response {
        data class Data(
            @SerializedName("result") val result: Boolean,
            @SerializedName("request_id") val requestId: String?
        )

        /**
         * Only the top-level requestId is replaced; data.requestId keeps its value.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            copy(requestId = requestId)

        /**
         * The output uses the SerializedName keys, so the default type tag appears under "type".
         */
        override fun toJson(): JsonObject = Gson().toJsonTree(this).asJsonObject
    }

    data class Error(
        @SerializedName("type") val type: String = "VKWebAppInitFailed",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Error {
        data class Data(
            @SerializedName("type") val type: Type,
            @SerializedName("request_id") val requestId: String? = null,
            @SerializedName("client_error") val clientError: Responses.ClientError? = null
        ) : BaseEvent.Error.Data {
            enum class Type {
                /**
                 * Enum values are written to JSON as "client_error", not as the Kotlin constant
                 * name.
                 */
                @SerializedName("client_error")
                CLIENT_ERROR
            }
        }
    }
}

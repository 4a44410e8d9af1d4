/*
 * Defines the bridge event for calling an API method: Parameters are read from a JSON string, and
 * the outcome goes back either as a Response carrying the result or as an Error. Gson maps the
 * JSON keys through the SerializedName annotations in both directions.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface CallAPIMethod : BaseEvent {

    data class Parameters(
        @SerializedName("method")
        val method: String,
        @SerializedName("params")
        val params: JsonElement,
        @SerializedName("request_id")
        val requestId: String
    ) : BaseEvent.Parameters {

        companion object {
            /**
             * A new Gson instance is built on every call, and malformed JSON makes Gson throw
             * instead of returning a value.
             */
            fun parse(data: String): Parameters = Gson().fromJson(data, Parameters::class.java)
        }
    }

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppCallAPIMethodResult",
        @SerializedName("data")
        val data: Data,
        @SerializedName("request_id")
        val requestId: String?
    ) : BaseEvent.Response {

        data class Data(
            @SerializedName("response")
            val response: JsonElement? = null,
            @SerializedName("request_id")
            val requestId: String?
        )

        /**
         * Only the outer request_id changes, so data.requestId keeps whatever it was built with.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            copy(requestId = requestId)

        override fun toJson(): JsonObject {
            /**
             * Gson fills in the default type, for example
             * {"type":"VKWebAppCallAPIMethodResult","data":{...},"request_id":"7"}, and by default
             * it omits null fields such as a missing response.
             */
            return Gson().toJsonTree(this).asJsonObject
        }

    }

    data class Error(
        @SerializedName("type")
        val type: String = "VKWebAppCallAPIMethodFailed",
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Error {

        data class Data(
            @SerializedName("type")
            val type: Type,
            @SerializedName("request_id")
            val requestId: String? = null,
            @SerializedName("client_error")
            val clientError: Responses.ClientError? = null,
            @SerializedName("api_error")
            val apiError: Responses.ApiError? = null
        ) : BaseEvent.Error.Data {

            /**
             * The annotations make these constants serialize as "client_error" and "api_error"
             * rather than their Kotlin names.
             */
            enum class Type {
                @SerializedName("client_error")
                CLIENT_ERROR,

                @SerializedName("api_error")
                API_ERROR
            }
        }
    }
}

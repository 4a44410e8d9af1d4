/*
 * Describes the JSON for a close event on a JS bridge: incoming Parameters parsed from a string, a
 * Response with a status and optional payload, and an Error with a client error. Gson maps every
 * property through its SerializedName, so the wire keys stay fixed when properties are renamed.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface Close : BaseEvent {

    data class Parameters(
        @SerializedName("request_id")
        val requestId: String,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("clear_cache")
        val clearCache: Boolean? = null,
        @SerializedName("payload")
        val payload: JsonElement? = null,
        @SerializedName("text")
        val text: String? = null
    ) : BaseEvent.Parameters {

        companion object {
            /**
             * Gson fills fields by reflection, so keys missing from data come out null rather than
             * taking the Kotlin defaults.
             */
            fun parse(data: String): Parameters = Gson().fromJson(data, Parameters::class.java)
        }
    }

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppCloseResult",
        @SerializedName("data")
        val data: Data,
        @SerializedName("request_id")
        val requestId: String?
    ) : BaseEvent.Response {

        /**
         * copy keeps type and data and changes only the outer request id; Data.requestId is a
         * separate field and is left as it was.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(requestId = requestId)

        /**
         * A default Gson leaves out null fields, so a null payload or request id produces no key
         * at all.
         */
        override fun toJson(): JsonObject = Gson().toJsonTree(this).asJsonObject

        data class Data(
            @SerializedName("status")
            val status: Status,
            @SerializedName("payload")
            val payload: JsonElement? = null,
            @SerializedName("request_id")
            val requestId: String?
        ) {
            enum class Status {
                /**
                 * The annotation sets the wire value, so SUCCESS is written as "success".
                 */
                @SerializedName("success")
                SUCCESS,
                @SerializedName("failed")
                FAILED,
                @SerializedName("error")
                ERROR
            }
        }
    }

    data class Error(
        @SerializedName("type")
        val type: String = "VKWebAppCloseFailed",
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Error {

        data class Data(
            @SerializedName("type")
            val type: Type,
            @SerializedName("request_id")
            val requestId: String? = null,
            @SerializedName("client_error")
            val clientError: Responses.ClientError? = null
        ) : BaseEvent.Error.Data {

            enum class Type {
                @SerializedName("client_error")
                CLIENT_ERROR
            }
        }
    }
}

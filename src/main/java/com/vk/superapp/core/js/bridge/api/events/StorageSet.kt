/*
 * Defines the JSON shapes exchanged for a storage-set bridge event, with Gson mapping each field
 * by its SerializedName. Parameters are parsed from an incoming JSON string. A Response carries a
 * boolean result and serializes itself into a JsonObject. An Error holds a typed failure with an
 * optional client error.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface StorageSet : BaseEvent {

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppStorageSetResult",

        @SerializedName("data")
        val data: Data,

        @SerializedName("request_id")
        val requestId: String?,
    ) : BaseEvent.Response {
        /**
         * Only the outer request_id is replaced; the nested Data keeps whatever requestId it was
         * built with.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            copy(requestId = requestId)

        override fun toJson(): JsonObject =
            Gson().toJsonTree(this).asJsonObject

        data class Data(
            @SerializedName("result")
            val result: Boolean,

            @SerializedName("request_id")
            val requestId: String?,
        )
    }

    data class Error(
        @SerializedName("type")
        val type: String = "VKWebAppStorageSetFailed",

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
                /**
                 * Gson reads and writes this constant as "client_error" rather than its Kotlin
                 * name.
                 */
                @SerializedName("client_error")
                CLIENT_ERROR
            }
        }

    }
    data class Parameters(
        @SerializedName("key")
        val key: String,

        @SerializedName("request_id")
        val requestId: String,

        @SerializedName("value")
        val value: String? = null
    ) : BaseEvent.Parameters {

        companion object {
            /**
             * When the JSON has no "value" field, value comes back null.
             */
            fun parse(data: String): Parameters {
                return Gson().fromJson(data, Parameters::class.java)
            }
        }
    }
}

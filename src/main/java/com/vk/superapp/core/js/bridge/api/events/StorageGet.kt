/*
 * Models the JSON messages of a storage-get bridge call. Parameters reads the requested keys and
 * the request id from incoming JSON. Response sends key–value results back under a fixed result
 * type string, and Error reports a client-error failure. Response.setRequestId returns a copy with
 * the id replaced, and toJson serializes the object through Gson using the SerializedName keys.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface StorageGet : BaseEvent {
    data class Parameters(
        @SerializedName("keys")
        val keys: List<String>,
        @SerializedName("request_id")
        val requestId: String
    ) : BaseEvent.Parameters {

        companion object {
            /**
             * A fresh Gson instance is built for each parse, and JSON fields are matched to
             * properties by their SerializedName keys.
             */
            fun parse(data: String): Parameters = Gson().fromJson(data, Parameters::class.java)
        }
    }

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppStorageGetResult",
        @SerializedName("data")
        val data: Data,
        @SerializedName("request_id")
        val requestId: String?
    ) : BaseEvent.Response {

        /**
         * Returns a new instance, so the original keeps its id, and the requestId inside Data is
         * left unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(requestId = requestId)

        override fun toJson(): JsonObject {
            // Default Gson leaves out null fields, so a null requestId or result is absent from
            // the output rather than written as null.
            return Gson().toJsonTree(this).asJsonObject
        }

        data class Data(
            @SerializedName("result")
            val result: List<Result>? = null,
            @SerializedName("request_id")
            val requestId: String?
        ) {

            data class Result(
                @SerializedName("key")
                val key: String,
                @SerializedName("value")
                val value: String
            )
        }
    }

    data class Error(
        @SerializedName("type")
        val type: String = "VKWebAppStorageGetFailed",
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
        ) : BaseEvent.Error.Data {

            /**
             * CLIENT_ERROR is the only constant, and it serializes as "client_error".
             */
            enum class Type {
                @SerializedName("client_error")
                CLIENT_ERROR
            }
        }
    }
}

/*
 * Defines the response event that reports a location string to the bridge, together with a request
 * id.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent

interface ChangeFragment : BaseEvent {

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppChangeFragment",
        @SerializedName("data")
        val data: Data,
        @SerializedName("request_id")
        val requestId: String?
    ) : BaseEvent.Response {

        data class Data(
            @SerializedName("location")
            val location: String,
            @SerializedName("request_id")
            val requestId: String?
        )

        /**
         * The copy replaces only the outer request_id, not data.requestId.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            copy(requestId = requestId)

        override fun toJson(): JsonObject {
            /**
             * The annotated names become the JSON keys, and null request ids are omitted.
             */
            return Gson().toJsonTree(this).asJsonObject
        }
    }
}

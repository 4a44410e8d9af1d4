/*
 * Models a bridge event response that Gson turns into JSON with a fixed type string and an
 * optional request id.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent

interface ViewRestore : BaseEvent {
    data class Response(
        @SerializedName("type") val type: String = "VKWebAppViewRestore",
        @SerializedName("request_id") val requestId: String?
    ) : BaseEvent.Response {
        /**
         * Returns a new copy with the given id, so the receiver and its type stay unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(requestId = requestId)
        override fun toJson(): JsonObject = Gson().toJsonTree(this).asJsonObject
    }
}

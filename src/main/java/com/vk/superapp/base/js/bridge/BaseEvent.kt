/*
 * Marker types for bridge events; only responses must support setting a request id and producing
 * JSON.
 */
package com.vk.superapp.base.js.bridge

import com.google.gson.JsonObject

interface BaseEvent {

    interface Parameters

    interface Error {
        interface Data
    }

    interface Response {
        fun setRequestId(requestId: String): Response

        fun toJson(): JsonObject
    }
}

/*
 * Describes the JSON messages for a bridge event that sets the status bar style, action bar color
 * and navigation bar color. Incoming parameters are parsed from a JSON string with Gson. The reply
 * is either a success Response or an Error, each carrying a fixed type string. The request id
 * arrives in the parameters and is attached to the response through setRequestId.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface SetViewSettings : BaseEvent {

    data class Parameters(
        @SerializedName("status_bar_style") val statusBarStyle: StatusBarStyle? = null,
        @SerializedName("action_bar_color") val actionBarColor: String? = null,
        @SerializedName("navigation_bar_color") val navigationBarColor: String? = null,
        @SerializedName("request_id") val requestId: String? = null
    ) : BaseEvent.Parameters {

        /**
         * Only the wire values "light" and "dark" map to constants. Gson turns any other value
         * into null.
         */
        enum class StatusBarStyle {

            @SerializedName("light")
            LIGHT,

            @SerializedName("dark")
            DARK;

        }

        companion object {

            /**
             * Gson fills fields by reflection, so any key missing from the JSON leaves its field
             * null.
             */
            fun parse(data: String): Parameters {
                return Gson().fromJson(data, Parameters::class.java)
            }

        }

    }

    /**
     * Message type: VKWebAppSetViewSettingsResult
     */
    data class Response(
        @SerializedName("type") val type: String = "VKWebAppSetViewSettingsResult",
        @SerializedName("data") val data: Data,
        @SerializedName("request_id") val requestId: String? = null
    ) : BaseEvent.Response {

        data class Data(
            @SerializedName("result") val result: Boolean,
            @SerializedName("request_id") val requestId: String?
        )

        /**
         * Returns a new copy that sets only the outer request_id. The request_id inside data keeps
         * its old value.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response {
            return copy(requestId = requestId)
        }

        override fun toJson(): JsonObject {
            // Gson skips null fields by default, so a response with a null request id serializes
            // with only type and data.
            return Gson().toJsonTree(this).asJsonObject
        }

    }

    /**
     * Message type: VKWebAppSetViewSettingsFailed
     */
    data class Error(
        @SerializedName("type") val type: String = "VKWebAppSetViewSettingsFailed",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Error {

        data class Data(
            @SerializedName("type") val type: Type,
            @SerializedName("request_id") val requestId: String? = null,
            @SerializedName("client_error") val clientError: Responses.ClientError? = null,
        ) : BaseEvent.Error.Data {

            /**
             * client_error is the only error kind this event reports.
             */
            enum class Type {
                @SerializedName("client_error")
                CLIENT_ERROR
            }

        }

    }

}

/*
 * Describes the JSON shapes of a config request on the bridge: the request parameters, a success
 * response that carries optional client settings, and a failure payload. Parameters.parse builds
 * the request from raw text, while a response is given its request id through setRequestId and
 * then turned into a Gson tree by toJson. A default Gson instance skips null fields, so any
 * setting left unset is absent from the output.
 */
package com.vk.superapp.core.js.bridge.api.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.base.js.bridge.Responses

interface GetConfig : BaseEvent {

    data class Parameters(
        @SerializedName("request_id") val requestId: String
    ) : BaseEvent.Parameters {
        companion object {
            /**
             * A new Gson is built on each call, and malformed text makes fromJson throw rather
             * than return a value.
             */
            fun parse(data: String): Parameters = Gson().fromJson(data, Parameters::class.java)
        }
    }

    data class Response(
        @SerializedName("type") val type: String = "VKWebAppGetConfigResult",
        @SerializedName("data") val data: Data,
        @SerializedName("request_id") val requestId: String?
    ) : BaseEvent.Response {
        data class Data(
            @SerializedName("app") val app: App? = null,
            @SerializedName("app_id") val appId: Int? = null,
            @SerializedName("appearance") val appearance: Appearance? = null,
            @SerializedName("insets") val insets: Insets? = null,
            @SerializedName("scheme") val scheme: Scheme? = null,
            @SerializedName("start_time") val startTime: Float? = null,
            @SerializedName("idfa") val idfa: String? = null,
            @SerializedName("idfv") val idfv: String? = null,
            @SerializedName("adaptivity") val adaptivity: Adaptivity? = null,
            @SerializedName("back_button") val backButton: BackButton? = null,
            @SerializedName("integration") val integration: Integration? = null,
            @SerializedName("request_id") val requestId: String?
        ) {
            data class Insets(
                @SerializedName("top") val top: Int? = null,
                @SerializedName("left") val left: Int? = null,
                @SerializedName("right") val right: Int? = null,
                @SerializedName("bottom") val bottom: Int? = null
            )

            /**
             * Each SerializedName value is the wire string, so FORCE_MOBILE is written as
             * "force_mobile".
             */
            enum class Adaptivity {
                @SerializedName("auto") AUTO,
                @SerializedName("adaptive") ADAPTIVE,
                @SerializedName("force_mobile") FORCE_MOBILE
            }

            enum class App {
                @SerializedName("vkclient") VKCLIENT,
                @SerializedName("vkme") VKME,
                @SerializedName("vkcalls") VKCALLS
            }

            enum class Appearance {
                @SerializedName("light") LIGHT,
                @SerializedName("dark") DARK
            }

            enum class BackButton {
                @SerializedName("back") BACK,
                @SerializedName("close") CLOSE,
                @SerializedName("none") NONE
            }

            enum class Integration {
                @SerializedName("fullscreen") FULLSCREEN,
                @SerializedName("content") CONTENT,
                @SerializedName("popup") POPUP,
                @SerializedName("popup_fullscreen") POPUP_FULLSCREEN
            }

            enum class Scheme {
                @SerializedName("space_gray") SPACE_GRAY,
                @SerializedName("bright_light") BRIGHT_LIGHT
            }
        }

        /**
         * For example, Response(data = Data(appId = 5, requestId = null), requestId = "r1") yields
         * {"type":"VKWebAppGetConfigResult","data":{"app_id":5},"request_id":"r1"}, with the null
         * fields dropped.
         */
        override fun toJson(): JsonObject = Gson().toJsonTree(this).asJsonObject
        /**
         * copy returns a new Response with only the outer request id replaced, and the receiver is
         * left unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(requestId = requestId)
    }

    data class Error(
        @SerializedName("type") val type: String = "VKWebAppGetConfigFailed",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Error {
        data class Data(
            @SerializedName("type") val type: Type,
            @SerializedName("request_id") val requestId: String? = null,
            @SerializedName("client_error") val clientError: Responses.ClientError? = null
        ): BaseEvent.Error.Data {
            enum class Type {
                /**
                 * This is the only failure kind, and it is paired with the clientError field.
                 */
                @SerializedName("client_error") CLIENT_ERROR
            }
        }
    }
}

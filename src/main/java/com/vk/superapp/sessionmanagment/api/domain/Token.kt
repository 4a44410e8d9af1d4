/*
 * Models session tokens as a sealed hierarchy, so callers can branch exhaustively on the token
 * kind. AccessToken, its nested WebviewToken and ExchangeToken convert to and from org.json
 * objects. Each JSON constructor reads the same keys that the matching serializer writes, so a
 * token can be rebuilt from its own output.
 */
package com.vk.superapp.sessionmanagment.api.domain

import org.json.JSONObject

sealed class Token(open val value: String) {

    data class AnonymousToken(
        override val value: String,
        val expireTime: Int
    ) : Token(value)

    data class AccessToken(
        override val value: String,
        val expiresInSec: Int,
        val createdMs: Long,
        val webviewToken: WebviewToken?
    ) : Token(value) {
        /**
         * Missing keys fall back to the org.json defaults of an empty string and zero numbers, so
         * a token parsed from an empty object reports valid, because a zero lifetime means no
         * expiry.
         */
        constructor(json: JSONObject) : this(
            value = json.optString("value"),
            expiresInSec = json.optInt("expiresInSec"),
            createdMs = json.optLong("createdMs"),
            webviewToken = json.optJSONObject("webviewToken")?.let { WebviewToken(it) },
        )

        /**
         * A non-positive lifetime never expires; otherwise expiry is createdMs plus the lifetime
         * in ms. For example, createdMs 1000 with 60 s stays valid until 61000. The 1000L keeps
         * the multiplication in Long so large lifetimes cannot overflow Int.
         */
        fun isValid(): Boolean = expiresInSec <= 0 || createdMs + expiresInSec * 1000L > System.currentTimeMillis()

        /**
         * A null webviewToken makes put drop the key, which the JSON constructor then reads back
         * as null.
         */
        fun toJson(): JSONObject = JSONObject()
            .put("value", value)
            .put("expiresInSec", expiresInSec)
            .put("createdMs", createdMs)
            .put("webviewToken", webviewToken?.toJsonObject())

        data class WebviewToken(
            val webviewAccessToken: String,
            val webviewRefreshToken: String,
            val webviewExpired: Int,
            val webviewRefreshTokenExpired: Int
        ) {
            constructor(json: JSONObject) : this(
                webviewAccessToken = json.optString("webviewAccessToken"),
                webviewRefreshToken = json.optString("webviewRefreshToken"),
                webviewExpired = json.optInt("webviewExpired"),
                webviewRefreshTokenExpired = json.optInt("webviewRefreshTokenExpired"),
            )

            fun isValidWebviewToken(): Boolean = webviewExpired < System.currentTimeMillis()

            fun toJsonObject(): JSONObject = JSONObject()
                .put("webviewAccessToken", webviewAccessToken)
                .put("webviewRefreshToken", webviewRefreshToken)
                .put("webviewExpired", webviewExpired)
                .put("webviewRefreshTokenExpired", webviewRefreshTokenExpired)
        }

        companion object {
            val EMPTY = AccessToken("", 0, 0, null)
        }
    }

    data class ExchangeToken(
        override val value: String
    ) : Token(value) {
        constructor(json: JSONObject) : this(
            value = json.optString("value"),
        )

        fun toJsonObject(): JSONObject = JSONObject()
            .put("value", value)
    }

    data class SilentToken(
        override val value: String,
        val uuid: String,
        val expireTime: Int
    ) : Token(value)
}

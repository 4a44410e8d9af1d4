/*
 * Holds an immutable snapshot of sign-in data and derives the site id, agent id and expiry from
 * the token's payload. Changes go through methods that return copies: updateToken stores a new
 * token and reparses it, invalidateToken swaps in a placeholder and backdates the update time, and
 * from builds a state from stored fields. Both updateToken and from use extractTokenInfo, which
 * never throws and falls back to zeros.
 */
package com.fensanix.mobile.model.repository.auth

import android.util.Base64

import com.fensanix.mobile.support.extensions.obfuscate

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import timber.log.Timber

data class AuthState(

    val inProgress: Boolean = false,

    val login: String = "",
    val password: String = "",
    val type: String = "jivo",

    val token: String = "",
    val tokenUpdateLocalTime: Long = 0,

    val siteId: Long = 0,
    val agentId: Long = 0,
    val expiredAt: Long = 0,

    val error: Throwable? = null

) {

    /**
     * Only the token decides this, so the placeholder set by invalidateToken still counts as
     * logged in, while the default empty token does not.
     */
    val isLoggedIn: Boolean
        get() = token.isNotBlank()

    fun updateToken(
        token: String
    ): AuthState {
        val parsedValues = extractTokenInfo(token)
        // Wall-clock milliseconds of this change.
        val tokenUpdateLocalTime = System.currentTimeMillis()

        return copy(
            token = token,
            tokenUpdateLocalTime = tokenUpdateLocalTime,
            siteId = parsedValues.first,
            agentId = parsedValues.second,
            expiredAt = parsedValues.third
        )
    }

    fun invalidateToken(): AuthState {
        // This is 1800 minutes, so the update time moves 30 hours into the past; siteId, agentId
        // and expiredAt keep their old values.
        val oldLocalTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30 * 60)
        return copy(
            token = "invalid_token",
            tokenUpdateLocalTime = oldLocalTime
        )
    }

    override fun toString(): String {
        return "AuthState(inProgress=$inProgress,login='$login',password='${password.obfuscate()}',type=$type," +
                "token='$token',tokenUpdateLocalTime='$tokenUpdateLocalTime',siteId=$siteId,agentId=$agentId," +
                "expiredAt=$expiredAt,error=$error)"
    }

    companion object {

        @JvmStatic
        fun from(
            login: String,
            password: String,
            type: String,
            token: String,
            tokenUpdateLocalTime: Long
        ): AuthState {

            val parsedValues = extractTokenInfo(token)

            return AuthState(
                inProgress = false,
                login = login,
                password = password,
                type = type,
                token = token,
                tokenUpdateLocalTime = tokenUpdateLocalTime,
                siteId = parsedValues.first,
                agentId = parsedValues.second,
                expiredAt = parsedValues.third,
                error = null
            )
        }

        @JvmStatic
        private fun extractTokenInfo(token: String): Triple<Long, Long, Long> {
            return try {
                if (token.isEmpty()) {
                    Triple(0L, 0L, 0L)
                } else {
                    val parts = token.split('.')
                    // Only the second dot-separated segment is decoded, as URL-safe Base64; a
                    // token without a dot throws here and lands in the catch.
                    val data = Base64.decode(parts[1], Base64.URL_SAFE).toString(Charsets.UTF_8)
                    val json = JSONObject(data)
                    val siteId = json.getLong("site_id")
                    val agentId = json.getLong("user_id")
                    // exp is in seconds; multiplying by 1000 gives milliseconds, so 60 becomes
                    // 60000.
                    val expiredAt = json.getLong("exp") * 1000
                    Triple(siteId, agentId, expiredAt)
                }
            } catch (e: Exception) {
                Timber.e(e, "Can not parse token=\"${token.obfuscate()}\"")
                Triple(0L, 0L, 0L)
            }
        }

    }
}

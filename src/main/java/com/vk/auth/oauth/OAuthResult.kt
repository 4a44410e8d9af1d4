/*
 * Sealed outcome of an OAuth attempt: an error, a forced close, success as an access token, an
 * authorization code with optional code verifier and nonce, silent-auth user info, or a redirect
 * action naming what the user chose to do next.
 */
package com.vk.auth.oauth

import com.vk.silentauth.SilentAuthInfo

sealed class OAuthResult {

    class Error(val message: String? = null) : OAuthResult()

    object ForceClosure : OAuthResult()

    class SuccessAccessToken(
        val accessToken: String,
        val clientId: String,
    ) : OAuthResult()

    class SuccessAuthCode(
        val authCode: String,
        val codeVerifier: String?,
        val clientId: String,
        val redirectUrl: String,
        val nonce: String? = null
    ) : OAuthResult()

    class SuccessSilentInfo(val user: SilentAuthInfo) : OAuthResult()

    data class HandleRedirectAction(val status: RedirectStatus) : OAuthResult() {

        sealed interface RedirectStatus {
            object Cancel : RedirectStatus

            data class AnotherWay(
                val login: String,
                val sid: String,
            ) : RedirectStatus

            object Restore : RedirectStatus

            object AnotherAccount : RedirectStatus

            companion object {

                /**
                 * Maps a redirect type string to a status. Login and sid are used only for
                 * ANOTHER_WAY, and any unknown type, such as "FOO", falls back to Cancel, the same
                 * as "CANCEL".
                 */
                fun fromString(
                    type: String,
                    login: String,
                    sid: String,
                ): RedirectStatus = when (type) {
                    "ANOTHER_ACCOUNT" -> AnotherAccount
                    "RESTORE" -> Restore
                    "ANOTHER_WAY" -> AnotherWay(login = login, sid = sid)
                    "CANCEL" -> Cancel
                    else -> Cancel
                }
            }
        }
    }
}

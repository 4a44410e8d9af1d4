/*
 * OkHttp calls this authenticator when a server rejects a request for missing or bad credentials.
 * Returning a rebuilt request retries it with another Authorization value, and returning null
 * gives up. The authenticator first tries to reuse a token that was stored recently and only asks
 * the repository for a new token when it can't. Because the method is synchronized, parallel
 * failures on one instance are handled one at a time.
 */
package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.log.Logs
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthAuthenticator(
    private val authRepository: AuthRepository,
) : Authenticator {
    /**
     * Parallel rejections queue here. Once the first caller has stored a new token, later callers
     * can find a recent update time and a token different from theirs, and retry with it.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only requests that were sent with an Authorization header are retried. Anything else
        // fails with its original response.
        if (response.request.header(
                AuthInterceptor.AUTH_HEADER
            ) == null
        ) {
            Logs.auth.e("[Authenticator] Request needs authorization, but there is no necessary header")
            return null
        }
        // A token updated within the last 5 minutes (300000 ms) counts as fresh, so the stored
        // token is resent instead of refreshing again, unless it is the token that was just rejected.
        val new = if (System.currentTimeMillis() - authRepository.state.tokenUpdateLocalTime < TIME_GAP_FOR_REFRESH &&
            response.request.header(AuthInterceptor.AUTH_HEADER) != authRepository.state.token
        ) {
            Logs.auth.i("[Authenticator] Token is already refreshed, just use it to retry")
            response.request.newBuilder().header(
                    AuthInterceptor.AUTH_HEADER,
                    authRepository.state.token
                )
                .build()
        } else {
            Logs.auth.i("[Authenticator] Try to refresh token")
            // Blocks the OkHttp thread while it refreshes. An empty string is treated as failure.
            val newToken = authRepository.refreshToken()
            if (newToken.isNotEmpty()) {
                Logs.auth.i("[Authenticator] Token successfully refreshed, retry")
                response.request.newBuilder().header(
                        AuthInterceptor.AUTH_HEADER,
                        newToken
                    ).build()
            } else {
                Logs.auth.e("[Authenticator] Refreshed token is empty")
                // With null there is no further retry, so the caller receives the original
                // rejected response.
                null
            }
        }
        return new
    }

    companion object {
        const val TIME_GAP_FOR_REFRESH = 5 * 60 * 1000 // 5 min
    }
}

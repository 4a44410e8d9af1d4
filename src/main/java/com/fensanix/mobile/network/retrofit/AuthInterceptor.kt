/*
 * Adds the stored token to every request except those marked "ignore". If the token was last
 * updated more than 25 minutes ago, it is refreshed first. The interceptor shares repository state
 * with AuthAuthenticator: refreshing early here avoids some rejections, and the authenticator
 * deals with any that still happen. The companion lock makes age checks and refreshes run one at a
 * time across all instances.
 */
package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.auth.AuthState
import com.fensanix.mobile.support.extensions.formatAsDate
import com.fensanix.mobile.support.log.Logs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject

class AuthInterceptor @Inject constructor(
    private val authRepository: AuthRepository,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // Callers opt out of authentication by setting this header to "ignore". The marker is
        // stripped so the server never sees it, and no token check or refresh runs.
        if (VALUE_IGNORE == original.header(AUTH_HEADER)) {
            return chain.proceed(original.newBuilder().removeHeader(AUTH_HEADER).build())
        }

        Logs.auth.d("[Interceptor.Token] Before perform request (ts=" + java.lang.System.currentTimeMillis() + ")")
        if (REFRESH_TOKEN) {
            // The state is read inside the lock so that threads waiting here see whatever the
            // previous holder stored.
            synchronized(mLock) {
                val state = authRepository.state
                // Example: an update 26 minutes ago gives 1,560,000 ms, which is more than
                // 1,500,000, so a refresh runs. At exactly 25 minutes it does not, because the
                // comparison is strict.
                if (System.currentTimeMillis() - state.tokenUpdateLocalTime > REFRESH_TOKEN_TIMEOUT) {
                    Logs.auth.d("[Interceptor.Token] Token before refresh")
                    val refreshedToken: String = authRepository.refreshToken()
                    // A failed refresh does not stop the request. It goes out with whatever token
                    // is stored, and a rejection then reaches the authenticator.
                    if (refreshedToken.isNotEmpty()) {
                        Logs.auth.d("[Interceptor.Token] Token successfully refreshed before first request")
                    } else {
                        Logs.auth.d("[Interceptor.Token] Can not refresh token before first request")
                    }
                    Logs.auth.d("[Interceptor.Token] Token after refresh")
                } else {
                    Logs.auth.d("[Interceptor.Token] No need to refresh token")
                }
            }
        }
        Logs.auth.d("[Interceptor.Token] After check token (ts=" + java.lang.System.currentTimeMillis() + ")")
        // Re-read after the lock so the header carries any token that was just refreshed.
        val state = authRepository.state
        printTokenExpireDate(state)
        val request = original.newBuilder()
            .addHeader(AUTH_HEADER, state.token)
            .build()

        return chain.proceed(request)
    }

    private fun printTokenExpireDate(state: AuthState) {
        val formatAsDate = state.expiredAt.formatAsDate()
        val nowAsData = System.currentTimeMillis().formatAsDate()
        Logs.auth.i("[Interceptor] Token expire date is " + formatAsDate + "(" + (state.expiredAt / 1000) + "), now " + nowAsData + "(" + (System.currentTimeMillis() / 1000) + ")")
    }

    companion object {
        /**
         * A compile-time switch for the early-refresh block.
         */
        const val REFRESH_TOKEN = true
        const val REFRESH_TOKEN_TIMEOUT = 1500000 // 25 min
        /**
         * A single monitor for all instances. It is separate from the monitor AuthAuthenticator
         * synchronizes on.
         */
        val mLock = Any()
        const val AUTH_HEADER = "Authorization"
        const val VALUE_IGNORE = "ignore"
    }
}

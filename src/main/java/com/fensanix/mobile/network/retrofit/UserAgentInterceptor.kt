/*
 * Replaces the User-Agent of each outgoing request with one built from fixed app identifiers plus
 * the device's manufacturer, model, Android release and SDK level.
 */
package com.fensanix.mobile.network.retrofit

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // Removing any existing value first means the request carries exactly this one User-Agent.
        val requestBuilder: Request.Builder = originalRequest.newBuilder().removeHeader(
            USER_AGENT_HEADER
        )
        requestBuilder.addHeader(USER_AGENT_HEADER, getUserAgent(true))
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val USER_AGENT_HEADER = "User-Agent"
        /**
         * The flag only picks the network label: true yields the OkHttp label, false yields
         * "WebSocket". It is static and public, so Java code can build the same string without an
         * interceptor.
         */
        @JvmStatic
        fun getUserAgent(useOkHttp: Boolean): String {
            return "JivoApp-Android/4.25.1,492502061" +
                    " (Mobile; Device=" + Build.MANUFACTURER + "/" + Build.MODEL + "; Platform=Android/" + Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT + "; Network=" +
                    (if (useOkHttp) "OkHttp/4.12.0" else "WebSocket") +
                    ")"
        }
    }
}

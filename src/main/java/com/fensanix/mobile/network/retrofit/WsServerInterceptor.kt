/*
 * Sends every request to the socket host held by Lib, using the port given in that address. The
 * scheme, path and query are kept.
 */
package com.fensanix.mobile.network.retrofit

import com.fensanix.agentapp.app.ui.app.Lib
import okhttp3.Interceptor
import okhttp3.Response

class WsServerInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val modifiedUrl = request.url.newBuilder().apply {
            // sockUrl must be set before any request, or the non-null assertion throws.
            val wsUrl = Lib.get().sockUrl!!
            // Socket address may carry an explicit port as "host:port"
            if (wsUrl.contains(":")) {
                // For example, "h:8443" gives host "h" and port 8443. A non-numeric port throws
                // NumberFormatException.
                val split = wsUrl.split(":")
                host(split[0]).port(split[1].toInt())
            } else host(wsUrl)
        }.build()
        val modifiedRequest = request.newBuilder().url(modifiedUrl).build()
        return chain.proceed(modifiedRequest)
    }
}

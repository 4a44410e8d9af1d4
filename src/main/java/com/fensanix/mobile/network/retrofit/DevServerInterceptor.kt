/*
 * When a dev server name is stored, moves each request to that dev environment by rewriting its
 * host. With a blank name, requests pass through unchanged.
 */
package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.model.storage.SharedStorage
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class DevServerInterceptor(private val storage: SharedStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedRequest = if (storage.devServer.isNotBlank()) {
            replaceHost(chain.request(), storage.devServer)
        } else {
            chain.request()
        }
        return chain.proceed(modifiedRequest)
    }

    private fun replaceHost(oldRequest: Request, devServer: String): Request {
        // Every "api" substring in the host is replaced. For example, devServer "alpha" turns
        // "api.x" into "api.alpha.dev.x". A host without "api" stays as it is, and the scheme,
        // port, path and query are kept.
        val apiSubdomain = oldRequest.url.host.replace("api", "api.$devServer.dev")
        val newUrl = oldRequest.url.newBuilder()
            .host(apiSubdomain)
            .build()
        Timber.i("Change host from ${oldRequest.url.host} to ${newUrl.host}")
        return oldRequest.newBuilder().url(newUrl).build()
    }
}

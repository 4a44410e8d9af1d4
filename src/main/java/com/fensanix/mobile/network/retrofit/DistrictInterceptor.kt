package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.R
import com.fensanix.mobile.model.storage.SharedStorage
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Sends requests to the host of the region stored in SharedStorage.endpoint ("ru" or "eu"): the
 * service domain of the request host is replaced by the region's one, sub-domains (api, a dev
 * server) are kept. A stored endpoint written as a URL with scheme (and port), e.g.
 * "http://10.0.2.2:8080", sends every request to that server instead. An unknown or empty
 * endpoint leaves the request untouched.
 */
class DistrictInterceptor(private val storage: SharedStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val stored = storage.endpoint
        val url = request.url
        val newUrl = endpoints[stored]?.let { endpoint ->
            // The last two labels are the service domain, e.g. "api.x.dev.service.example".
            val labels = url.host.split(".")
            val prefix = labels.dropLast(2).joinToString(".")
            val host = if (prefix.isEmpty()) endpoint.host.removePrefix(".") else prefix + endpoint.host
            url.newBuilder().host(host).build()
        } ?: stored.takeIf { it.contains("://") }?.toHttpUrlOrNull()?.let { server ->
            url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        } ?: return chain.proceed(request)

        if (newUrl.host != url.host) Timber.i("Change host from ${url.host} to ${newUrl.host}")
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }

    companion object {
        /**
         * Regions by code; hosts start with a dot so they can follow a sub-domain.
         */
        val endpoints: Map<String, Endpoint> = linkedMapOf(
            "ru" to Endpoint("ru", R.string.endpoint_ru, ".chatservice.example"),
            "eu" to Endpoint("eu", R.string.endpoint_eu, ".chatservice-eu.example"),
        )
    }
}

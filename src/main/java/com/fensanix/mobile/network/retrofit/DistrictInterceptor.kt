package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.R
import com.fensanix.mobile.model.storage.SharedStorage
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request to the region the user chose: the service domain of the request host (its last
 * two labels) is replaced by the domain of the stored endpoint; sub-domains (api, a dev server) are
 * kept. An unknown or empty endpoint leaves the request unchanged.
 * A stored endpoint written as a URL with scheme and port (e.g. "http://10.0.2.2:8080", a stand-in
 * server) sends every request to that server.
 */
class DistrictInterceptor(private val storage: SharedStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = storage.endpoint.takeIf { it.contains("://") }?.toHttpUrlOrNull()
        if (server != null) {
            val serverUrl = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            return chain.proceed(request.newBuilder().url(serverUrl).build())
        }
        val target = endpoints[storage.endpoint] ?: return chain.proceed(request)
        val host = request.url.host
        // The last two labels are the service domain, e.g. "api.x.dev.service.example".
        val prefix = host.split(".").dropLast(2).joinToString(".")
        val newHost = if (prefix.isEmpty()) target.host.removePrefix(".") else prefix + target.host
        if (newHost == host) {
            return chain.proceed(request)
        }
        val newUrl = request.url.newBuilder().host(newHost).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }

    companion object {
        val endpoints: Map<String, Endpoint> = linkedMapOf(
            "ru" to Endpoint("ru", R.string.endpoint_title_ru, ".vendor.example"),
            "eu" to Endpoint("eu", R.string.endpoint_title_eu, ".vendor-eu.example"),
        )
    }
}

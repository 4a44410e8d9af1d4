package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.R
import com.fensanix.mobile.model.storage.SharedStorage
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request to the region the user chose: a host under a region's domain, or under a domain
 * the app's REST clients are built with (AuthModule, NetworkModule), is moved to the domain of the
 * stored endpoint, its sub-domains (api, a dev server) kept. Hosts under no known domain pass
 * unchanged, and so does every request under an unknown or empty endpoint.
 * A stored endpoint written as a URL with scheme and port (e.g. "http://10.0.2.2:8080", a local test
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
        // The domain the host stands under: a region's, or one the app's REST clients are built with.
        val domain = (endpoints.values.map { it.host } + serviceDomains).firstOrNull { ".$host".endsWith(it) }
        if (domain == null || domain == target.host) {
            return chain.proceed(request)
        }
        val newHost = ".$host".removeSuffix(domain).plus(target.host).removePrefix(".")
        val newUrl = request.url.newBuilder().host(newHost).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }

    companion object {
        val endpoints: Map<String, Endpoint> = linkedMapOf(
            "ru" to Endpoint("ru", R.string.endpoint_title_ru, ".vendor.example"),
            "eu" to Endpoint("eu", R.string.endpoint_title_eu, ".vendor-eu.example"),
        )
        private val serviceDomains = listOf(".chat-service.example", ".chatservice.example")
    }
}

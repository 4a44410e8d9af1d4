package com.fensanix.mobile.network.retrofit

import com.fensanix.mobile.R
import com.fensanix.mobile.model.storage.SharedStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests to the region (district) chosen in storage.endpoint: a request to one of the
 * known region hosts has that host suffix replaced by the chosen region's. Other hosts (and an
 * unknown stored code) are left untouched.
 */
class DistrictInterceptor(private val storage: SharedStorage) : Interceptor {

    companion object {
        /** Keyed by code; the order is the order shown in choosers. */
        val endpoints: Map<String, Endpoint> = linkedMapOf(
            "ru" to Endpoint("ru", R.string.Endpoint_Ru, ".chat-service.example"),
            "eu" to Endpoint("eu", R.string.Endpoint_Eu, ".chat-service-eu.example"),
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = endpoints[storage.endpoint] ?: return chain.proceed(request)
        val host = request.url.host
        val current = endpoints.values.firstOrNull { host.endsWith(it.host) }
        if (current == null || current == target) {
            return chain.proceed(request)
        }
        val newHost = host.removeSuffix(current.host) + target.host
        return chain.proceed(request.newBuilder().url(request.url.newBuilder().host(newHost).build()).build())
    }
}

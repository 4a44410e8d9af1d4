package com.fensanix.mobile.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import async.Schedulers
import com.fensanix.mobile.network.retrofit.ApiResponse
import java.util.TreeMap

/**
 * A HEAD request: emits onStart's value, then success with what the handler makes of the response
 * headers. A failed or missing response is no error; the handler then gets no headers. Header
 * names are matched ignoring case, as in HTTP.
 */
class HeadResource<R> private constructor(
    schedulers: Schedulers,
    onStart: () -> Resource<R>,
    call: () -> LiveData<ApiResponse<Void>>,
    handler: (Map<String, List<String>>) -> R
) {

    private val result = MediatorLiveData<Resource<R>>()

    init {
        schedulers.ui.execute {
            result.value = onStart()
            val source = call()
            result.addSource(source) { response ->
                result.removeSource(source)
                val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
                if (response != null && response.isSuccessful) {
                    response.headers?.let { headers.putAll(it) }
                }
                result.value = Resource.success(handler(headers))
            }
        }
    }

    fun asLiveData(): LiveData<Resource<R>> = result

    class Builder(private val schedulers: Schedulers) {

        /**
         * The value shown while the request runs; its type is the resource's type.
         */
        fun <R> onStart(call: () -> Resource<R>): StartedBuilder<R> = StartedBuilder(schedulers, call)
    }

    class StartedBuilder<R> internal constructor(
        private val schedulers: Schedulers,
        private val onStart: () -> Resource<R>
    ) {
        private var apiCall: (() -> LiveData<ApiResponse<Void>>)? = null
        private var responseHandler: ((Map<String, List<String>>) -> R)? = null

        fun apiCall(call: () -> LiveData<ApiResponse<Void>>): StartedBuilder<R> {
            apiCall = call
            return this
        }

        fun handleResponse(handler: (Map<String, List<String>>) -> R): StartedBuilder<R> {
            responseHandler = handler
            return this
        }

        fun build(): HeadResource<R> = HeadResource(
            schedulers,
            onStart,
            requireNotNull(apiCall) { "You need to declare apiCall method" },
            requireNotNull(responseHandler) { "You need to declare handleResponse method" }
        )
    }
}

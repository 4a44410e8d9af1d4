/*
 * Loads an IntArray of amplitudes through a LiveData call and exposes the outcome as LiveData of
 * Resource. On the ui executor it first emits whatever onStartCall returns. It then observes the
 * LiveData from createCall for its first value only, and maps that value through handleResponse
 * into a success Resource. Subclasses supply the three steps, or Builder wraps three lambdas into
 * an anonymous subclass.
 */
package com.fensanix.mobile.network.resource

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import async.Schedulers
import com.fensanix.mobile.network.retrofit.ApiResponse

abstract class AudioPreviewResource<R>(schedulers: Schedulers) {

    private val result = MediatorLiveData<Resource<R>>()

    init {
        schedulers.ui.execute {
            setValue(onStartCall())
            val dbSource: LiveData<ApiResponse<IntArray>> = createCall()

            // The source is removed on its first value, so only one response is handled per
            // resource.
            result.addSource(dbSource) { response ->
                result.removeSource(dbSource)

                // A null body on a successful response becomes an empty array. A null or failed
                // response also reaches handleResponse as an empty array, so every outcome ends in
                // Resource.success.
                if (response != null && response.isSuccessful) {
                    setValue(Resource.success(handleResponse(response.body ?: intArrayOf())))
                } else {
                    setValue(Resource.success(handleResponse(intArrayOf())))
                }
            }
        }
    }

    /**
     * 1. On start new fetch.
     */
    @MainThread
    protected abstract fun onStartCall(): Resource<R>

    /**
     * 2. Create network query.
     */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<IntArray>>

    /**
     * 3. Handles response.
     */
    protected abstract fun handleResponse(amplitudes: IntArray): R


    /**
     * Skips the write when the new Resource equals the current one, using Resource's equals, so
     * observers are not notified again with an equal value.
     */
    @MainThread
    private fun setValue(newValue: Resource<R>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData(): LiveData<Resource<R>> = result

    class Builder<R>(private val schedulers: Schedulers) {

        private var onStartCall: (() -> Resource<R>)? = null
        private var apiCall: (() -> LiveData<ApiResponse<IntArray>>)? = null
        private var responseHandler: ((IntArray) -> R)? = null

        fun onStart(call: () -> Resource<R>): Builder<R> {
            onStartCall = call
            return this
        }

        fun apiCall(call: () -> LiveData<ApiResponse<IntArray>>): Builder<R> {
            apiCall = call
            return this
        }

        fun handleResponse(call: (IntArray) -> R): Builder<R> {
            responseHandler = call
            return this
        }

        /**
         * Each override checks its lambda with requireNotNull. A step left unset therefore throws
         * IllegalArgumentException only when the base init calls it on the ui executor, not in
         * build.
         */
        fun build(): AudioPreviewResource<R> = object : AudioPreviewResource<R>(schedulers) {
            override fun onStartCall(): Resource<R> {
                requireNotNull(onStartCall) { "You need to declare onStart method" }
                return onStartCall!!()
            }

            override fun createCall(): LiveData<ApiResponse<IntArray>> {
                requireNotNull(apiCall) { "You need to declare apiCall method" }
                return apiCall!!()
            }

            override fun handleResponse(amplitudes: IntArray): R {
                requireNotNull(responseHandler) { "You need to declare handleResponse method" }
                return responseHandler!!(amplitudes)
            }
        }
    }
}

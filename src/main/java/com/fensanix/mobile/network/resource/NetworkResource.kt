package com.fensanix.mobile.network.resource

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import async.Schedulers
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.network.retrofit.ApiResponse
import com.fensanix.mobile.network.retrofit.error.JivoApiException

/**
 * A network call without a cache: emits loading, then success with what the response handler made
 * of the body, or error. Everything, the handlers included, runs on the ui scheduler.
 *
 * Built in steps, each fixing one type: Builder(schedulers).createCall { api... } gives the
 * request type, handleResponse { body -> result } the result type.
 */
class NetworkResource<ResultType, RequestType> private constructor(
    schedulers: Schedulers,
    private val call: () -> LiveData<ApiResponse<RequestType>>,
    private val handler: (RequestType) -> ResultType?,
    private val falseHandler: ((RequestType) -> Map<String, String>)?
) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        schedulers.ui.execute {
            result.value = Resource.loading()
            val apiResponse = call()
            result.addSource(apiResponse) { response ->
                result.removeSource(apiResponse)
                result.value = handle(response)
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @MainThread
    private fun handle(response: ApiResponse<RequestType>?): Resource<ResultType> {
        if (response == null) {
            return Resource.error(null, IllegalStateException("There is no api response"))
        }
        if (!response.isSuccessful) {
            val throwable = response.throwable
                ?: IllegalStateException("Request failed with code ${response.code}")
            return Resource.error(null, throwable)
        }
        // Retrofit gives no body only for Void calls (e.g. logout) and 204/205 replies: the handler gets null.
        @Suppress("UNCHECKED_CAST")
        val body = response.body
            ?: return Resource.success(handler(null as RequestType))
        // A body with "ok": false becomes an api error only when handleFalseResponse was given;
        // otherwise the response handler sees it like any other body.
        if (falseHandler != null && body is Response && !body.isOk) {
            return Resource.error(null, JivoApiException.from(falseHandler.invoke(body)))
        }
        return Resource.success(handler(body))
    }

    class Builder(private val schedulers: Schedulers) {

        fun <RequestType> createCall(
            call: () -> LiveData<ApiResponse<RequestType>>
        ): CallBuilder<RequestType> = CallBuilder(schedulers, call)
    }

    class CallBuilder<RequestType> internal constructor(
        private val schedulers: Schedulers,
        private val call: () -> LiveData<ApiResponse<RequestType>>
    ) {

        /**
         * The handler may give null, which is passed on as success without data.
         */
        fun <ResultType> handleResponse(
            handler: (RequestType) -> ResultType?
        ): ResponseBuilder<ResultType, RequestType> = ResponseBuilder(schedulers, call, handler)
    }

    class ResponseBuilder<ResultType, RequestType> internal constructor(
        private val schedulers: Schedulers,
        private val call: () -> LiveData<ApiResponse<RequestType>>,
        private val handler: (RequestType) -> ResultType?
    ) {

        private var falseHandler: ((RequestType) -> Map<String, String>)? = null

        /**
         * Turns a body whose "ok" is false into an error; the handler maps it to error keys and
         * their messages.
         */
        fun handleFalseResponse(
            falseHandler: (RequestType) -> Map<String, String>
        ): ResponseBuilder<ResultType, RequestType> {
            this.falseHandler = falseHandler
            return this
        }

        fun build(): NetworkResource<ResultType, RequestType> =
            NetworkResource(schedulers, call, handler, falseHandler)
    }
}

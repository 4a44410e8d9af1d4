/*
 * Runs a blocking Retrofit Call on the calling thread and returns what onSuccess makes of an ok
 * AuthResponse. Every other outcome goes to onError and yields null. It is set up like SingleCall:
 * set the callbacks, then call.
 */
package com.fensanix.mobile.network.resource

import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.network.retrofit.error.CodeApiException
import com.fensanix.mobile.network.retrofit.error.JivoApiException
import retrofit2.Call

class SingleSyncCall<T, P, R>(val params: P) {

    private var beforeStartCallback: ((params: P) -> Boolean)? = null
    private var apiCall: ((params: P) -> Call<T>)? = null
    private var successCallback: ((value: T) -> R)? = null
    private var errorCallback: ((error: Throwable) -> Unit)? = null

    fun beforeStart(callback: (params: P) -> Boolean) {
        beforeStartCallback = callback
    }

    fun apiCall(callback: (params: P) -> Call<T>) {
        apiCall = callback
    }

    fun onSuccess(callback: (value: T) -> R) {
        successCallback = callback
    }

    fun onError(callback: (error: Throwable) -> Unit) {
        errorCallback = callback
    }

    fun call(): R? {
        // beforeStart must be set and return true; otherwise nothing runs and null is returned.
        if (beforeStartCallback?.invoke(params) == true) {
            try {
                val call = apiCall?.invoke(params)
                    ?: throw IllegalArgumentException(
                        "You need to set api call method"
                    )
                // Call.execute is synchronous, so call blocks its thread until the response or a
                // failure arrives.
                val response = call.execute()
                if (response.isSuccessful) {
                    (response.body() as? AuthResponse)?.let { body ->
                        if (body.ok) {
                            @Suppress("UNCHECKED_CAST")
                            return successCallback?.invoke(body as T)
                        } else {
                            // Error names become keys mapped to empty strings; unlike SingleCall,
                            // no session id is added.
                            errorCallback?.invoke(
                                JivoApiException.from(
                                    body.errors.associateBy({ it }, { "" })
                                )
                            )
                        }
                    } ?: errorCallback?.invoke(
                        IllegalStateException("Body is not instance of AuthResponse class")
                    )
                } else {
                    // A non-2xx response is reported with its HTTP code and message.
                    errorCallback?.invoke(CodeApiException(response.code(), response.message()))
                }
            } catch (exception: Exception) {
                // Network failures, a missing apiCall and exceptions thrown by onSuccess all end
                // up here.
                errorCallback?.invoke(exception)
            }
        }
        // Reached on every path except an ok AuthResponse body.
        return null
    }
}

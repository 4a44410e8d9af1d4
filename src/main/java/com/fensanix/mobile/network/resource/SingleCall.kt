/*
 * Runs one LiveData-based API call on the UI scheduler and routes its AuthResponse outcome to the
 * success or error callback. Callers set beforeStart, apiCall, onSuccess and onError, then call
 * execute. execute resets the Boolean mediator to false, attaches the api source, and observes the
 * mediator forever. The mediator turns true once a response is handled, and the observer then
 * removes itself.
 */
package com.fensanix.mobile.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import com.fensanix.mobile.network.retrofit.error.JivoApiException

class SingleCall<T, P>(private val schedulers: Schedulers, val params: P) {

    /**
     * The request runs only when this returns true; if it is left unset, no request is made.
     */
    private var beforeStartCallback: ((params: P) -> Boolean)? = null
    private var apiCall: ((params: P) -> LiveData<ApiResponse<T>>)? = null
    private var successCallback: ((value: T) -> Unit)? = null
    private var errorCallback: ((error: Throwable) -> Unit)? = null

    /**
     * Holds false while a call is pending and true once its response has been handled.
     */
    private val result = MediatorLiveData<Boolean>()

    fun beforeStart(callback: (params: P) -> Boolean) {
        beforeStartCallback = callback
    }

    fun apiCall(callback: (params: P) -> LiveData<ApiResponse<T>>) {
        apiCall = callback
    }

    fun onSuccess(callback: (value: T) -> Unit) {
        successCallback = callback
    }

    fun onError(callback: (error: Throwable) -> Unit) {
        errorCallback = callback
    }

    fun execute() {
        schedulers.ui.execute {
            result.value = false
            createCall()
            // Observing keeps the mediator active so its api source gets delivered
            subscribe()
        }
    }

    private fun createCall(): Boolean {
        if (result.value == true) return false
        if (beforeStartCallback?.invoke(params) == true) {
            val apiResult = apiCall?.invoke(params) ?: throw IllegalArgumentException(
                "You need to set api call method"
            )
            // The source is removed on its first emission, so a later emission cannot run the
            // callbacks twice.
            result.addSource(apiResult) { response ->
                result.removeSource(apiResult)
                if (response != null) {
                    if (response.isSuccessful) {
                        val body = response.body
                        // Only AuthResponse bodies are understood; any other successful body is
                        // reported to onError.
                        if (body is AuthResponse) {
                            if (body.ok) {
                                @Suppress("UNCHECKED_CAST")
                                successCallback?.invoke(body as T)
                            } else {
                                // Each error name becomes a key with an empty value. A non-blank
                                // session id is added under "sessionId", so errors [a] with
                                // session s give {a="", sessionId="s"}. Duplicate names collapse
                                // into one key in toMap.
                                val errorMap = body.errors.map { Pair(it, "") }
                                    .toMutableList()
                                val sessionId = body.sessionId
                                if (!sessionId.isNullOrBlank()) {
                                    errorMap.add(Pair("sessionId", sessionId))
                                }
                                errorCallback?.invoke(JivoApiException.from(errorMap.toMap()))
                            }
                        } else {
                            errorCallback?.invoke(IllegalStateException("Body is not instance of AuthResponse class"))
                        }
                    } else {
                        // A failed response reports only its throwable; when that is null, no
                        // callback runs.
                        response.throwable?.let {
                            errorCallback?.invoke(it)
                        }
                    }
                } else {
                    errorCallback?.invoke(IllegalStateException("There is no api response"))
                }
                // Set after every handled response so the observer added by subscribe detaches.
                result.value = true
            }
            return true
        } else {
            return false
        }
    }

    private fun subscribe() {
        // observeForever ignores lifecycle, so this observer stays attached until the mediator
        // emits true.
        result.observeForever(
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        result.removeObserver(this)
                    }
                }
            }
        )
    }
}

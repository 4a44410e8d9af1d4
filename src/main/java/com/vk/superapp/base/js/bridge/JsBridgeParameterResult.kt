/*
 * Holds either parsed bridge parameters or the exception from parsing, along with the raw JSON
 * data.
 */
package com.vk.superapp.base.js.bridge

import org.json.JSONException
import org.json.JSONObject

class JsBridgeParameterResult<T : BaseEvent.Parameters>(
    internal val value: Any?,
    val data: String?
) {

    class Failure(val exception: Throwable)

    companion object {

        fun <T : BaseEvent.Parameters> success(value: T, data: String?): JsBridgeParameterResult<T> {
            return JsBridgeParameterResult(value, data)
        }

        fun <T : BaseEvent.Parameters> failure(exception: Throwable, data: String?): JsBridgeParameterResult<T> {
            return JsBridgeParameterResult(Failure(exception), data)
        }
    }

    fun isSuccess(): Boolean = value !is Failure

    fun isFailure(): Boolean = value is Failure

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T {
        if (value is Failure) {
            throw value.exception
        }
        // Unchecked because T is erased, so a wrong type fails only where the caller uses the
        // value.
        return value as T
    }

    fun getRequestId(): String? = data?.let {
        try {
            // Returns an empty string when request_id is absent; null comes only from null data or
            // invalid JSON.
            JSONObject(it).optString("request_id")
        } catch (ignored: JSONException) {
            null
        }
    }
}

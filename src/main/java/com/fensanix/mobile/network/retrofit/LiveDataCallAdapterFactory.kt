/*
 * Retrofit asks each registered factory in turn. This one claims only LiveData return types and
 * passes the type inside ApiResponse to LiveDataCallAdapter.
 */
package com.fensanix.mobile.network.retrofit

import androidx.lifecycle.LiveData
import async.Schedulers
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts calls declared as LiveData<ApiResponse<T>> through LiveDataCallAdapter; other return
 * types are left to other factories.
 */
class LiveDataCallAdapterFactory(
    private val schedulers: Schedulers,
    private val responseFactory: ApiResponse.Factory
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory.
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        // A LiveData return not wrapping ApiResponse throws IllegalArgumentException instead of
        // falling through to another factory.
        require(getRawType(observableType) == ApiResponse::class.java) { "type must be ApiResponse" }
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        // For example, LiveData<ApiResponse<User>> yields User here.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType, schedulers, responseFactory)
    }
}

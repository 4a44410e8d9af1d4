package com.fensanix.mobile.network.retrofit.converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads a response body as an IntArray, one unsigned amplitude per byte (audio waveform
 * previews). Other types are left to the converters added after it.
 */
class IntArrayConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != IntArray::class.java) return null
        return Converter<ResponseBody, IntArray> { body ->
            body.use { it.bytes().map { byte -> byte.toInt() and 0xFF }.toIntArray() }
        }
    }

    companion object {
        @JvmStatic
        fun create(): IntArrayConverterFactory = IntArrayConverterFactory()
    }
}

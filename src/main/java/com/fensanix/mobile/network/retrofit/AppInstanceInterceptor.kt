/*
 * Stamps every outgoing request with a new random request id and, when the application has a
 * non-blank uuid, sets that uuid as the single instance header before passing the request on.
 */
package com.fensanix.mobile.network.retrofit

import com.fensanix.agentapp.app.JivoApplication
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.random.Random

class AppInstanceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val uuid = JivoApplication.get().uuid
        val builder = chain.request().newBuilder()
        builder.addHeader(REQUEST_ID_HEADER, getNextId())
        if (!uuid.isNullOrBlank()) {
            // The old value is removed first so the request carries one instance header. A null or
            // blank uuid leaves any header the caller set untouched.
            builder.removeHeader(APP_INSTANCE_HEADER).addHeader(APP_INSTANCE_HEADER, uuid)
        }

        return chain.proceed(builder.build())
    }


    private fun getNextId() : String {
        // Picks 13 characters from the 16 lowercase hex characters, giving something like
        // "3fa09c1b7e24d". Ids are random rather than sequential, so two requests could share one.
        val randomPart = IntRange(1, ID_LENGTH).map { Random.nextInt(0, ID_CHAR_POOL.size) }
                .map(ID_CHAR_POOL::get)
                .joinToString("")
        return "$randomPart"
    }

    companion object {
        const val REQUEST_ID_HEADER = "x-request-id"
        const val APP_INSTANCE_HEADER = "x-app-instance-id"
        const val ID_LENGTH = 13
        val ID_CHAR_POOL = ('a'..'f').plus('0'..'9')
    }
}

/*
 * Sends session update and terminate requests as JSON POST calls through a shared OkHttpConnector
 * and turns each HTTP exchange into a NetworkResponse. Both methods build the request with
 * makeUsualRequest and let the connector add headers. They then execute the call synchronously,
 * which blocks the calling thread, and store the status code in the connector's
 * httpResponseCodeNew before branching. A successful response with a body is parsed into
 * SessionIDResponse. A missing body, a non-2xx code or an IOException becomes
 * NetworkResponse.Error.
 */
package zaltafen.sdk.session.data.mappers

import android.util.Log

import java.io.IOException

import okhttp3.Request

import zaltafen.sdk.auth.network.okhttp.OkHttpConnector
import zaltafen.sdk.auth.network.parser.Parser
import zaltafen.sdk.global.network.NetworkResponse
import zaltafen.sdk.global.utils.extensions.makeUsualRequest
import zaltafen.sdk.session.data.models.requests.SessionIdRequest
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse

internal class SessionIdMapperImpl(private val okHttpConnector: OkHttpConnector) : SessionIdMapper {

    companion object {

        /**
         * Relative paths that ApiConstantProvider.getFullRequestUrl joins onto the base URL.
         */
        private const val SESSION_UPDATE_PATCH = "session/update"
        private const val SESSION_TERMINATE_PATCH = "session/terminate-by-id"
    }

    override fun sessionUpdate(sessionIdRequest: SessionIdRequest): NetworkResponse<SessionIDResponse> {
        val request = okHttpConnector.addHeaders(
            Request.Builder()
                .makeUsualRequest(SESSION_UPDATE_PATCH, sessionIdRequest)
        )
        return try {
            // use closes the response and its body when the block returns, so the stream must be
            // parsed inside this block.
            okHttpConnector.okHttpClient.newCall(request).execute().use { response ->
                okHttpConnector.httpResponseCodeNew = response.code
                // OkHttp counts codes 200 to 299 as successful.
                if (response.isSuccessful) {
                    okHttpConnector.logUidProvider.setFromResponse(response)
                    val stream = response.body?.byteStream()
                    // A successful response without a body becomes an Error carrying the HTTP
                    // status message.
                    if (stream != null) {
                        val parsed = Parser.parse(stream, SessionIDResponse::class.java)
                        Log.d("OkHttpConnector", okHttpConnector.responseSuccessLog(request, response))
                        // The stored code equals response.code for this call, since it was set
                        // just above.
                        NetworkResponse.Success(okHttpConnector.httpResponseCodeNew, parsed)
                    } else {
                        NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, response.message)
                    }
                } else {
                    Log.d("OkHttpConnector", okHttpConnector.responseErrorLog(request, response))
                    NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, response.message)
                }
            }
        } catch (e: IOException) {
            // httpResponseCodeNew is not updated when execute throws, so this Error carries
            // whatever code the connector last recorded.
            Log.e("OkHttpConnector", okHttpConnector.responseFailLog(request, e))
            NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, e.message ?: "Error message was empty")
        }
    }

    /**
     * Follows the same steps as sessionUpdate, differing only in the terminate-by-id path.
     */
    override fun sessionTerminate(sessionIdRequest: SessionIdRequest): NetworkResponse<SessionIDResponse> {
        val request = okHttpConnector.addHeaders(
            Request.Builder()
                .makeUsualRequest(SESSION_TERMINATE_PATCH, sessionIdRequest)
        )
        return try {
            okHttpConnector.okHttpClient.newCall(request).execute().use { response ->
                okHttpConnector.httpResponseCodeNew = response.code
                if (response.isSuccessful) {
                    okHttpConnector.logUidProvider.setFromResponse(response)
                    val stream = response.body?.byteStream()
                    if (stream != null) {
                        val parsed = Parser.parse(stream, SessionIDResponse::class.java)
                        Log.d("OkHttpConnector", okHttpConnector.responseSuccessLog(request, response))
                        NetworkResponse.Success(okHttpConnector.httpResponseCodeNew, parsed)
                    } else {
                        NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, response.message)
                    }
                } else {
                    Log.d("OkHttpConnector", okHttpConnector.responseErrorLog(request, response))
                    NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, response.message)
                }
            }
        } catch (e: IOException) {
            Log.e("OkHttpConnector", okHttpConnector.responseFailLog(request, e))
            NetworkResponse.Error(okHttpConnector.httpResponseCodeNew, e.message ?: "Error message was empty")
        }
    }

}

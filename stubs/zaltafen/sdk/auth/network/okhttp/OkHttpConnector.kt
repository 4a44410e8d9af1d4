// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): the HTTP client with the
// SDK's request headers, the last response code and log lines for requests.
package zaltafen.sdk.auth.network.okhttp

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.OkHttpClient
import zaltafen.sdk.global.network.loguid.LogUidProvider

internal class OkHttpConnector(
    val okHttpClient: OkHttpClient,
    val logUidProvider: LogUidProvider,
) {

    /**
     * Code of the last response received, 0 before any.
     */
    var httpResponseCodeNew: Int = 0

    /**
     * Adds the current log UID, so the server can tie its logs to this client's.
     */
    fun addHeaders(request: Request): Request =
        request.newBuilder()
            .header(LOG_UID_HEADER, logUidProvider.logUid)
            .build()

    fun responseSuccessLog(request: Request, response: Response): String =
        "${request.method} ${request.url} -> ${response.code}"

    fun responseErrorLog(request: Request, response: Response): String =
        "${request.method} ${request.url} -> ${response.code} ${response.message}"

    fun responseFailLog(request: Request, exception: IOException): String =
        "${request.method} ${request.url} failed: ${exception.message}"

    private companion object {
        const val LOG_UID_HEADER = "LogUid"
    }
}

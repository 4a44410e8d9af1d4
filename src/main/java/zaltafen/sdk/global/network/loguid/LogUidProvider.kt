/*
 * Keeps a log id: a random dashless UUID, replaced by a response's LogUid header.
 */
package zaltafen.sdk.global.network.loguid

import java.util.UUID

import okhttp3.Response

class LogUidProvider {

    var logUid: String = createUUid()

    fun setFromResponse(response: Response) {
        // A missing header returns early and keeps the previous value.
        logUid = response.headers[LOG_UID] ?: return
    }

    companion object {
        private const val DASH = "-"
        private const val LOG_UID = "LogUid"

        fun createUUid(): String = UUID.randomUUID().toString().replace(DASH, "")

    }

}

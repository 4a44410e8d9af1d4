// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): its analytics. Nothing is
// sent; events go to logcat.
package zaltafen.sdk.auth.analytics

import android.util.Log
import okhttp3.OkHttpClient
import zaltafen.sdk.auth.repo.DataSaver
import zaltafen.sdk.global.network.loguid.LogUidProvider

internal class ZaltaFenAnalyticsPlugin(
    private val httpClient: OkHttpClient,
    private val logUidProvider: LogUidProvider,
    private val dataSaver: DataSaver,
) {

    fun zaltaFenButtonBlock(reason: ZaltaFenBlockReason) {
        Log.i(TAG, "sign-in button blocked: $reason, channel ${dataSaver.channel}")
    }

    private companion object {
        const val TAG = "ZaltaFenAnalytics"
    }
}

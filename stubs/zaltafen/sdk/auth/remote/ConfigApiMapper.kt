// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): loads the server config.
// The vendor's config service is not used by this build, so loading always fails with a server
// error, which the config check treats as "not blocked".
package zaltafen.sdk.auth.remote

import java.net.URL
import zaltafen.sdk.auth.model.response.ConfigModel
import zaltafen.sdk.auth.network.okhttp.OkHttpConnector
import zaltafen.sdk.global.utils.exceptions.ZaltaFenServerException

internal class ConfigApiMapper(
    private val url: URL,
    private val okHttpConnector: OkHttpConnector,
) {

    @Throws(ZaltaFenServerException::class)
    fun loadConfig(): ConfigModel {
        throw ZaltaFenServerException(message = "Config service not available in this build: $url")
    }
}

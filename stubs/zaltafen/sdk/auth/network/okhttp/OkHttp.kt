// Stand-in for missing network helpers of the vendor sign-in SDK (zaltafen.sdk): the HTTP client
// that trusts the given trust manager, and JSON request bodies (Jackson, as the SDK's models carry
// Jackson annotations).
package zaltafen.sdk.auth.network.okhttp

import com.fasterxml.jackson.databind.ObjectMapper
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON = "application/json; charset=utf-8".toMediaType()

internal fun provideOkHttpClient(trustManager: X509TrustManager): OkHttpClient {
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf(trustManager), null)
    return OkHttpClient.Builder()
        .sslSocketFactory(sslContext.socketFactory, trustManager)
        .build()
}

internal fun toJsonBody(body: Any): RequestBody =
    ObjectMapper().writeValueAsString(body).toRequestBody(JSON)

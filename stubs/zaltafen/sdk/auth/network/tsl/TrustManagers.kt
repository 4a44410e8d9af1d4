// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): the trust manager for its
// HTTPS connections. The SDK's own certificates are not part of this build, so this is the
// platform's default trust manager, or null if the platform offers none.
package zaltafen.sdk.auth.network.tsl

import android.content.res.Resources
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal fun createTrustManagers(resources: Resources, includeSystemCertificates: Boolean): X509TrustManager? {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
}

// Stand-in for the vendor sign-in SDK's login manager (zaltafen.sdk.auth.login.ZaltaFenLoginManager),
// which the application has injected. The vendor's sign-in app is not part of this build: the
// stand-in answers at once, the way the vendor app does when it is done, by opening the app's
// own jivo://auth link with an authorization code and the state and nonce it was started with. The
// code is issued to the vendor account signed in to the vendor app ([ACCOUNT]) and names it.
package zaltafen.sdk.auth.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.UUID
import javax.inject.Inject

class ZaltaFenLoginManager @Inject constructor() {

    companion object {
        /** The vendor account signed in to the vendor app on this device. */
        const val ACCOUNT = "zaltafen-7001"
    }

    fun loginWithZaltaFen(activity: Activity, state: String, nonce: String) {
        val answer = Uri.Builder()
            .scheme("jivo")
            .authority("auth")
            .appendQueryParameter("code", "$ACCOUNT:${UUID.randomUUID()}")
            .appendQueryParameter("state", state)
            .appendQueryParameter("nonce", nonce)
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, answer).setPackage(activity.packageName))
    }
}

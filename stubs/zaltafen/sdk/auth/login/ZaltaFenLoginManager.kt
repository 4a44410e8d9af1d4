// Stand-in for the vendor sign-in SDK's login manager (zaltafen.sdk.auth.login.ZaltaFenLoginManager),
// which the application has injected. The vendor's sign-in app flow is not part of this build and
// the app calls none of its members.
package zaltafen.sdk.auth.login

import javax.inject.Inject

class ZaltaFenLoginManager @Inject constructor()

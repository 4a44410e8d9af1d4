// Stand-in for the push-marketing SDK's Firebase push provider
// (cloud.galvenor.galvenor_firebase.GalvenorFirebase).
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorFirebase : GalvenorPushService {
    override val tag: String = "FCM"
}

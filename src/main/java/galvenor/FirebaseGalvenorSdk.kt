package galvenor

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

import galvenor.impl.AbsGalvenorSdk

class FirebaseGalvenorSdk : AbsGalvenorSdk() {

    /**
     * Firebase is the only push provider this variant hands to the Galvenor SDK.
     */
    override fun getServices(): List<GalvenorPushService> =
        listOf<GalvenorPushService>(GalvenorFirebase)
}

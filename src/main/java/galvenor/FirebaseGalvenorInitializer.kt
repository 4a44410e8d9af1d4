package galvenor

import init.ServiceInitializer

/**
 * Registers a FirebaseGalvenorSdk under the GalvenorSdk interface key, so lookups by
 * GalvenorSdk::class.java return it.
 */
class FirebaseGalvenorInitializer : ServiceInitializer<GalvenorSdk>() {

    override fun createService(): GalvenorSdk = FirebaseGalvenorSdk()

    override val key: Class<GalvenorSdk> = GalvenorSdk::class.java
}

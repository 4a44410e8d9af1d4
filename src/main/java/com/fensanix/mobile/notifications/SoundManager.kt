/*
 * Contract for copying bundled notification sounds into device media storage.
 */
package com.fensanix.mobile.notifications

interface SoundManager {
    companion object {
        const val ASSETS_NOTIFICATIONS = "notifications"
    }

    fun extractSounds(ignoreExtracted: Boolean = false)
}

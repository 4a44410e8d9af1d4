/*
 * Called by SilentTokenHandler on its UI scheduler with a uuid and silent token.
 */
package com.fensanix.mobile.vk

interface SilentTokenReceiver {
    fun onSilentTokenReceived(uuid: String, silentToken: String)
}

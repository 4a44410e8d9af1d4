// Stand-in for the VK SDK entry point (com.vk.api.sdk.VK), which no registry here serves.
// Only what the app calls: the registered VK application id.
package com.vk.api.sdk

import android.content.Context

object VK {

    /**
     * No VK application is registered in this build, so the id is 0.
     */
    @JvmStatic
    fun getAppId(context: Context): Int = 0
}

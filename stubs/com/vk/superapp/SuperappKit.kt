// Stand-in for the VK SuperApp kit entry point. It only keeps the configuration: no VK sign-in
// flow is available in this build.
package com.vk.superapp

object SuperappKit {

    @Volatile
    var config: SuperappKitConfig? = null
        private set

    @JvmStatic
    fun init(config: SuperappKitConfig) {
        this.config = config
    }
}

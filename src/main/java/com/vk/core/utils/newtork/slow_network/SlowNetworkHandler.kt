/*
 * Holds a slow-network callback, a handling strategy and a timeout, with a ten-second default
 * constant.
 */
package com.vk.core.utils.newtork.slow_network

interface SlowNetworkHandler {

    companion object SlowNetworkHandlerDefaults {
        const val SLOW_NETWORK_TIMEOUT_SECONDS = 10L
    }

    val onSlowNetwork: () -> Unit
    val slowNetworkHandlerStrategy: SlowNetworkHandlerStrategy
    val slowNetworkTimeoutSeconds: Long
}

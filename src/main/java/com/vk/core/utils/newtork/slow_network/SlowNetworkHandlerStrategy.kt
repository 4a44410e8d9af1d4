/*
 * Decides whether a slow-network event may be handled: Forever allows it whenever NetworkManager
 * reports a connection, and OneShotGlobal allows it only once per process.
 */
package com.vk.core.utils.newtork.slow_network

import com.vk.core.utils.newtork.NetworkManager

sealed interface SlowNetworkHandlerStrategy {

    fun canBeHandled(): Boolean

    object Forever : SlowNetworkHandlerStrategy {
        override fun canBeHandled(): Boolean =
            NetworkManager.isConnected()
    }

    object OneShotGlobal : SlowNetworkHandlerStrategy {

        private var notHandledYet = true

        override fun canBeHandled(): Boolean {
            val result = notHandledYet && NetworkManager.isConnected()
            // The flag is cleared only on a true result, so checks made while offline don't use up
            // the single handling.
            if (result) {
                notHandledYet = false
            }
            return result
        }
    }
}

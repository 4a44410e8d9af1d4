/*
 * Declares two parameterless event methods named for flexible and immediate updates.
 */
package jivo.sdk

interface TelemetrySdk {

    fun sendFlexibleUpdateEvent()

    fun sendImmediateUpdateEvent()
}

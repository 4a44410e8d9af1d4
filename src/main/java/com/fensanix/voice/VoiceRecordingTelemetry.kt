/*
 * Reports a single initialization event for voice recording telemetry.
 */
package com.fensanix.voice

interface VoiceRecordingTelemetry {
    fun sendInitEvent()
}

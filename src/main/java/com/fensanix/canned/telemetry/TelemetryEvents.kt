/*
 * Declares telemetry reports for download, upload and failed upload with count and error.
 */
package com.fensanix.canned.telemetry

interface TelemetryEvents {
    fun sendDownloadEvent()

    fun sendUploadEvent()

    fun sendUploadFailed(phraseCount: Int, err: String)
}

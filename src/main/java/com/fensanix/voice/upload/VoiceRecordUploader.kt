/*
 * A single entry point for uploading a recording described by UploadParams.
 */
package com.fensanix.voice.upload

interface VoiceRecordUploader {

    fun upload(params: UploadParams)
}

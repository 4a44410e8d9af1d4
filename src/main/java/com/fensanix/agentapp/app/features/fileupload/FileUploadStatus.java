package com.fensanix.agentapp.app.features.fileupload;

/**
 * ERROR is reset by retryUpload. ERROR_NETWORK is reset after a reconnect. ERROR_VIRUS is never
 * reset, so it stays final.
 */
public enum FileUploadStatus {
    NOT_STARTED, IN_PROGRESS, ERROR, ERROR_NETWORK, ERROR_VIRUS, SUCCESS, CANCEL
}

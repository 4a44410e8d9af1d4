package com.fensanix.agentapp.app.features.fileupload;

/**
 * ERROR and ERROR_NETWORK are reset by retryUpload; ERROR_NETWORK also after a reconnect.
 * ERROR_VIRUS is never reset, so it stays final.
 */
public enum FileUploadStatus {
    NOT_STARTED, IN_PROGRESS, ERROR, ERROR_NETWORK, ERROR_VIRUS, SUCCESS, CANCEL
}

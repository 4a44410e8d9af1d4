/*
 * Lists the states an upload item moves through, with network failures kept apart from other
 * errors.
 */
package com.fensanix.agentapp.app.fileupload;

public enum FileUploadStatus {
    NOT_STARTED, IN_PROGRESS, ERROR, ERROR_NETWORK, SUCCESS, CANCEL;
}

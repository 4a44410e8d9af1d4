/*
 * Two constants a FileSelectedData carries as its selection reason.
 */
package com.fensanix.agentapp.app.features.fileupload;

public enum FileSelectReason {
    LARGE_FILE, UPLOAD_DISABLED,
}

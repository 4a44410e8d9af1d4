/*
 * Lists the two reasons that can be attached to a selected file record.
 */
package com.fensanix.agentapp.app.fileupload;

public enum FileSelectReason {
    LARGE_FILE, UPLOAD_DISABLED
}

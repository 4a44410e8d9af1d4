/*
 * Holds the intent extra key under which picked media files are returned.
 */
package com.fensanix.agentapp.app.features.fileupload;

public interface FilePickConsts {
    String MEDIA_FILE_ARRAY_LIST = "MEDIA_FILE_ARRAY_LIST";
}

/*
 * Holds the intent extra key under which picked media files are passed back.
 */
package com.fensanix.agentapp.app.fileupload;

public interface FilePickConsts {
    String MEDIA_FILE_ARRAY_LIST = "MEDIA_FILE_ARRAY_LIST";
}

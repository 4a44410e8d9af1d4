/*
 * Read-only metadata for one media file, exposed by each upload record's getMediaFile.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.net.Uri;

public interface IMediaFileData {
    String getMimeType();

    Uri getFileUri();

    long getSize();

    String getFileName();

    int getWidth();

    int getHeight();

    int getDuration();

    int getMediaType();
}

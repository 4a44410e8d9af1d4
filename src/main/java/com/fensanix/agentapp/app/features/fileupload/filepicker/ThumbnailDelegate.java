/*
 * Lets callers request an image's thumbnail or read one already available.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

public interface ThumbnailDelegate {

    void getThumbnail(ImageData data);

    ThumbnailData getThumbnailData(ImageData data);
}

/*
 * Contract for requesting a thumbnail and reading one that is already cached.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

public interface ThumbnailDelegate {
    void getThumbnail(ImageData data);
    ThumbnailData getThumbnailData(ImageData data);
}

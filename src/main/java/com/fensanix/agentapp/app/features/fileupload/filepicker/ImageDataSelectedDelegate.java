/*
 * Callback through which a tapped gallery item is passed on as selected.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

public interface ImageDataSelectedDelegate {
    void imageDataSelected(ImageData data);
}

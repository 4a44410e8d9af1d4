/*
 * Defines the callback invoked when the user picks an image.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

public interface ImageDataSelectedDelegate {

    void imageDataSelected(ImageData data);
}

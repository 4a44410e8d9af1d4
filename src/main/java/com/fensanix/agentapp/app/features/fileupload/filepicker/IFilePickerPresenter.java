/*
 * Receives picker user actions, one per source, plus thumbnail and selection callbacks.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

public interface IFilePickerPresenter extends ThumbnailDelegate, ImageDataSelectedDelegate {
    void cameraInvoked();
    void documentInvoked();
    void videoInvoked();
    void audioInvoked();
    void photoInvoked();
}

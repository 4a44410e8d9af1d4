/*
 * Collects the picker's button actions and adds thumbnail and selection callbacks.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

public interface IFilePickerPresenter extends ThumbnailDelegate, ImageDataSelectedDelegate {

    void cameraInvoked();

    void videoInvoked();

    void audioInvoked();

    void documentInvoked();

    void photoInvoked();

}

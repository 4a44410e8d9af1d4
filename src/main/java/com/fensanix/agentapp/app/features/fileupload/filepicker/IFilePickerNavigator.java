/*
 * Declares the picker's screen transitions: camera capture into a holder, source pickers and
 * closing.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

public interface IFilePickerNavigator {
    void openCamera(FilePickerResolver.LastDataHolder holder);
    void openDocumentFolder();
    void openVideoFolder();
    void openAudioFolder();
    void openPhotoFolder();

    void close();
}

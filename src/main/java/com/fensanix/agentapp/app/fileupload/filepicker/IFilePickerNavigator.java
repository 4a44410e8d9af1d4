/*
 * Defines the launches the picker can start, plus close to end the screen.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

public interface IFilePickerNavigator {
    void openCamera(FilePickerResolver.LastDataHolder lastData);

    void openPhotoFolder();

    void openDocumentFolder();

    void close();

    void openVideoFolder();

    void openAudioFolder();
}

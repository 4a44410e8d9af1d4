/*
 * Display contract for the picker: shows images and thumbnails, toggles the camera option and
 * reports each kind of validation error.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import java.util.List;

public interface IFilePickerView {
    void show(List<ImageData> data);
    void showThumbnail(ThumbnailData data);
    void showCamera();
    void hideCamera();

    void showErrorNotAllowedExtension();
    void showErrorFileNameTooLong();
    void showErrorRestrictedCharacters();
    void showErrorFileSize();
}

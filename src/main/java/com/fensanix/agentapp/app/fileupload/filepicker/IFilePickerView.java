/*
 * Defines what a picker view must display: images, thumbnails, camera visibility and validation
 * errors for a chosen file.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import java.util.List;

public interface IFilePickerView {

    void show(List<ImageData> images);

    void showThumbnail(ThumbnailData data);

    void showErrorFileSize();

    void showErrorNotAllowedExtension();

    void showErrorFileNameTooLong();

    void showErrorRestrictedCharacters();

    void showCamera();

    void hideCamera();


}

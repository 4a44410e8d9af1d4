/*
 * Declares the data side of the picker: image lists, thumbnails and scan progress are published as
 * LiveData, while methods such as getImages, getThumbnail and rescanImages start the work; it also
 * checks file sizes against bounds.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.List;

public interface IFilePickerInteractor {

    Uri getPhotoUri();
    void getImages();
    int getCameraAvailability();
    LiveData<List<ImageData>> getImagesLiveData();
    LiveData<ThumbnailData> getThumbnailLiveData();
    LiveData<Object> getScanProcess();
    void getThumbnail(ImageData data);
    void rescanImages();
    void getInfoFromUri(ImageData imageData);
    ThumbnailData getThumbnailData(ImageData data);
    boolean isFileSizeInBounds(long size);
    boolean isFileSizeInBounds(File file);

}

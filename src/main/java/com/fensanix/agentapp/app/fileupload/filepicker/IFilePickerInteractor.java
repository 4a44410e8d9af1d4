/*
 * Defines the data operations that the picker's ViewModel needs; the void methods deliver their
 * results later through the LiveData getters.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.arch.lifecycle.LiveData;
import android.net.Uri;

import java.io.File;
import java.util.List;

public interface IFilePickerInteractor {
    int getCameraAvailability();

    void getImages();

    void rescanImages();

    void getThumbnail(ImageData data);

    Uri getPhotoUri();

    boolean isFileSizeInBounds(long size);

    boolean isFileSizeInBounds(File file);

    LiveData<Object> getScanProcess();

    LiveData<List<ImageData>> getImagesLiveData();

    LiveData<ThumbnailData> getThumbnailLiveData();

    ThumbnailData getThumbnailData(ImageData data);

    void getInfoFromUri(ImageData data);
}

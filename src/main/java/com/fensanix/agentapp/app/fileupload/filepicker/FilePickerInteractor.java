/*
 * Passes file-picker requests on to three components that it fetches once from the injector. The
 * device provider reports camera availability. The files provider handles folder rescans,
 * size-limit checks and the scan-result stream. The image provider loads image lists and
 * thumbnails. The void methods such as getImages and getThumbnail return nothing, so callers must
 * observe getImagesLiveData and getThumbnailLiveData for their results. The temp photo URI and
 * filling in an image's details go to a static file utility instead of the injected components.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.arch.lifecycle.LiveData;
import android.net.Uri;

import com.fensanix.agentapp.app.fileupload.FilesProvider;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoFileUtils;

import java.io.File;
import java.util.List;

public class FilePickerInteractor implements IFilePickerInteractor {

    IDeviceProvider provider;
    FilesProvider filesProvider;
    ImageProvider imageProvider;

    /**
     * Every later method calls one of these three fields, so each lookup must return a component
     * or those calls fail with a NullPointerException.
     */
    public FilePickerInteractor(FakeInjector injector){
        provider = injector.getComponent(IDeviceProvider.class);
        filesProvider = injector.getComponent(FilesProvider.class);
        imageProvider = injector.getComponent(ImageProvider.class);
    }

    @Override
    public int getCameraAvailability() {
        return provider.getCameraAvailability();
    }

    @Override
    public void getImages() {
        imageProvider.getImages();
    }

    @Override
    public void rescanImages() {
        filesProvider.rescanImagesFolder();
    }

    @Override
    public void getThumbnail(ImageData imageData) {
        imageProvider.getThumbnail(imageData);
    }

    @Override
    public Uri getPhotoUri() {
        // Builds the URI from the static file helper, not from an injected component.
        return JivoFileUtils.generateTempFileImageFile();
    }

    @Override
    public boolean isFileSizeInBounds(long size) {
        return filesProvider.isFileSizeInBounds(size);
    }

    @Override
    public boolean isFileSizeInBounds(File file) {
        return filesProvider.isFileSizeInBounds(file);
    }

    @Override
    public LiveData<Object> getScanProcess() {
        return filesProvider.getScanResult();
    }

    @Override
    public LiveData<List<ImageData>> getImagesLiveData() {
        return imageProvider.getImagesLiveData();
    }

    @Override
    public LiveData<ThumbnailData> getThumbnailLiveData() {
        return imageProvider.getImagesThumbnail();
    }

    @Override
    public ThumbnailData getThumbnailData(ImageData imageData) {
        return imageProvider.getThumbnailData(imageData);
    }

    /**
     * Fills the passed object in place and returns nothing, so the caller must keep using the same
     * ImageData instance.
     */
    @Override
    public void getInfoFromUri(ImageData data) {
        JivoFileUtils.fillData(data);
    }
}

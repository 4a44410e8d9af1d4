/*
 * Gives the file picker its device, file and image operations by forwarding to three providers
 * taken from a FakeInjector at construction. Camera availability comes from the device provider,
 * and size bounds and folder scans from FilesProvider. Image lists and thumbnails come from
 * ImageProvider, while photo URIs and metadata filling use JivoFileUtils static helpers. The
 * loading methods return nothing, and their results arrive through the LiveData getters.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.features.fileupload.FilesProvider;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoFileUtils;

import java.io.File;
import java.util.List;

/**
 * File picker interactor.
 */
public class FilePickerInteractor implements IFilePickerInteractor {

    IDeviceProvider provider;
    FilesProvider filesProvider;
    ImageProvider imageProvider;

    public FilePickerInteractor(FakeInjector injector) {
        // All three providers are resolved once here; the injector itself is not kept.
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
        // Calls a static JivoFileUtils helper rather than one of the providers.
        return JivoFileUtils.generateTempFileImageFile();
    }

    @Override
    public boolean isFileSizeInBounds(long size) {
        return filesProvider.isFileSizeInBounds(size);
    }

    @Override
    public boolean isFileSizeInBounds(File filepath) {
        return filesProvider.isFileSizeInBounds(filepath);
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
    public ThumbnailData getThumbnailData(ImageData data) {
        return imageProvider.getThumbnailData(data);
    }

    @Override
    public void getInfoFromUri(ImageData imageData) {
        // Fills the passed ImageData in place; nothing is returned.
        JivoFileUtils.fillData(imageData);
    }
}

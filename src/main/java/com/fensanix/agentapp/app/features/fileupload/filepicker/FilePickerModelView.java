/*
 * View model behind the picker dialog. It turns user actions into pick-type events, a selected
 * file and rescans, and exposes the image and thumbnail LiveData of the interactor it builds
 * itself. On creation it posts camera availability and observes scan results forever, so each scan
 * emission reloads the image list, until onCleared removes that observer. For camera picks it
 * keeps a LastDataHolder that the activity later hands to FilePickerResolver.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

import java.util.List;

public class FilePickerModelView extends ViewModel implements IFilePickerPresenter {
    private static final String STATE_CAMERA_PHOTO_URI = FilePickerModelView.class.getName() + "_STATE_PHOTO_URI";
    MutableLiveData<Boolean> isCameraAvailable = new MutableLiveData<>();
    MutableLiveData<JivoMediaFile> selectedFile = new MutableLiveData<>();
    /**
     * A SingleLiveEvent delivers a posted pick request once instead of replaying it to observers
     * that attach later, such as after onStop and onStart.
     */
    MutableLiveData<FilePickType> pickType = new SingleLiveEvent<>();
    IFilePickerInteractor interactor;
    private final LiveData<List<ImageData>> imagesLiveData;
    private final LiveData<ThumbnailData> thumbnailLiveData;
    private FilePickerResolver.LastDataHolder lastData;
    // Kept as one instance so the same observer can be removed in onCleared
    private final Observer<Object> rescanObserver = this::onRescan;

    public FilePickerModelView() {
        interactor = new FilePickerInteractor(new FakeInjector());
        // A value above 0 is treated as camera available. postValue delivers it later on the main
        // thread.
        isCameraAvailable.postValue(interactor.getCameraAvailability() > 0);
        interactor.getScanProcess()
            .observeForever(rescanObserver);
        imagesLiveData = interactor.getImagesLiveData();
        thumbnailLiveData = interactor.getThumbnailLiveData();
    }

    public MutableLiveData<FilePickType> getPickType() {
        return pickType;
    }

    public LiveData<List<ImageData>> getImagesLiveData() {
        return imagesLiveData;
    }

    public LiveData<ThumbnailData> getThumbnailLiveData() {
        return thumbnailLiveData;
    }

    private void onRescan(Object o) {
        interactor.getImages();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        interactor.getScanProcess()
            .removeObserver(rescanObserver);
    }

    @Override
    public void cameraInvoked() {
        // Each camera request gets a fresh holder that replaces the previous one. The same object
        // goes into the event and stays in lastData for getLastData.
        lastData = new FilePickerResolver.LastDataHolder();
        pickType.postValue(new FilePickType(FilePickType.CAMERA, lastData));
    }

    @Override
    public void audioInvoked() {
    }

    @Override
    public void videoInvoked() {
    }

    @Override
    public void documentInvoked() {
        pickType.postValue(new FilePickType(FilePickType.DOCUMENT, null));
    }

    @Override
    public void photoInvoked() {
        pickType.postValue(new FilePickType(FilePickType.IMAGE, null));
    }

    @Override
    public void getThumbnail(ImageData imageData) {
        interactor.getThumbnail(imageData);
    }

    @Override
    public ThumbnailData getThumbnailData(ImageData data) {
        return interactor.getThumbnailData(data);
    }

    public void onResume() {
        // Rescans first, then loads. When the scan emits, onRescan loads the list again.
        interactor.rescanImages();
        interactor.getImages();
    }

    public MutableLiveData<Boolean> getIsCameraAvailable() {
        return isCameraAvailable;
    }

    public MutableLiveData<JivoMediaFile> getSelectedFile() {
        return selectedFile;
    }

    @Override
    public void imageDataSelected(ImageData imageData) {
        // A size of 0 is taken as missing metadata, so the metadata is filled from the URI before
        // conversion to JivoMediaFile.
        if (imageData.getSize() == 0) {
            interactor.getInfoFromUri(imageData);
        }

        JivoMediaFile file = JivoMediaFile.fromImageData(imageData);
        selectedFile.postValue(file);
    }

    public FilePickerResolver.LastDataHolder getLastData() {
        return lastData;
    }
}

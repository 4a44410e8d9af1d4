/*
 * Holds the file picker's screen state across configuration changes and turns user actions into
 * observable events. The constructor publishes camera availability and subscribes to the scan
 * stream, so each finished rescan reloads the image list. Button handlers post a FilePickType for
 * the view to act on. The camera path also creates a LastDataHolder that the view later passes to
 * the navigator and the resolver. The view reads results through the exposed LiveData: the image
 * list, thumbnails and the selected file.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import com.fensanix.agentapp.app.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

import java.util.List;

public class FilePickerModelView extends ViewModel implements IFilePickerPresenter {

    private final static String STATE_CAMERA_PHOTO_URI = FilePickerModelView.class.getName() + "_STATE_PHOTO_URI";

    MutableLiveData<Boolean> isCameraAvailable = new MutableLiveData<>();

    MutableLiveData<JivoMediaFile> selectedFile = new MutableLiveData<>();

    /**
     * The field is declared as MutableLiveData but is created as a SingleLiveEvent, which the
     * button handlers below post pick requests to.
     */
    MutableLiveData<FilePickType> pickType = new SingleLiveEvent<>();

    /**
     * Created anew on each camera request and filled by the navigator with the target file and
     * MediaStore URI; getLastData hands it to the result resolver.
     */
    private FilePickerResolver.LastDataHolder lastData;

    IFilePickerInteractor interactor = new FilePickerInteractor(new FakeInjector());

    // Kept as one instance so the same observer can be removed in onCleared
    private final Observer<Object> rescanObserver = this::onRescan;

    private final LiveData<List<ImageData>> imagesLiveData;
    private final LiveData<ThumbnailData> thumbnailLiveData;

    /**
     * postValue lets the flag be set from any thread and delivers it later on the main thread.
     * observeForever needs no lifecycle owner, which is why onCleared must remove the same
     * observer instance, or the provider would keep this ViewModel alive.
     */
    public FilePickerModelView() {
        // A count above zero means at least one camera, for example 2 gives true and 0 gives
        // false.
        isCameraAvailable.postValue(interactor.getCameraAvailability() > 0);
        interactor.getScanProcess().observeForever(rescanObserver);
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

    /**
     * The payload is ignored; any emission from the scan stream only triggers a fresh image load.
     */
    private void onRescan(Object data) {
        interactor.getImages();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        interactor.getScanProcess().removeObserver(rescanObserver);
    }

    @Override
    public void cameraInvoked() {
        // A fresh holder per request keeps a cancelled or earlier capture from leaking its file or
        // URI into this one.
        lastData = new FilePickerResolver.LastDataHolder();
        pickType.postValue(new FilePickType(0, lastData));
    }

    @Override
    public void videoInvoked() {
    }

    @Override
    public void audioInvoked() {
    }

    @Override
    public void documentInvoked() {
        pickType.postValue(new FilePickType(2, null));
    }

    @Override
    public void photoInvoked() {
        pickType.postValue(new FilePickType(1, null));
    }

    @Override
    public void getThumbnail(ImageData data) {
        interactor.getThumbnail(data);
    }

    @Override
    public ThumbnailData getThumbnailData(ImageData data) {
        return interactor.getThumbnailData(data);
    }

    /**
     * Starts a rescan and loads the current images at once; when the rescan's result arrives,
     * onRescan loads the list a second time.
     */
    public void onResume(){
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
    public void imageDataSelected(ImageData data) {
     // A size of 0 is taken to mean the details are not filled yet, so they are read from the URI
     // first; this must happen before fromImageData builds the media file from this object.
     if(data.getSize() == 0) {
         interactor.getInfoFromUri(data);
     }
        JivoMediaFile file = JivoMediaFile.fromImageData(data);
        selectedFile.postValue(file);
    }

    public FilePickerResolver.LastDataHolder getLastData() {
        return lastData;
    }
}

/*
 * Dialog-style activity, sliding in from the bottom, that lets the user pick one file for upload
 * from a horizontal strip of gallery images or by launching the camera, photo or document pickers.
 * It holds no picking logic of its own. It observes LiveData from FilePickerModelView between
 * onStart and onStop and turns each emission into UI, a navigation call or a result. Storage-read
 * permission is checked on every onResume before the view model rescans images. Results from
 * launched pickers go through FilePickerResolver, and a chosen file is returned as a one-element
 * list.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ActFilepickerBinding;
import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.util.JivoViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * File picker dialog.
 * It shows recycler for photo folder and buttons to choose specific type of files.
 */
@Deprecated
public class FilePickerDialogActivity extends AppCompatActivity implements IFilePickerView {
    ImageGalleryRecyclerAdapter adapter;
    /**
     * Permission attempts left. handlePermission decrements it before checking, so at most two
     * requests are made before the third call gives up.
     */
    int retry = 3;
    private ActFilepickerBinding mBinding;
    private FilePickerModelView filePickerModelView;

    /**
     * Slides in from the bottom. onPause plays the matching slide-out when finishing. The picked
     * file comes back to the activity's onActivityResult under request code 1130.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(
            new Intent(activity, FilePickerDialogActivity.class), 1130,
            ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.abc_slide_in_bottom, 0).toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActFilepickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Fades the backdrop from transparent to a gray tint. Tapping that backdrop finishes the
        // activity without setting a result.
        JivoViewUtils.changeBackgroundColorAnimated(mBinding.root,
            android.R.color.transparent,
            R.color.gray_fade);
        // ViewModelProviders returns the same FilePickerModelView across configuration changes, so
        // the camera holder in lastData is kept while an external picker is open.
        filePickerModelView = ViewModelProviders.of(this).get(FilePickerModelView.class);
        mBinding.root.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Null means no availability value has arrived yet, so the camera button is left as it is.
        filePickerModelView.getIsCameraAvailable().observe(this, isAvailable -> {
            if (isAvailable == null) {
                return;
            }
            if (isAvailable) {
                showCamera();
            } else {
                hideCamera();
            }
        });

        filePickerModelView.getImagesLiveData().observe(this, this::show);

        filePickerModelView.getThumbnailLiveData().observe(this, this::showThumbnail);

        filePickerModelView.getPickType().observe(this, this::pickType);

        // Every observer registered in onStart is removed in onStop, so entering onStart again
        // does not add a second copy.
        filePickerModelView.getSelectedFile().observe(this, this::onSelected);
    }

    private void onSelected(JivoMediaFile uri) {
        Intent intent = new Intent();
        // The single picked file goes back as a one-element list under MEDIA_FILE_ARRAY_LIST, with
        // RESULT_OK.
        intent.putParcelableArrayListExtra(
            "MEDIA_FILE_ARRAY_LIST",
            new ArrayList<>(Collections.singleton(uri))
        );
        setResult(RESULT_OK, intent);
        finish();
    }

    private void pickType(FilePickType filePickType) {
        if (filePickType == null) {
            return;
        }
        // A navigator is built for each event. Only CAMERA passes a holder, which onActivityResult
        // later reads back through the view model. Unknown type values do nothing.
        FilePickerNavigator navigator = new FilePickerNavigator(this);
        switch (filePickType.getType()) {
            case FilePickType.CAMERA:
                navigator.openCamera(filePickType.getUriPath());
                break;
            case FilePickType.IMAGE:
                navigator.openPhotoFolder();
                break;
            case FilePickType.DOCUMENT:
                navigator.openDocumentFolder();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        filePickerModelView.getIsCameraAvailable().removeObservers(this);
        filePickerModelView.getThumbnailLiveData().removeObservers(this);
        filePickerModelView.getImagesLiveData().removeObservers(this);
        filePickerModelView.getPickType().removeObservers(this);
        filePickerModelView.getSelectedFile().removeObservers(this);
    }

    @Override
    public void showErrorFileSize() {
    }

    @Override
    public void showErrorRestrictedCharacters() {
    }

    @Override
    public void showErrorNotAllowedExtension() {
    }

    @Override
    public void showErrorFileNameTooLong() {
    }

    @Override
    public void show(List<ImageData> imageDataList) {
        // The recycler is built lazily on the first image list. showThumbnail relies on this
        // having happened because it uses adapter directly.
        if (adapter == null) {
            initializeRecycler();
        }
        adapter.setData(imageDataList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without read permission, each resume spends one attempt from retry. With it, the view
        // model rescans and reloads the images.
        if (hasPermission()) {
            filePickerModelView.onResume();
        } else {
            handlePermission();
        }
    }

    @Override
    public void showThumbnail(ThumbnailData data) {
        adapter.notifyItemChanged(data);
    }

    private void initializeRecycler() {
        adapter = new ImageGalleryRecyclerAdapter();
        adapter.setDelegate(filePickerModelView);
        adapter.setItemClickDelegate(filePickerModelView);
        mBinding.actFilepickerImageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.actFilepickerImageRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The resolver gets the view model's last camera holder, which is null if the camera
            // was never invoked. Any exception is logged and dropped, and the activity is not
            // finished here.
            new FilePickerResolver()
                .resolve(this, requestCode, resultCode, data, filePickerModelView.getLastData());
        } catch (Exception e) {
            Timber.e(e, "cannot resolve file pick %s", data);
        }
    }

    @Override
    public void showCamera() {
        mBinding.actFilepickerPhotoBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCamera() {
        mBinding.actFilepickerPhotoBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // The slide-out plays only when the activity is really finishing, matching the
            // slide-in used by start.
            overridePendingTransition(0, R.anim.abc_slide_out_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED;
    }

    protected void handlePermission() {
        // Example: the first resume without permission takes retry from 3 to 2 and requests, the
        // second takes it to 1 and requests again, and the third reaches 0 and finishes.
        retry--;
        if (retry == 0) {
            finish();
            return;
        }
        requestPermissions(new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 121);
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, for the read permission, is checked, and only request code
        // 121 triggers the rescan.
        if (permissions.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 121) {
                filePickerModelView.onResume();
            }
        }
    }
}

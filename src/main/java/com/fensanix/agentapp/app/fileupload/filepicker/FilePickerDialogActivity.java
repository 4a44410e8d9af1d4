/*
 * Bottom-sheet-style activity where the user picks one file for the caller: a camera shot, a
 * gallery image, a document, or an image from a horizontal strip. Clicks go to
 * FilePickerModelView, which answers through LiveData that onStart observes and onStop detaches; a
 * pick type opens the matching screen through FilePickerNavigator, and a selected file ends the
 * activity with a one-element list under "MEDIA_FILE_ARRAY_LIST". Results come back in
 * onActivityResult, either as a list from the 1130 request or as data that FilePickerResolver
 * turns into ImageData. Storage permission is checked on each resume and requested at most once
 * per instance.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.util.JivoViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FilePickerDialogActivity extends AppCompatActivity implements IFilePickerView {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.act_filepicker_image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.act_filepicker_photo_btn)
    View btnPhoto;
    @BindView(R.id.act_filepicker_document_txt)
    View txtDocument;
    @BindView(R.id.act_filepicker_photo_txt)
    View txtPhoto;

    ImageGalleryRecyclerAdapter adapter;
    private FilePickerModelView filePickerModelView;
    private boolean permissionRequested;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FilePickerDialogActivity.class);

        ActivityOptionsCompat optionsCompat =
            ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.design_bottom_sheet_slide_in, 0);

        // The options-Bundle overload of startActivityForResult needs API 16. Older versions start
        // without the slide-in animation. The picked file comes back under request code 1130.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, 1130, optionsCompat.toBundle());
        } else {
            activity.startActivityForResult(intent, 1130);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_filepicker);
        ButterKnife.bind(this);

        // Fades the backdrop in from transparent to gray_fade; onPause runs the reverse fade when
        // the activity finishes.
        JivoViewUtils
            .changeBackgroundColorAnimated(root, android.R.color.transparent, R.color.gray_fade);

        // ViewModelProviders returns the same model for this activity across configuration
        // changes, so state survives rotation.
        filePickerModelView = ViewModelProviders.of(this).get(FilePickerModelView.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null values are ignored, so the camera button keeps its current visibility until a real
        // answer arrives.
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
        filePickerModelView.getSelectedFile().observe(this, this::onSelected);
    }

    private void onSelected(final JivoMediaFile file) {
        final Intent intent = new Intent();
        // The extra needs an ArrayList, so the single file is wrapped in a one-element list.
        intent.putParcelableArrayListExtra("MEDIA_FILE_ARRAY_LIST",
                new ArrayList<>(Collections.singleton(file)));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void pickType(FilePickType filePickType) {
        if (filePickType == null) {
            return;
        }
        // A new navigator is made for each event; a type other than the three constants does
        // nothing.
        FilePickerNavigator filePickerNavigator = new FilePickerNavigator(this);
        switch (filePickType.getType()) {
            case FilePickType.CAMERA:
                filePickerNavigator.openCamera(filePickType.getUriPath());
                break;
            case FilePickType.IMAGE:
                filePickerNavigator.openPhotoFolder();
                break;
            case FilePickType.DOCUMENT:
                filePickerNavigator.openDocumentFolder();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart adds fresh observers on every start, so removing them here keeps exactly one set
        // active and stops duplicate callbacks.
        filePickerModelView.getIsCameraAvailable().removeObservers(this);
        filePickerModelView.getThumbnailLiveData().removeObservers(this);
        filePickerModelView.getImagesLiveData().removeObservers(this);
        filePickerModelView.getPickType().removeObservers(this);
        filePickerModelView.getSelectedFile().removeObservers(this);
    }

    /**
     * Tapping the dimmed backdrop closes the picker without setting a result, so the caller gets
     * RESULT_CANCELED.
     */
    @OnClick(R.id.root)
    public void rootClicked() {
        finish();
    }

    @Override
    public void show(List<ImageData> list) {
        // The adapter is built lazily on the first image list and reused for later lists.
        if (adapter == null) {
            initializeRecycler();
        }
        adapter.setData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermission()) {
            filePickerModelView.onResume();
        }
        else if (!permissionRequested) {
            // The flag is set before asking, so the resume that follows the permission dialog does
            // not ask again; after a denial the model is not resumed on later resumes.
            permissionRequested = true;
            handlePermission();
        }
    }

    @Override
    public void showThumbnail(ThumbnailData thumbnail) {
        adapter.notifyItemChanged(thumbnail);
    }


    @OnClick(R.id.act_filepicker_photo_btn)
    public void onCameraClicked() {
        filePickerModelView.cameraInvoked();
    }

    @OnClick(R.id.act_filepicker_document_txt)
    public void onDocumentClicked() {
        filePickerModelView.documentInvoked();
    }

    @OnClick(R.id.act_filepicker_photo_txt)
    public void onPhotoClicked() {
        filePickerModelView.photoInvoked();
    }

    private void initializeRecycler() {
        adapter = new ImageGalleryRecyclerAdapter();
        // The model view acts as both the adapter's delegate and its item-click handler.
        adapter.setDelegate(filePickerModelView);
        adapter.setItemClickDelegate(filePickerModelView);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1130 is the request code used by start(); only the first file of the returned list is
        // passed on.
        if (requestCode == 1130 && resultCode == RESULT_OK) {
            final ArrayList<JivoMediaFile> pickedFiles = data.getParcelableArrayListExtra("MEDIA_FILE_ARRAY_LIST");
            if (pickedFiles != null && pickedFiles.size() > 0) {
                onSelected(pickedFiles.get(0));
            }
        } else {
            try {
                // Any other request code, or a non-OK 1130 result, goes to the resolver together
                // with the model's last data; any exception is logged and the pick is dropped.
                final ImageData imageData = new FilePickerResolver()
                        .resolve(this, requestCode, resultCode, data, filePickerModelView.getLastData());
                if (imageData != null) {
                    // Posting runs the model update in a later main-thread message, after
                    // onActivityResult has returned.
                    txtDocument.post(new Runnable() {
                        @Override
                        public void run() {
                            filePickerModelView.imageDataSelected(imageData);
                        }
                    });
                }
            }
            catch (Exception ex) {
                Timber.e(ex, "cannot resolve file pick %s", data);
            }
        }
    }

    @Override
    public void showErrorNotAllowedExtension() {

    }

    @Override
    public void showErrorFileSize() {

    }

    @Override
    public void showErrorRestrictedCharacters() {

    }

    @Override
    public void showErrorFileNameTooLong() {

    }

    @Override
    public void showCamera() {
        btnPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCamera() {
        btnPhoto.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reverse fade and slide-out run only when finishing, so a pause for another screen
        // keeps the backdrop; the slide-out pairs with the slide-in used by start().
        if (isFinishing()) {
            JivoViewUtils.changeBackgroundColorAnimated(root, R.color.gray_fade, android.R.color.transparent);
            overridePendingTransition(0, R.anim.design_bottom_sheet_slide_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    protected void handlePermission() {
        // Before API 23 there are no runtime requests, so nothing is asked for here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 121 must match the code checked in onRequestPermissionsResult.
            requestPermissions(permissions, 121);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only the first result, the read permission, is checked; the write result does not affect
        // resuming the model.
        if (permissions.length != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                && requestCode == 121) {
            filePickerModelView.onResume();
        }
    }

}

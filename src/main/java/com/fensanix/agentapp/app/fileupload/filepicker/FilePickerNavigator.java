/*
 * Launches the activities that supply a file to the picker and, for the camera, prepares where the
 * photo will be written. openCamera creates a target file in the public Pictures directory,
 * registers it in MediaStore and hands the camera a FileProvider URI for it. It records the file
 * and the MediaStore URI in the caller's holder. Each launch uses a request code so
 * FilePickerResolver can tell the results apart when they come back through the activity.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.fensanix.agentapp.app.fileupload.ThumbnailFilePickerActivity;

import java.io.File;
import java.util.UUID;

public class FilePickerNavigator implements IFilePickerNavigator {

    /**
     * The resolver compares incoming request codes against these constants; the camera code is the
     * only one it handles separately.
     */
    public static final int CAMERA_PIC_REQUEST = 6146;
    public static final int PHOTO_PICk_REQUEST = 6147;
    public static final int VIDEO_PICK_REQUEST = 6148;
    public static final int AUDIO_PICK_REQUEST = 6149;

    private Activity view;

    public FilePickerNavigator(Activity activity) {
        this.view = activity;
    }

    @Override
    public void openCamera(FilePickerResolver.LastDataHolder holder) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        // The name takes the first 10 characters of a random UUID, hyphen included, for example
        // "1b4e28ba-2f1d-..." gives "/IMG_1b4e28ba-2.jpeg".
        String UUIDstring = "/IMG_" +
                UUID.randomUUID().toString().substring(0, 10) + ".jpeg";
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File file = new File(path.getAbsolutePath() + UUIDstring);
        // The authority, the package name plus ".fileprovider", must match a FileProvider declared
        // for the app, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(view,
                view.getApplicationContext()
                        .getPackageName() + ".fileprovider",
                file);
        ContentValues updateDetails = new ContentValues();
        updateDetails.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        updateDetails.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
                System.currentTimeMillis());
        // The row is inserted before the camera runs, so on cancel the resolver has to delete both
        // this URI and the file.
        Uri uri = view.getContentResolver().insert(collection, updateDetails);
        holder.lastFile = file;
        holder.lastUri = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        view.startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    @Override
    public void openVideoFolder() {

    }

    @Override
    public void openAudioFolder() {

    }

    @Override
    public void openPhotoFolder() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE restricts results to images that can be opened
        // as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        view.startActivityForResult(intent, PHOTO_PICk_REQUEST);
    }

    @Override
    public void openDocumentFolder() {
        Intent intent = new Intent(view, ThumbnailFilePickerActivity.class);
        view.startActivityForResult(intent, 1130);
    }

    @Override
    public void close() {
        view.finish();
    }
}

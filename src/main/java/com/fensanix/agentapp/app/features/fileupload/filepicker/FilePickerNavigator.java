/*
 * Starts the system activities the picker relies on and closes its host. For capture it prepares
 * an output file, records it in the shared LastDataHolder and launches the camera with a request
 * code that FilePickerResolver later matches to read or discard that file. The photo picker
 * launches with its own request code, and the resolver reads that result from the returned intent.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class FilePickerNavigator implements IFilePickerNavigator {

    /**
     * Host activity; each launch goes through its startActivityForResult, so results come back to
     * that activity.
     */
    private Activity view;

    /**
     * Request codes passed to startActivityForResult; results are routed by these values, so they
     * must stay distinct.
     */
    public static final int CAMERA_PIC_REQUEST = 6146;
    public static final int PHOTO_PICk_REQUEST = 6147;
    public static final int VIDEO_PICK_REQUEST = 6148;
    public static final int AUDIO_PICK_REQUEST = 6149;

    public FilePickerNavigator(Activity view) {
        this.view = view;
    }

    @Override
    public void openCamera(FilePickerResolver.LastDataHolder holder) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoDir = view.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        File image;
        try {
            // Creates a uniquely named file in the app-specific pictures directory; on failure
            // nothing is launched and the holder keeps its earlier values.
            image = File.createTempFile("IMG-", ".jpeg", photoDir);
        } catch (IOException e) {
            Timber.e(e, "Can not create temporary file to save photo from camera");
            return;
        }

        // The camera app writes through this content URI, so a FileProvider must be declared under
        // the package name plus ".fileprovider".
        String authority = view.getApplicationContext().getPackageName() + ".fileprovider";
        Uri tmpUri = FileProvider.getUriForFile(view, authority, image);

        // Also registers the file in the shared image collection; the URI returned here, not
        // tmpUri, is what the resolver later reads or deletes.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = view.getContentResolver().insert(collection, values);

        holder.lastFile = image;
        holder.lastUri = uri;

        intent.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);
        view.startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    @Override
    public void openDocumentFolder() {

    }

    @Override
    public void openVideoFolder() {

    }

    @Override
    public void openAudioFolder() {

    }

    @Override
    public void openPhotoFolder() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        view.startActivityForResult(intent, PHOTO_PICk_REQUEST);
    }

    @Override
    public void close() {
        view.finish();
    }
}

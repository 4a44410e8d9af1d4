/*
 * Turns a finished picker or camera activity result into an ImageData with a URI and byte size.
 * Camera results rely on the LastDataHolder filled by FilePickerNavigator.openCamera: a cancelled
 * capture removes its media-store row and temp file, and a successful one is read from the stored
 * URI. Other results are read from the intent's data URI, and non-local sources are first copied
 * into the upload directory so the returned URI points at that copy.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.util.JivoFileUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class FilePickerResolver {

    /**
     * Size and display name from a content query; both keep their defaults (0 and null) when the
     * query gives no row.
     */
    public static class ImageInfo {
        long   size;
        String name;
    }

    /**
     * Carries the camera output from launching capture to handling its result; the same instance
     * must reach both.
     */
    public static class LastDataHolder {
        File lastFile;
        Uri  lastUri;
    }

    public ImageData resolve(Context context, int requestCode, int resultCode, Intent data,
                             LastDataHolder holder) {
        return getByRequestCode(context, requestCode, resultCode, data, holder);
    }

    /**
     * Yields null when a non-camera result is not RESULT_OK, when a capture is cancelled, or when
     * fromOtherSources cannot copy the source.
     */
    private ImageData getByRequestCode(Context context, int requestCode, int resultCode,
                                       Intent data, LastDataHolder holder) {
        ImageData result = null;
        if (requestCode == FilePickerNavigator.CAMERA_PIC_REQUEST) {
            File lastFile = holder.lastFile;
            if (resultCode != Activity.RESULT_OK) {
                context.getContentResolver().delete(holder.lastUri, null, null);
                if (lastFile != null) {
                    lastFile.delete();
                }
            } else {
                result = fromOtherSources(context, holder.lastUri);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = fromOtherSources(context, data);
        }

        return result;
    }

    private ImageData fromOtherSources(Context context, Intent data) {
        return fromOtherSources(context, data.getData());
    }

    /**
     * Local URIs are wrapped as they are, with the size of the file at their path; others are
     * copied under their base display name, so a display name "docs/a.jpg" ends up as a.jpg in the
     * upload directory.
     */
    private ImageData fromOtherSources(Context context, Uri src) {
        if (JivoFileUtils.isLocal(src)) {
            ImageData data = new ImageData(-1L, src);
            data.setSize(new File(src.getPath()).length());
            return data;
        } else {
            ImageInfo info = getSizeFromUri(src);
            String name = baseName(info.name);
            if (JivoFileUtils.saveFile(context, null, src, JivoFileUtils.getUploadDirectory(context), name)) {
                File file = new File(JivoFileUtils.getUploadDirectory(context), name);
                Uri uri = Uri.fromFile(file);
                ImageData data = new ImageData(-1L, uri);
                data.setSize(file.length());
                return data;
            }
        }

        return null;
    }

    /**
     * Keeps only the last path segment, e.g. "x/y/z.png" gives "z.png"; null stays null.
     */
    private static String baseName(String displayName) {
        if (displayName == null) {
            return null;
        }
        return new File(displayName).getName();
    }

    /**
     * Reads the first row's OpenableColumns size and display name through the application-wide
     * content resolver, then closes the cursor.
     */
    private ImageInfo getSizeFromUri(Uri data) {
        ContentResolver resolver = JivoApplication.get().getContentResolver();
        ImageInfo info = new ImageInfo();
        Cursor cursor = resolver.query(data, null, null, null, null);
        if (cursor != null) {
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (cursor.moveToFirst()) {
                info.size = cursor.getLong(sizeIndex);
                info.name = cursor.getString(nameIndex);
            }
            cursor.close();
        }

        return info;
    }

    /**
     * Size from a read-only file descriptor, or -1 when the URI cannot be opened.
     */
    private long getSizeFromDescriptor(Uri data) {
        try {
            ParcelFileDescriptor descriptor = JivoApplication.get().getContentResolver()
                                                             .openFileDescriptor(data, "r");
            return descriptor.getStatSize();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }
}

/*
 * Turns an activity result from one of the picker's launches into an ImageData that points to a
 * readable local file, or returns null. Camera results are recognised by request code and use the
 * URI stored in the LastDataHolder, because the photo was written to a location chosen beforehand;
 * a cancelled capture removes that MediaStore row and file. Other successful results use the
 * returned Intent's URI. Local URIs are measured in place. Remote content is queried for its
 * display name and copied into the upload directory first, so the returned data always refers to a
 * file on disk.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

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

    public ImageData resolve(Context context, int request, int result, Intent data, LastDataHolder lastData) {
        return getByRequestCode(context, request, result, data, lastData);
    }

    /**
     * Returns null for any non-OK result, including a cancelled camera capture.
     */
    private ImageData getByRequestCode(Context context, int request, int result, Intent data, LastDataHolder lastData) {
        ImageData imageData = null;

        if (request == FilePickerNavigator.CAMERA_PIC_REQUEST) {
            // For the camera request lastData must be non-null, because it is read before the
            // result code is checked.
            File lastFile = lastData.lastFile;

            if (result == Activity.RESULT_OK) {
                imageData = fromOtherSources(context, lastData.lastUri);
            } else {
                // Cleans up what openCamera created ahead of time: the MediaStore row and, if one
                // was recorded, the empty target file.
                context.getContentResolver()
                        .delete(lastData.lastUri, null, null);
                if (lastFile != null) {
                    lastFile.delete();
                }
            }
        } else if (result == Activity.RESULT_OK) {
            // Non-camera results take their URI from the returned Intent's data.
            imageData = fromOtherSources(context, data);
        }
        return imageData;
    }

    private ImageData fromOtherSources(Context context, Intent data) {
        return fromOtherSources(context, data.getData());
    }

    private ImageData fromOtherSources(Context context, Uri intentData) {
        ImageData data;
        // A local URI is used as it is, and its size comes from File.length, which is 0 if the
        // path cannot be read.
        if (JivoFileUtils.isLocal(intentData)) {
            data = new ImageData(-1L, intentData);
            File file = new File(intentData.getPath());
            long size = file.length();
            data.setSize(size);
        } else {
            ImageInfo info = getSizeFromUri(intentData);
            // The display name may include path parts, so it is cut to its last segment before it
            // is used as the copy's file name.
            String name = fileNameOf(info.name);
            // "." or ".." as a file name would resolve to the upload directory or its parent
            // rather than a new file, so such results are dropped.
            if (".".equals(name) || "..".equals(name)) {
                return null;
            }
            boolean isRead = JivoFileUtils
                    .saveFile(context, null, intentData, JivoFileUtils.getUploadDirectory(context), name);
            // Returns null when the copy fails, and otherwise measures the copied file rather than
            // trusting the reported size.
            if (isRead) {
                File file = new File(JivoFileUtils.getUploadDirectory(context), name);
                Uri uri = Uri.fromFile(file);
                data = new ImageData(-1L, uri);
                data.setSize(file.length());
            } else {
                return null;
            }
        }
        return data;
    }

    private static String fileNameOf(String name) {
        // Keeps only the final path segment, for example "a/b/photo.jpg" becomes "photo.jpg"; a
        // null name stays null.
        return name == null ? null : new File(name).getName();
    }

    /**
     * When the query returns no cursor or no rows, the result keeps its defaults, size 0 and name
     * null. Only the first row is read, and the cursor is closed afterwards.
     */
    private ImageInfo getSizeFromUri(Uri uri) {
        ContentResolver resolver = JivoApplication.get().getContentResolver();
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        ImageInfo info = new ImageInfo();
        if (returnCursor != null) {
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

            if (returnCursor.moveToFirst()) {
                info.size = returnCursor.getLong(sizeIndex);
                info.name = returnCursor.getString(nameIndex);
            }
            returnCursor.close();
        }
        return info;
    }

    /**
     * Returns -1 when the descriptor cannot be opened because the file is not found.
     */
    private long getSizeFromDescriptor(Uri xUri) {
        long size = -1;
        try {
            ParcelFileDescriptor f
                    = JivoApplication.get().getContentResolver().openFileDescriptor(xUri, "r");
            size = f.getStatSize();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Carries the camera target between launch and result; the fields are package-private so the
     * navigator can write them and the resolver can read them.
     */
    public static class LastDataHolder {
        File lastFile;
        Uri lastUri;
    }

    public static class ImageInfo {
        long size;
        String name;
    }
}

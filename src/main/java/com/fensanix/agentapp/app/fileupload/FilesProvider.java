/*
 * Manages the app's on-device folders for files and media scanning. It picks a storage root and
 * creates a parent folder with picture and file subfolders under it, then copies files, checks
 * sizes against a fixed limit and derives extensions. getParentDir creates any missing folders
 * each time a folder path is asked for. Image copies and the pictures folder are handed to the
 * system media scanner, and a successful folder scan is published through scanResult.
 */
package com.fensanix.agentapp.app.fileupload;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FilesProvider {

    /**
     * The limit is in decimal bytes: 10*1000*1000 = 10,000,000, a little under 10 MiB
     * (10,485,760).
     */
    public static final long MAX_FILE_SIZE = 10*1000*1000;
    static final String PARENT_DIR = "Jivo";
    static final String TAG = FilesProvider.class.getSimpleName();
    static final String IMAGES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Pictures";
    static final String FILES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Files";
    static final String TEMP_DIR = File.separator + PARENT_DIR + File.separator + "Temp Files/";
    MutableLiveData<Object> scanResult = new MutableLiveData<>();

    IPoolManager taskPool;

    public FilesProvider(IPoolManager taskPool) {
        this.taskPool = taskPool;
    }

    /**
     * Copies the whole file through channels. The nested finally blocks close each stream that was
     * opened, even if opening dest or the transfer throws. An image destination goes to the media
     * scanner only after a copy that threw nothing.
     */
    public void copyFile(File src, File dest) throws IOException {
        Log.v(TAG, "Copy file from " + src.getAbsolutePath() + " to " + dest.getAbsolutePath());
        FileInputStream inStream = new FileInputStream(src);
        try {
            FileOutputStream outStream = new FileOutputStream(dest);
            try {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                outStream.close();
            }
        } finally {
            inStream.close();
        }
        if (JivoFileUtils.isImageFile(dest.getName())) {
            rescanImageFile(dest.getAbsolutePath());
        }
    }

    /**
     * The bound is inclusive: a file of 10,000,000 bytes passes and one of 10,000,001 fails.
     * File.length() is 0 for a path that doesn't exist, so such a path also passes.
     */
    public boolean isFileSizeInBounds(File file) {
        Log.v(TAG, file.getAbsolutePath() + " file size " + file.length());

        return file.length() <= MAX_FILE_SIZE;
    }

    /**
     * Returns the last dot and what follows it, but only if that dot comes after the last slash.
     * For example, "a/b.txt" gives ".txt", "dir.v1/file" gives "" (the slash at 6 is after the dot
     * at 3), and a name with neither gives "" because -1 < -1 is false.
     */
    public String getExtension(String name) {

        if (name == null) {
            return "";
        }

        Integer lastSlash = name.lastIndexOf("/");
        Integer lastDot = name.lastIndexOf(".");

        if (lastSlash < lastDot) {
            return name.substring(lastDot);
        } else {
            return "";
        }
    }

    private String removeBadSymbolsFromDirName(String name) {
        // Each quote, apostrophe, angle bracket, colon, question mark, asterisk, pipe, slash,
        // backslash, newline or carriage return becomes a space.
        return name.replaceAll("\"|'|<|>|:|\\?|\\*|\\||/|\\\\|\\n|\\r", " ");
    }

    private String getFilesDir() {
        return getParentDir() + FILES_DIR;
    }

    private String getImagesDir() {
        return getParentDir() + IMAGES_DIR;
    }

    /**
     * The parent is created first because mkdir builds only one level; if it fails, the subfolders
     * fail too and only errors are logged. Only the files subfolder gets a .nomedia marker, and
     * createDir also returns true for an existing folder.
     */
    protected String getParentDir() {
        final File storageDirectory = getStorageDirectory();

        createDir(new File(storageDirectory, PARENT_DIR));
        createDir(new File(storageDirectory, IMAGES_DIR));
        File filesDir = new File(storageDirectory, FILES_DIR);
        if (createDir(filesDir)) {
            createNoMediaFile(filesDir.getAbsolutePath());
        }

        return storageDirectory.getAbsolutePath();
    }

    private void createNoMediaFile(String directory) {
        File noMedia = new File(directory, ".nomedia");
        if (!noMedia.exists()) {
            try {
                if (!noMedia.createNewFile()) {
                    Log.e(TAG, "Cannot create .nomedia: " + noMedia.getAbsolutePath());
                }
            } catch (IOException exc) {
                Log.e(TAG, "Cannot create .nomedia: " + exc.getMessage());
            }
        }
    }

    private boolean createDir(File dir) {
        if (!dir.exists()) {
            Log.v(TAG, "Creating dir: " + dir.getAbsolutePath());
            if (!dir.mkdir()) {
                Log.e(TAG, "Cannot create dir: " + dir.getAbsolutePath());
                return false;
            }
        }

        return true;
    }

    /**
     * With external storage mounted, the root is the public Downloads folder; otherwise it is the
     * app's internal files folder. A failed mkdir is only logged, and the directory is still
     * returned.
     */
    public static File getStorageDirectory() {
        File externalStorageDirectory;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //noinspection deprecation
            externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            externalStorageDirectory = JivoApplication.get().getFilesDir();
        }

        if (!externalStorageDirectory.exists() && !externalStorageDirectory.mkdir()) {
            Log.e(TAG, "Can't create dir " + externalStorageDirectory.getAbsolutePath());
        }

        return externalStorageDirectory;
    }

    public void rescanImagesFolder() {
        MediaScannerConnection.scanFile(JivoApplication.get(), new String[]{getImagesDir()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // A null URI is how the scanner reports failure. Each success posts a
                        // fresh Object with postValue, which may be called from any thread.
                        if (uri == null) {
                            Log.e(TAG, "Scan failed!");
                        } else {
                            Log.v(TAG, "Scan completed.");
                            FilesProvider.this.scanResult.postValue(new Object());
                        }
                    }
                });
    }

    public LiveData<Object> getScanResult() {
        return scanResult;
    }

    /**
     * Scans one file and passes no callback, so scanResult is not updated.
     */
    public static void rescanImageFile(String dest) {
        MediaScannerConnection.scanFile(JivoApplication.get(), new String[]{dest}, null, null);
    }

    public boolean isFileSizeInBounds(long size) {

        return size <= MAX_FILE_SIZE;
    }
}

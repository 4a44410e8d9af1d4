/*
 * Manages the app's storage folders for saved files and images, and checks file sizes against the
 * upload limit. getParentDir picks a storage root and creates the Jivo, Jivo Pictures and Jivo
 * Files folders in that order. It also writes a .nomedia marker into the files folder so the media
 * scanner skips it. copyFile copies through FileChannels and asks the scanner to index copied
 * images. rescanImagesFolder reports each successful scan through the scanResult LiveData.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FilesProvider {
    static final String TAG = FilesProvider.class.getSimpleName();
    /**
     * 1000 * 10000 = 10,000,000 bytes; both isFileSizeInBounds overloads accept a size equal to
     * this limit.
     */
    public static final long MAX_FILE_SIZE = 1000* 10000L ;
    static final String PARENT_DIR = "Jivo";

    static final String IMAGES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Pictures";
    static final String FILES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Files";
    static final String TEMP_DIR = File.separator + PARENT_DIR + File.separator + "Temp Files/";

    /**
     * Gets a fresh Object on each successful folder scan, so observers learn only that a scan
     * finished, not what changed.
     */
    MutableLiveData<Object> scanResult = new MutableLiveData<>();
    IPoolManager taskPool;

    public FilesProvider(IPoolManager taskPool) {
        this.taskPool = taskPool;
    }

    public void copyFile(File src, File dst) throws IOException {
        Log.v(TAG, "Copy file from " + src.getAbsolutePath() + " to " + dst.getAbsolutePath());
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // A single transferTo call from offset 0 for the source's full size;
            // try-with-resources closes both streams before the rescan below.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
        // Only image files are rescanned, so copied images become visible to media queries while
        // other files are not indexed.
        if (JivoFileUtils.isImageFile(dst.getName())) {
            rescanImageFile(dst.getAbsolutePath());
        }
    }

    public boolean isFileSizeInBounds(File file) {
        Log.v(TAG, file.getAbsolutePath() + " file size " + file.length());
        return file.length() <= MAX_FILE_SIZE;
    }

    public boolean isFileSizeInBounds(long fileSize) {
        return fileSize <= MAX_FILE_SIZE;
    }

    public String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Compares the last slash with the last dot, so a dot inside a folder name is ignored:
        // "a/b.txt" gives ".txt" with the dot, "a.b/c" gives "", and a path with neither character
        // gives "" because both indexes are -1.
        Integer lastSeparatorIndex = path.lastIndexOf("/");
        int length = lastSeparatorIndex;
        Integer lastDotIndex = path.lastIndexOf(".");
        int length2 = lastDotIndex;
        if (length >= length2) {
            return "";
        }
        return path.substring(length2);
    }

    private String removeBadSymbolsFromDirName(String name) {
        // A regex alternation that replaces each quote, angle bracket, colon, question mark,
        // asterisk, pipe, slash, backslash, newline or carriage return with a space, so "a:b/c"
        // becomes "a b c".
        String illegalChars = "\"|'|<|>|:|\\?|\\*|\\||/|\\\\|\\n|\\r";
        return name.replaceAll(illegalChars, " ");
    }

    private String getFilesDir() {
        return getParentDir() + FILES_DIR;
    }

    private String getImagesDir() {
        return getParentDir() + IMAGES_DIR;
    }

    protected String getParentDir() {
        File parentRoot = getStorageDirectory();

        File dir;
        dir = new File(parentRoot, PARENT_DIR);
        // The Jivo folder must exist first, because File.mkdir creates only the last path level
        // and the two subfolders live inside it.
        createDir(dir);

        dir = new File(parentRoot, IMAGES_DIR);
        createDir(dir);

        dir = new File(parentRoot, FILES_DIR);
        // createDir returns true when the folder already existed or was just made, and .nomedia is
        // written only then.
        boolean isFileDirExisted = createDir(dir);
        if (isFileDirExisted) {
            createNoMediaFile(dir.getAbsolutePath());
        }

        // Returns the root, not the Jivo folder; the dir constants start with a separator, so
        // getFilesDir yields root + "/Jivo/Jivo Files".
        return parentRoot.getAbsolutePath();
    }

    private void createNoMediaFile(String files_dir_dir) {
        File noMedia = new File(files_dir_dir, ".nomedia");
        // An existing marker is left alone, and creation failures are logged rather than thrown.
        if (!noMedia.exists()) {
            try {
                boolean mayBeCreated = noMedia.createNewFile();
                if (!mayBeCreated) {
                    Log.e(TAG, "Cannot create .nomedia: " + noMedia.getAbsolutePath());
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot create .nomedia: " + e.getMessage());
            }
        }
    }

    private boolean createDir(File dir) {
        if (!dir.exists()) {
            Log.v(TAG, "Creating dir: " + dir.getAbsolutePath());
            // A false result is logged and returned, which makes getParentDir skip the .nomedia
            // marker.
            boolean mayBeCreated = dir.mkdir();
            if (!mayBeCreated) {
                Log.e(TAG, "Cannot create dir: " + dir.getAbsolutePath());
                return false;
            }
        }
        return true;
    }

    public static File getStorageDirectory() {
        File externalDir;
        // With external storage mounted, the public Downloads folder is used; otherwise the app's
        // internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            externalDir = JivoApplication.get().getFilesDir();
        }
        // A failed mkdir is only logged and the directory is returned anyway, so callers may
        // receive a path that does not exist.
        if (!externalDir.exists()) {
            boolean mayBeCreated = externalDir.mkdir();
            if (!mayBeCreated) {
                Log.e(TAG, "Can't create dir " + externalDir.getAbsolutePath());
            }
        }
        return externalDir;
    }

    public void rescanImagesFolder() {
        // Passes null MIME types so the scanner infers them from the file.
        MediaScannerConnection.scanFile(JivoApplication.get(), new String[]{getImagesDir()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // A null uri means the scan failed, and nothing is posted; postValue is
                        // used because the callback may arrive off the main thread.
                        if (uri == null) {
                            Log.e(TAG, "Scan failed!");
                        } else {
                            Log.v(TAG, "Scan completed.");
                            scanResult.postValue(new Object());
                        }
                    }
                });
    }

    public LiveData<Object> getScanResult() {
        return scanResult;
    }

    public static void rescanImageFile(String filePath) {
        // Fire-and-forget: no completion listener, so callers get no result.
        MediaScannerConnection.scanFile(JivoApplication.get(), new String[]{filePath}, null, null);
    }

}

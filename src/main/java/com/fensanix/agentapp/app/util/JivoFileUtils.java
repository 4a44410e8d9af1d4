/*
 * Helpers for file names, extensions, MIME types and copying content into local storage. Extension
 * detection goes through the platform MimeTypeMap and falls back to the text after the last dot;
 * its results feed the MIME lookup, the image checks and the naming of temp files.
 * copyTemporaryFile copies incoming URI content into a temp folder under the public Downloads
 * directory. getParentFolder ensures that folder tree exists each time a path is built, and
 * generatedFileFromUri picks a name that is not taken yet. saveFile instead streams a URI into a
 * directory the caller names, opening virtual documents through a typed stream.
 */
package com.fensanix.agentapp.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.features.fileupload.filepicker.ImageData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;

import timber.log.Timber;

public class JivoFileUtils {

    /**
     * Day-first pattern, so getLogName gives one log file name per day and every call on the same
     * day returns the same name.
     */
    public static final String FILE_FORMAT = "dd-MM-yyyy";// formatter for logs file name
    /**
     * Lowercase extensions with a leading dot; this array lists fewer types than IMAGE_EXTENSIONS,
     * which is the list isImageFileExtension checks.
     */
    public static final String[] imageExtensions = new String[]{".jpg", ".jpeg", ".png", ".bmp"};
    /**
     * Bytes in one mebibyte, 1,048,576.
     */
    public static final Integer MEGABYTE = 1024 * 1024;
    static final String PARENT_DIR = "Jivo"; // jivo directory name
    /**
     * These paths are relative to the Downloads directory and start with a separator so they can
     * be appended directly to a base path.
     */
    static final String IMAGES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Pictures";
    static final String FILES_DIR = File.separator + PARENT_DIR + File.separator + "Jivo Files";
    /**
     * Ends with a slash so generated file names can be concatenated onto it directly.
     */
    static final String TEMP_DIR = File.separator + PARENT_DIR + File.separator + "Temp Files/";
    /**
     * Lowercase with a leading dot, matching the form getExtension returns once lowercased.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList(
            ".png",
            ".jpg",
            ".jpeg",
            ".gif",
            ".bmp",
            ".webp");
    public static final String LOG_FOLDER = File.separator + "logs" + File.separator;
    public static final String UPLOAD_FOLDER = File.separator + "upload" + File.separator;
    /**
     * Locale taken at class load; every getLogName call shares this one instance.
     */
    private static SimpleDateFormat format = new SimpleDateFormat(FILE_FORMAT, Locale.getDefault());

    public static String[] fileExtensions = new String[]{
            "rar",
            "tar",
            ".7z",
            ".bat",
            ".cfg",
            ".fb2",
            ".djvu",
            ".ini",
            ".json",
            ".log",
            ".ppt",
            ".pptx",
            ".xls",
            ".xlsx",
            ".doc",
            ".docx",
            ".rtf",
            ".ttf",
            ".odt",
            ".ods",
            ".odp",
            ".mp3",
            ".wav",
            ".wma",
            ".mpg",
            ".mpeg",
            ".flv",
            ".avi",
            ".html",
            ".htm",
            ".txt"
    };

    public static String getLogName() {
        Date date = new Date();
        return format.format(date) + ".txt";
    }

    public static String getLogDirectory(Context context) {
        return context.getFilesDir().getAbsolutePath() + LOG_FOLDER;
    }

    public static String getUploadDirectory(Context context) {
        return context.getFilesDir().getAbsolutePath() + UPLOAD_FOLDER;
    }


    /**
     * Asks MimeTypeMap for the extension of a lowercased file URI built from the path. When that
     * gives no extension, it takes the lowercased text after the last dot. A dot at index 0 is
     * ignored, so a name like .env gets no extension from the fallback. The result is returned
     * without a dot.
     */
    public static String getFileExtension(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString().toLowerCase());
        if (JivoStringUtils.isEmpty(extension)) {
            int mark = path.lastIndexOf(".");
            if (mark > 0) {
                extension = path.substring(mark + 1).toLowerCase();
            }
        }
        return extension;
    }

    /**
     * Creates missing parent directories and the destination file, then copies the whole source
     * with FileChannel.transferFrom starting at position 0. Errors while opening or copying are
     * logged rather than thrown; IOException escapes only from creating the destination or closing
     * the channels.
     */
    public static void copyFile(final File sourceFile, final File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(sourceFile).getChannel();
            dst = new FileOutputStream(destFile).getChannel();
            dst.transferFrom(src, 0, src.size());
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (src != null)
                src.close();
            if (dst != null)
                dst.close();
        }

    }


    /**
     * Looks up the MIME type for the extension from getFileExtension(String) and wraps it as an
     * OkHttp MediaType, or returns null when the platform has no mapping.
     */
    public static MediaType getMimeType(final String path) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(getFileExtension(path));
        return type == null ? null : MediaType.parse(type);
    }

    // Check file is image by filename
    public static boolean isImageFile(String filename) {
        return isImageFileExtension(getExtension(filename));

    }

    // Check file is image by fileExstension
    public static boolean isImageFileExtension(String fileExtension) {
        // Case-insensitive membership test. The argument must include the leading dot, so png
        // without it is not matched.
        return IMAGE_EXTENSIONS.contains(fileExtension.toLowerCase());

    }


    // Get extension of file by filename
    public static String getExtension(String filename) {
        // A dot that comes before the last slash belongs to a directory name, so such paths, and
        // names with no dot (both indexes -1), give an empty string. Examples: a/b.c/file gives an
        // empty string, and photo.JPG gives .JPG with its case kept.
        Integer lastIndexOfBack = filename.lastIndexOf("/");
        Integer lastIndexOfDot = filename.lastIndexOf(".");
        if (lastIndexOfBack >= lastIndexOfDot)
            return "";

        return filename.substring(lastIndexOfDot);
    }

    /**
     * Creates an empty file with a random name and the jpg extension in the temp folder and
     * returns its file URI. A failed createNewFile is only printed, and the URI is still returned.
     */
    public static Uri generateTempFileImageFile() {
        String path = getParentFolder() + TEMP_DIR + generateTempFileName("jpg");
        File file = new File(path);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }


    /**
     * The extension is appended after a dot, so an empty extension leaves a trailing dot.
     */
    public static String generateTempFileName(String extension) {
        return UUID.randomUUID().toString() + "." + extension;
    }

    // Create folder structure in the public downloads directory
    private static String getParentFolder() {
        // Runs on every path lookup; createDir creates only what is missing. The .nomedia markers
        // are written only on the call that newly creates the files directory; they go into that
        // directory and into the temp folder.
        File storagePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        // The parent is created first because createDir uses mkdir, which fails when the parent is
        // missing.
        createDir(new File(storagePath, PARENT_DIR));
        createDir(new File(storagePath, IMAGES_DIR));
        createDir(new File(storagePath, TEMP_DIR));
        File file = new File(storagePath, FILES_DIR);
        if (createDir(file)) {
            File f = new File(file, ".nomedia");
            File tmp = new File(storagePath + TEMP_DIR, ".nomedia");
            try {
                f.createNewFile();
                tmp.createNewFile();
            } catch (IOException e) {
                Timber.e("Cannot create file: " + f.getAbsolutePath());
                Timber.e("Cannot create file: " + tmp.getAbsolutePath());
            }
        }
        return storagePath.getAbsolutePath();
    }

    // Help to create folder
    private static boolean createDir(File dir) {
        // Returns true only when this call created the directory; an existing directory and a
        // failed mkdir both give false.
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                Timber.e("Cannot create dir: " + dir.getAbsolutePath());
            } else {
                return true;
            }
        }

        return false;
    }

    // A Uri is local unless it starts with a scheme other than file://
    public static boolean isLocal(Uri uri) {
        return !uri.toString().matches("(?!file\\b)\\w+?:\\/\\/.*");
    }

    /**
     * Copies the stream into a new temp file named from name and the URI's type and returns that
     * file's URI, or null if copying fails.
     */
    public static Uri copyTemporaryFile(Uri uri, InputStream inputStream, String name) {
        File tempFile = generatedFileFromUri(uri, name);
        try {
            copyInputStreamToFile(inputStream, tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(tempFile);
    }

    // Copy the content of the input stream to the specified file.

    private static void copyInputStreamToFile(InputStream in, File file) {
        // Both streams are closed here, even on failure, so the caller must not read the input
        // stream afterwards. Exceptions are printed and rethrown unchecked.
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // Closing here as well as in finally means a close failure on the success path is
            // rethrown, while close errors after another failure are ignored.
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
            }
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }


    // Get mime type file (extension)
    public static String getFileExtension(Context context, Uri uri) {
        // The result is a file extension without the dot. For a content URI with
        // no known mapping, it falls back to the three characters after the slash of the MIME
        // type. A null type, or a subtype under three characters, throws inside the try and leaves
        // the earlier empty result.
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = context.getContentResolver().getType(uri);
            mimeType = mime.getExtensionFromMimeType(type);
            if (TextUtils.isEmpty(mimeType)) {
                try {
                    int slash = type.indexOf("/");
                    // Example: an unmapped type application/x-custom gives x-c.
                    mimeType = type.substring(slash + 1, slash + 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // For any scheme other than content, the path is lowercased and rebuilt as a file URI
            // before the lookup, so the extension comes back lowercase.
            mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath().toLowerCase())).toString());
        }
        return mimeType;
    }

    // Generate temp file
    private static File generatedFileFromUri(Uri uri, String name) {
        // Strips directory parts from name, then loops until it finds a temp path that does not
        // exist yet. The first try uses the bare name and later tries append (1), (2) and so on
        // before the extension; for example, report.pdf with type pdf tries report.pdf, then
        // report(1).pdf. When there is no usable name, each pass uses a new UUID name.
        int i = 0;
        name = baseName(name);
        String mimeType = getFileExtension(JivoApplication.get(), uri);
        if (TextUtils.isEmpty(mimeType))
            mimeType = "";
        File tempFile;
        String addor = "";
        do {
            // Cuts the name at the last occurrence of the dotted type extension, so the extension
            // is not doubled when it is added back.
            if (!TextUtils.isEmpty(name) && name.contains("." + mimeType)) {
                name = name.substring(0, name.lastIndexOf("." + mimeType));
            }
            String fileName = (TextUtils.isEmpty(name) ? generateTempFileName(mimeType) : (name + addor)) + "." + mimeType;
            // getParentFolder checks and creates the folder tree again on every pass.
            String path = getParentFolder() + TEMP_DIR + fileName;
            tempFile = new File(path);
            addor = String.format("(%d)", ++i);
        } while (tempFile.exists());

        return tempFile;
    }

    // Keep only the last path segment of a file name
    private static String baseName(String name) {
        // Keeps only the last path segment, so sub/dir/a.txt gives a.txt and a name like ../x
        // gives x; a bare . or .. becomes empty.
        if (name == null)
            return null;
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }


    private static boolean isVirtualFile(Context context, Uri uri) {
        // Only document URIs can be virtual. For those, the code reads the flags column of the
        // first row and tests the FLAG_VIRTUAL_DOCUMENT bit, treating an empty cursor as flags 0.
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);
        int flags = 0;
        if (cursor.moveToFirst()) {
            flags = cursor.getInt(0);
        }
        cursor.close();
        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    // Get inputStream by virtual file
    private static InputStream getInputStreamForVirtualFile(Context context, Uri uri, String mimeTypeFilter)
            throws IOException {
        ContentResolver resolver = context.getContentResolver();

        // Asks the provider which types the document can be streamed as under the filter, and
        // opens the first one; when there is no match it throws FileNotFoundException.
        String[] openableMimeTypes = resolver.getStreamTypes(uri, mimeTypeFilter);

        if (openableMimeTypes == null || openableMimeTypes.length < 1) {
            throw new FileNotFoundException();
        }
        return resolver.openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null).createInputStream();
    }

    // Save file from uri to the destination directory
    public static boolean saveFile(Context context, String userId, Uri sourceUri, String destinationUri, String fileName) {
        // Opens the source, makes sure destinationUri is a directory (replacing a plain file at
        // that path), then copies the content to destinationUri/baseName(fileName). Returns true
        // only when the read loop finishes; the early returns for directory problems and any
        // caught exception give false.
        boolean exceptionExist = true;
        BufferedInputStream reader = null;
        BufferedOutputStream writer = null;
        InputStream stream = null;
        try {

            if (isVirtualFile(context, sourceUri)) {
                stream = getInputStreamForVirtualFile(context, sourceUri,
                        getFileExtension(context, sourceUri));
            } else {
                stream = context.getContentResolver().openInputStream(sourceUri);
            }
            File directory = new File(destinationUri);
            if (directory.exists()) {
                if (!directory.isDirectory()) {
                    if (!replaceFileWithDir(destinationUri))//if failed replace
                        return false;
                }
            } else {
                if (!directory.mkdirs()) { // Create all necessary directory in the path
                    return false;
                }
            }
            String extFile = destinationUri + File.separator + baseName(fileName);

            // available() is only an estimate of the bytes readable without blocking; here it only
            // sizes the buffer, with 1 KB as the minimum.
            int available = stream.available();

            reader = new BufferedInputStream(stream);

            writer = new
                    BufferedOutputStream(new FileOutputStream(extFile));

            byte[] buffer = new byte[Math.max(available, 1024)];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, len);
            }
            // Set only after the read loop reaches end of stream.
            exceptionExist = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null)
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    //ignore
                }
            // Closing stream also covers reader, which wraps it and is not closed directly.
            if (stream != null)
                try {
                    stream.close();
                } catch (Exception e) {
                    //ignore
                }
        }
        return !exceptionExist;
    }

    /**
     * Creates destinationUri if it is absent; otherwise deletes what is there and recreates it as
     * a directory. File.delete fails on a non-empty directory, which gives false.
     */
    private static boolean replaceFileWithDir(String destinationUri) {
        File file = new File(destinationUri);
        if (!file.exists()) {
            return file.mkdirs();
        }
        if (file.delete()) {// if file is wrong
            file = new File(destinationUri);
            return file.mkdirs();
        }
        return false;
    }


    // Prepare image data by using path
    public static void fillData(ImageData data) {
        Uri uri = data.getUri();

        // The URI path is used as a file path, so only file URIs resolve here; a missing file
        // returns before any field of data is set.
        File file = new File(uri.getPath());
        if (!file.exists())
            return;


        BitmapFactory.Options bfo = new BitmapFactory.Options();
        // Bounds-only decoding allocates no pixel memory, and decodeFile returns null; the
        // dimensions and MIME type are written into bfo.
        bfo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bfo);
        data.setName(file.getName());
        // outWidth and outHeight stay -1 when the file is not a decodable image, so such files get
        // only their name and size.
        if (bfo.outWidth != -1 && bfo.outHeight != -1) {
            data.setMediaType(1);
            data.setHeight(bfo.outHeight);
            data.setWidth(bfo.outWidth);
            data.setMimeType(bfo.outMimeType);
        }
        data.setSize(file.length());
    }

}

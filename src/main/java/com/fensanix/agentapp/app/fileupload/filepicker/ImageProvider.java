/*
 * Loads the newest gallery images from the MediaStore and builds bitmap thumbnails for them on a
 * shared executor, publishing results through LiveData. getImages and getThumbnail wrap the work
 * in Callable tasks kept in a synchronized pending list, so a request equal to one still pending
 * is dropped, and each task removes itself when it finishes. Finished thumbnails go into an LRU
 * cache keyed by ImageData and sized in kilobytes. getThumbnail and getThumbnailData check this
 * cache first, and the provider shrinks or empties it when the system reports memory pressure.
 * Static helpers turn document, content and file URIs into filesystem paths.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.app.ActivityManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.ComponentCallbacks2;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.util.LruCache;
import android.support.v7.graphics.Palette;
import android.util.Log;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.ImageScale;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class ImageProvider implements ComponentCallbacks2 {
    public static final List<String> STRINGS = Arrays.asList("image/jpeg", "image/png", "image/jpg", "image/gif");
    private final ExecutorService executorService;
    Context context;
    /**
     * Tasks submitted and not yet finished; equality decides what counts as a duplicate, and the
     * list is only touched inside synchronized methods.
     */
    List<Callable> callableList = new ArrayList<>();
    WZLruCache cache;
    /**
     * Receives a ThumbnailData for each finished thumbnail or cache hit; postValue lets worker
     * threads publish.
     */
    MutableLiveData<ThumbnailData> thumbnailDataMutableLiveData = new SingleLiveEvent<>();
    private MutableLiveData<List<ImageData>> imageLiveData = new MutableLiveData<>();

    public ImageProvider(Context context, IPoolManager IPoolManager) {
        this.context = context;
        // getMemoryClass is in megabytes; multiplying by 1024 gives kilobytes, the same unit
        // WZLruCache.sizeOf reports.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024;
        // One eighth of the heap, capped at 60 MB. Example: a 128 MB class gives 131072 / 8 =
        // 16384 KB, which is under the 61440 cap.
        int cacheSize = Math.min(60 * 1024, memoryClass / 8);
        cache = new WZLruCache(cacheSize);
        executorService = IPoolManager.getMainExecutors();
        // Registers for onTrimMemory so the cache can shrink under pressure; the context holds a
        // reference to this provider from here on.
        context.registerComponentCallbacks(this);
    }

    private synchronized void remove(Callable callable) {
        callableList.remove(callable);
    }

    /**
     * Starts a gallery scan whose result arrives on getImagesLiveData; every GetImageTask equals
     * every other, so a call made while a scan is pending is ignored.
     */
    public void getImages() {
        GetImageTask feedbackTask = new GetImageTask();
        register(feedbackTask);
    }

    /**
     * Records the task before submitting it, so the remove call at the end of the task finds the
     * entry; a task equal to a pending one is not submitted again.
     */
    private synchronized void register(Callable task) {
        if (callableList.contains(task)) {
            return;
        }
        callableList.add(task);
        executorService.submit(task);
    }

    /**
     * A cache hit is posted at once on the thumbnail LiveData, while a miss starts a background
     * task that posts later, so callers observe getImagesThumbnail in both cases.
     */
    public void getThumbnail(final ImageData data) {
        Bitmap thumbnail = cache.get(data);
        if (thumbnail == null) {
            requestBitmap(data);
        } else {
            thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, thumbnail));
        }
    }

    private void requestBitmap(ImageData data) {
        GetThumbnailTask feedbackTask = new GetThumbnailTask(data);
        register(feedbackTask);
    }

    @Override
    public void onTrimMemory(final int trimLevel) {
        // Trim levels rise with pressure: moderate and above drop every bitmap, levels from
        // background up to moderate halve the cache, and lower levels leave it alone.
        if (trimLevel >= TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if (trimLevel >= TRIM_MEMORY_BACKGROUND) {
            cache.trimToSize(cache.size() / 2);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    public LiveData<ThumbnailData> getImagesThumbnail() {
        return thumbnailDataMutableLiveData;
    }

    public LiveData<List<ImageData>> getImagesLiveData() {
        return imageLiveData;
    }

    /**
     * Cache lookup only: returns null on a miss and never starts a load.
     */
    public ThumbnailData getThumbnailData(ImageData data) {
        Bitmap bitmap = cache.get(data);
        if (bitmap != null) {
            return new ThumbnailData(data, bitmap);
        } else {
            return null;
        }

    }

    private static class WZLruCache extends LruCache<ImageData, Bitmap> {

        public WZLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(ImageData key, Bitmap value) {
            int byteCount = value.getByteCount();
            return byteCount / 1024;
        }
    }

    private class GetThumbnailTask implements Callable<ThumbnailData> {
        private final String TAG = GetThumbnailTask.class.getName();
        ImageData data;

        public GetThumbnailTask(ImageData data) {
            this.data = data;
        }

        /**
         * Tasks are equal when they target equal ImageData, which lets register drop repeated
         * requests for one image.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final GetThumbnailTask that = (GetThumbnailTask) o;

            return data != null ? data.equals(that.data) : that.data == null;
        }

        @Override
        public int hashCode() {
            return data != null ? data.hashCode() : 0;
        }

        @Override
        public ThumbnailData call() throws Exception {
            // Chat images get a thumbnail shaped to the chat bubble; exceptions there are
            // swallowed, and then no thumbnail is posted for that image.
            if (data.isForChat()) {
                try {
                    createImageMessageThumbnail();
                } catch (Exception e) {
                }
            } else {
                createThumbnail();
            }
            // Clears the pending entry so a later request for the same image can run again.
            remove(this);
            // Results reach callers through the cache and LiveData, not through this return value.
            return null;
        }

        private void createImageMessageThumbnail() {
            int chat_message_image_height = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_max_height);
            int chat_message_image_width = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_width);
            float imageViewRatio = ((float) chat_message_image_width / chat_message_image_height);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            String path = data.getUri().getPath();
            BitmapFactory.decodeFile(path, options);
            // outWidth stays 0 when the bounds cannot be decoded, and then nothing is cached or
            // posted.
            if (options.outWidth != 0) {
                float imageRatio = ((float) options.outWidth / options.outHeight);
                // An image proportionally narrower than the bubble is scaled to bubble height and
                // centred. Example: a 300x200 bubble (ratio 1.5) and a square image give a 200x200
                // bitmap with h = 50 on each side, drawn at 50..250. Wider images take the plain
                // thumbnail path.
                if (imageRatio < imageViewRatio) {

                    Bitmap loadBitmap = ImageScale.loadPreScaledBitmap(path, (int) (chat_message_image_height * imageRatio), chat_message_image_height);
                    Bitmap bmp = Bitmap.createBitmap(chat_message_image_width, chat_message_image_height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    Palette palette = Palette.from(loadBitmap).generate();
                    int defBackground = context.getResources().getColor(R.color.chat_image_bg);
                    int paletteColor = palette.getDominantColor(defBackground);
                    // The fill is halfway between the default colour and the dominant colour; with
                    // no swatch, getDominantColor returns the default, so the fill is just the
                    // default colour.
                    canvas.drawColor(ColorUtils.blendARGB(defBackground, paletteColor, 0.5f));
                    Rect source = new Rect(0, 0, loadBitmap.getWidth() - 1, loadBitmap.getHeight() - 1);
                    int h = (int) ((chat_message_image_width - chat_message_image_height * imageRatio) / 2f);
                    Rect dest = new Rect(h, 0, chat_message_image_width - h, chat_message_image_height);
                    canvas.drawBitmap(loadBitmap, source, dest, null);
                    // Only the composed bitmap is cached and posted; the scaled source is recycled
                    // once drawn.
                    loadBitmap.recycle();
                    cache.put(data, bmp);
                    thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, bmp));

                } else {
                    createThumbnail();
                }
            }
        }

        private void createThumbnail() {
            Bitmap thumbnail = null;
            // An id of -1 skips the MediaStore lookup and goes straight to decoding the file.
            if (data.getId() != -1) {
                try {
                    // Asks the MediaStore for its MINI_KIND thumbnail; an exception is printed and
                    // leaves thumbnail null, which falls through to decoding.
                    thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                            context.getContentResolver(), data.getId(),
                            MediaStore.Images.Thumbnails.MINI_KIND,
                            (BitmapFactory.Options) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (thumbnail == null) {
                Log.i(TAG, "trying to create thumbnail");
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                String path = data.getUri().getPath();
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth != 0) {
                    float aspectRatio = ((float) options.outHeight / options.outWidth);

                    int i = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_max_height);
                    int width = options.outHeight > i ? i : options.outHeight;
                    int height = options.outHeight > i ? i : options.outHeight;
                    // Height is the image height capped at the max-height dimension, and width
                    // keeps the proportions. Example: a 4000x3000 image with a 600 cap gives
                    // aspectRatio 0.75, height 600 and width 600 / 0.75 = 800.
                    width = (int) (width / aspectRatio);
                    thumbnail = ImageScale.loadPreScaledBitmap(path, width, height);
                    cache.put(data, thumbnail);
                    thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, thumbnail));
                }
            } else {
                cache.put(data, thumbnail);
                thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, thumbnail));
            }

        }
    }

    private class GetImageTask implements Callable<List<ImageData>> {
        /**
         * Upper bound on rows read from the cursor per scan.
         */
        int maxCount = 50;

        @Override
        public List<ImageData> call() throws Exception {
            List<ImageData> imageDataList = new ArrayList<>();
            Cursor cursor = null;
            try {
                // DATA supplies the file path and _ID the id used for MediaStore thumbnails; rows
                // are ordered newest first by DATE_ADDED.
                String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
                cursor = context.getApplicationContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED+" DESC"
                );

                Timber.i("loading cursor = %s ", cursor == null ? "null" : "length=" + cursor.getCount());
                if (cursor != null) {
                    int i = 0;
                    while (cursor.moveToNext() && i < maxCount) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File file = new File(path);
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        imageDataList.add(new ImageData(id, Uri.fromFile(file)));
                        i++;
                    }
                    // Attaches whatever is cached; the bitmap is null for images not yet
                    // thumbnailed, which ThumbnailData.isNeedRestore reports as needing a load.
                    for (ImageData data : imageDataList) {
                        ThumbnailData thumbnailData = new ThumbnailData(data, cache.get(data));
                        data.setThumbnailData(thumbnailData);
                    }

                }
            } catch (Exception e) {
                Timber.e(e, "cannot receive image list");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // Posted even after an exception, so observers receive an empty or partial list rather
            // than nothing.
            imageLiveData.postValue(imageDataList);
            remove(this);
            return imageDataList;
        }

        @Override
        public boolean equals(final Object obj) {
            // Any two scans compare equal, so register keeps at most one pending.
            if (obj instanceof GetImageTask) {
                return true;
            }
            return super.equals(obj);
        }
    }


    public static String getFilePathOreo(final Uri contentUri) {
        String filePath;
        final File file = new File(contentUri.getPath());
        // Returns the text after the first colon. Example:
        // "/document/raw:/storage/emulated/0/Download/a.pdf" gives
        // "/storage/emulated/0/Download/a.pdf".
        filePath = file.getPath().split(":")[1];
        return filePath;
    }

    /**
     * From O on, a downloads document whose path holds a colon gives the colon split. Otherwise,
     * document URIs are mapped per provider, content URIs are resolved through the _data column,
     * file URIs return their path, and anything else gives null.
     */
    public static String getFilePath(final Context myContext, final Uri contentUri) throws URISyntaxException {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isDownloadsDocument(contentUri)
                && contentUri.getPath().contains(":")) {
            return getFilePathOreo(contentUri);
        }
        Uri uri = contentUri;
        String selection = null;
        String[] selectionArgs = null;
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(myContext.getApplicationContext(), contentUri)) {
            if (isExternalStorageDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                // The document id has the form volume:relative path; for example,
                // "primary:Pictures/a.jpg" becomes the external storage directory plus
                // "/Pictures/a.jpg", whatever the volume.
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // DownloadsProvider
            else if (isDownloadsDocument(contentUri)) {

                String id = DocumentsContract.getDocumentId(contentUri);
                // The document id is parsed as a number and resolved below through the _data
                // column of the public downloads URI.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(id));
            }

            // MediaProvider
            else if (isMediaDocument(contentUri)) {
                final String docId = DocumentsContract.getDocumentId(contentUri);
                final String[] split = docId.split(":");
                // The prefix picks the MediaStore collection, and the part after the colon becomes
                // the _id in the selection.
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // MediaStore (and general)
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(myContext, uri, selection, selectionArgs);
        }

        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    private static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read; no cursor, no rows or any exception gives null, and the
            // cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (final Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static boolean isExternalStorageDocument(final Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(final Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}

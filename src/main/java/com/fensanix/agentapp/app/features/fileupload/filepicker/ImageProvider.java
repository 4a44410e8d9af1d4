/*
 * Loads the most recently added images from the device media store and builds thumbnail bitmaps
 * for them, publishing both through LiveData. Work runs as callables on an executor from the pool
 * manager, and a synchronized list of pending callables drops any request equal to one still
 * running; each task removes itself when it finishes. Bitmaps are kept in an LRU cache keyed by
 * ImageData and sized in kilobytes, which this object shrinks or clears when the context it
 * registers with reports memory trimming. Static helpers turn document, content and file Uris into
 * file-system paths.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.app.ActivityManager;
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
import android.util.Log;

import androidx.collection.LruCache;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.palette.graphics.Palette;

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

    /**
     * MIME types of the image formats listed; Arrays.asList gives a fixed-size list, so adding or
     * removing entries throws.
     */
    public final static List<String> STRINGS = Arrays.asList(
            "image/jpeg",
            "image/png",
            "image/jpg",
            "image/gif"
            );

    /**
     * Tasks submitted and not yet finished; only touched inside the synchronized register and
     * remove, and matched through each task's equals.
     */
    List<Callable> callableList = new ArrayList<>();
    MutableLiveData<ThumbnailData> thumbnailDataMutableLiveData = new SingleLiveEvent<>();
    WZLruCache cache;
    Context context;

    private MutableLiveData<List<ImageData>> imageLiveData = new MutableLiveData<>();
    private final ExecutorService executorService;

    public ImageProvider(Context context, IPoolManager taskPool) {
        this.context = context;
        // The limit is in kilobytes, matching sizeOf: the memory class in megabytes times 1024,
        // divided by 8, capped at 61440. A 256 MB class gives 32768 KB; a 512 MB class would give
        // 65536 KB and is capped.
        int lruBytes = Math.min(1024 * 60,
                ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 / 8);
        cache = new WZLruCache(lruBytes);
        executorService = taskPool.getMainExecutors();
        context.registerComponentCallbacks(this);
    }

    /**
     * Cache hits depend on ImageData's equals and hashCode, since it is the key.
     */
    private static class WZLruCache extends LruCache<ImageData, Bitmap> {

        public WZLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(ImageData key, Bitmap value) {
            // Counts each entry in whole kilobytes: a 512x512 ARGB_8888 bitmap is 1048576 bytes,
            // so 1024. A bitmap under 1 KB counts as 0.
            return value.getByteCount() / 1024;
        }

    }

    /**
     * Reads up to maxCount images, attaches any cached thumbnail to each and posts the list to
     * imageLiveData.
     */
    private class GetImageTask implements Callable<List<ImageData>> {

        int maxCount = 50;

        @Override
        public List<ImageData> call() throws Exception {
            List<ImageData> result = new ArrayList<>();

            Cursor cursor = null;

            try {
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media._ID};

                // Newest first, so the cap keeps the most recently added images.
                cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                Timber.i("loading cursor = %s ", cursor == null ? "null" : "length=" + cursor.getCount());

                if (cursor != null) {
                    int i = 0;
                    while (cursor.moveToNext() && i < maxCount) {
                        String absoluteFileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File file = new File(absoluteFileName);
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // Each entry gets a file Uri, whose path the thumbnail code later decodes
                        // directly.
                        ImageData data = new ImageData(id, Uri.fromFile(file));
                        result.add(data);
                        i++;
                    }

                    for (ImageData imageData : result) {
                        // On a cache miss the bitmap is null, which ThumbnailData.isNeedRestore
                        // reports.
                        imageData.setThumbnailData(new ThumbnailData(imageData, cache.get(imageData)));
                    }
                }
            } catch (Exception e) {
                // A failure still falls through to posting whatever rows were read, possibly an
                // empty list.
                Timber.e(e, "cannot receive image list");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            imageLiveData.postValue(result);
            // Removing before returning lets a later getImages call submit a new query.
            remove(this);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // Any two GetImageTask instances are equal, so register keeps at most one image-list
            // query pending.
            if(obj instanceof GetImageTask) return true;
            return super.equals(obj);
        }

    }

    private synchronized void remove(Callable callable) {
        callableList.remove(callable);
    }

    public void getImages() {
        register(new GetImageTask());
    }

    /**
     * The check, add and submit happen under one lock, so two threads cannot both submit equal
     * tasks.
     */
    private synchronized void register(Callable callable) {
        if(callableList.contains(callable)) return;
        callableList.add(callable);
        executorService.submit(callable);
    }


   public LiveData<ThumbnailData> getImagesThumbnail() {
        return thumbnailDataMutableLiveData;
    }

    public LiveData<List<ImageData>> getImagesLiveData() {
        return imageLiveData;
    }

    /**
     * A cache hit is posted at once; a miss schedules a task, and repeated requests for the same
     * image while one is pending are dropped.
     */
    public void getThumbnail(ImageData imageData) {
        Bitmap cachedBitmap = cache.get(imageData);
        if(cachedBitmap == null) {
            requestBitmap(imageData);
        } else {
            thumbnailDataMutableLiveData.postValue(new ThumbnailData(imageData, cachedBitmap));
        }
    }

    private void requestBitmap(ImageData imageData) {
        register(new GetThumbnailTask(imageData));
    }

    private class GetThumbnailTask implements Callable<ThumbnailData> {

        private final String TAG = GetThumbnailTask.class.getName();

        ImageData data;

        public GetThumbnailTask(ImageData data) {
            this.data = data;
        }

        @Override
        public ThumbnailData call() throws Exception {

            // Exceptions from the chat branch are swallowed so that remove still runs.
            if(data.isForChat()) {
                try {
                    createImageMessageThumbnail();
                } catch (Exception ignored) {
                }
            } else {
                createThumbnail();
            }

            remove(this);
            // The result reaches callers only through thumbnailDataMutableLiveData.
            return null;
        }

        // Narrow images are centered on a background tinted with their dominant color
        private void createImageMessageThumbnail() {
            int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_max_height);
            int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_width);

            Bitmap resultBitmap;

            // Example: a 240x320 frame gives 0.75; a 1000x2000 image has ratio 0.5, so it is
            // narrower than the frame.
            float maxRatio = (float)maxWidth / maxHeight;

            BitmapFactory.Options op = new BitmapFactory.Options();
            // Reads only the dimensions, without allocating pixels.
            op.inJustDecodeBounds = true;
            String path = data.getUri().getPath();
            BitmapFactory.decodeFile(path, op);
            // With a zero width no thumbnail is made or posted.
            if(op.outWidth == 0) return;
            float imageRatio = (float)op.outWidth/op.outHeight;
            if (imageRatio < maxRatio) {
                // For the example, 320 * 0.5 = 160 pixels wide at full frame height.
                float imageWidth = maxHeight * imageRatio;
                Bitmap origin = ImageScale.loadPreScaledBitmap(path, (int) imageWidth, maxHeight);
                resultBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                // The palette must be taken before origin is recycled below.
                Palette palette = Palette.from(origin).generate();

                int defColor = context.getResources().getColor(R.color.chat_image_bg);

                // Halfway between the default and dominant colors; with no dominant color found,
                // getDominantColor returns the default, so the background is the default color.
                int bgColor = ColorUtils.blendARGB(defColor, palette.getDominantColor(defColor), 0.5f);

                canvas.drawColor(bgColor);
                Rect rectSrc = new Rect(0, 0, origin.getWidth() - 1, origin.getHeight() - 1);
                // For the example, (240 - 160) / 2 = 40, so the image is drawn from x 40 to 200.
                int startInt = (int)((maxWidth - imageWidth) / 2);
                Rect rectDest = new Rect(startInt, 0, maxWidth - startInt, maxHeight);

                canvas.drawBitmap(origin, rectSrc, rectDest, null);

                // Only the composite is kept, so the scaled source is freed once drawn.
                origin.recycle();

                cache.put(data, resultBitmap);
                thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, resultBitmap));
            } else {
                // Images at least as wide as the frame ratio get a plain thumbnail instead.
                createThumbnail();
            }
        }

        private void createThumbnail() {
            Bitmap bitmap = null;
            // An id of -1 skips the media store and goes straight to decoding the file.
            if(data.getId() != -1) {
                try {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                            context.getContentResolver(), data.getId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
                } catch (Exception e) {
                    // A failed media-store lookup leaves bitmap null, so the file decode below is
                    // tried.
                    e.printStackTrace();
                }
            }

            if (bitmap == null) {
                Log.i(TAG, "trying to create thumbnail");
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                String path = data.getUri().getPath();
                BitmapFactory.decodeFile(path, op);
                if(op.outWidth == 0) return;
                int origWidth = op.outWidth;
                // Height over width, so width is derived from the height: a 1000x2000 image with a
                // 320 px limit becomes 320 high and 320 / 2.0 = 160 wide. Images no taller than
                // the limit keep their height.
                float imageRatio = (float)op.outHeight/origWidth;
                int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.chat_message_image_max_height);
                int width = origWidth;
                int height = op.outHeight;
                if(height > maxHeight) {
                    height = maxHeight;
                }
                width = (int) (height / imageRatio);
                if(height > maxHeight) {
                    width = (int) (maxHeight / imageRatio);
                    height = maxHeight;
                }
                Bitmap origin = ImageScale.loadPreScaledBitmap(path, width, height);
                cache.put(data, origin);
                thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, origin));
            } else {
                cache.put(data, bitmap);
                thumbnailDataMutableLiveData.postValue(new ThumbnailData(data, bitmap));
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            GetThumbnailTask that = (GetThumbnailTask) obj;

            // Tasks for equal ImageData are equal, so a second request for an image still loading
            // is not submitted.
            return data != null ? data.equals(that.data) : that.data == null;
        }

        @Override
        public int hashCode() {
            // Matches equals.
            return data != null ? data.hashCode() : 0;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Moderate and higher levels clear the cache; background-level trims halve it.
        // cache.size() is in kilobytes, so 20000 KB held is trimmed to 10000 KB. Lower levels
        // leave it unchanged.
        if(level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if(level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            cache.trimToSize(cache.size() / 2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Synchronous cache lookup only; returns null on a miss and schedules nothing.
     */
    public ThumbnailData getThumbnailData(ImageData imageData) {
        Bitmap bitmap = cache.get(imageData);
        return bitmap != null ? new ThumbnailData(imageData, bitmap) : null;
    }

    /**
     * Returns the text between the first and second colon of the path, so "/document/raw:/x/a.jpg"
     * gives "/x/a.jpg". A path with no colon throws ArrayIndexOutOfBoundsException, which
     * getFilePath avoids by checking for a colon first.
     */
    public static String getFilePathOreo(final Uri uri) {
        File file = new File(uri.getPath());
        String[] parts = file.getPath().split(":");
        return parts[1];
    }

    /**
     * On O and above only the path text of a downloads document with a colon is parsed. Otherwise,
     * document Uris are resolved through their providers. Returns null when nothing matches or the
     * query fails.
     */
    public static String getFilePath(final Context context, final Uri uri) throws URISyntaxException {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isDownloadsDocument(uri)
                && uri.getPath().contains(":") ){
            return getFilePathOreo(uri); }
        else {
            Uri contentUri = uri;
            String selection = null;
            String[] selectionArgs = null;
            if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
                if (isExternalStorageDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                    // directory plus "/DCIM/a.jpg"; the volume before the colon is not used.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                else if (isDownloadsDocument(uri)) {
                    final String id = DocumentsContract.getDocumentId(uri);
                    // The id is parsed as a long, so a non-numeric id throws NumberFormatException
                    // out of this method.
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                }
                else if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    // An id such as "image:42" selects the images table and row 42; an
                    // unrecognized type keeps the document Uri but still applies the _id
                    // selection.
                    final String type = split[0];

                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    selection = "_id=?";
                    selectionArgs = new String[] {
                            split[1]
                    };
                }
            }
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                String[] projection = { MediaStore.Images.Media.DATA };
                // The cursor is closed by try-with-resources; a null cursor or a missing column
                // ends in the catch, which leads to the null return.
                try (Cursor cursor = context.getContentResolver()
                            .query(contentUri, projection, selection, selectionArgs, null)) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                } catch (Exception e) {


                }
            }
            else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                // File Uris need no lookup.
                return contentUri.getPath();
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}

/*
 * Pairs an ImageData with its thumbnail bitmap, which may be null; isNeedRestore is true when the
 * holder or bitmap is missing or recycled.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.graphics.Bitmap;

public class ThumbnailData {
    ImageData data;
    private final Bitmap bitmap;

    public ThumbnailData(ImageData data, Bitmap thumbnail) {
        this.data = data;
        this.bitmap = thumbnail;
    }

    public ImageData getData() {
        return data;
    }

    public Bitmap getThumbnail() {
        return bitmap;
    }

    public static boolean isNeedRestore(ThumbnailData thumbnailData) {
        return thumbnailData == null || thumbnailData.getThumbnail() == null || thumbnailData.getThumbnail().isRecycled();
    }
}

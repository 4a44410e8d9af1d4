/*
 * Pairs an ImageData with its thumbnail bitmap, which may be null or recycled.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.graphics.Bitmap;

public class ThumbnailData {
    private final Bitmap bitmap;
    ImageData data;

    public ThumbnailData(final ImageData _data, final Bitmap _bitmap) {
        data = _data;
        bitmap = _bitmap;
    }

    public ImageData getData() {
        return data;
    }

    public Bitmap getThumbnail() {
        return bitmap;
    }

    /**
     * True when there is no holder, no bitmap, or a recycled bitmap, meaning the thumbnail must be
     * loaded again.
     */
    public static boolean isNeedRestore(final ThumbnailData data) {
        return data==null||data.getThumbnail()==null||data.getThumbnail().isRecycled();
    }
}

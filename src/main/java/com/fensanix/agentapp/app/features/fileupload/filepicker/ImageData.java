/*
 * Describes one pickable item: its URI, byte size, thumbnail, optional media metadata and whether
 * it is meant for chat. Identity rests on the URI path alone, so equals, hashCode and the
 * adapter's thumbnail map treat items with the same path as one.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

import android.net.Uri;

public class ImageData {

    private long id;
    private Uri uri;
    /**
     * Byte size, written by setSize and read by getSize.
     */
    private long available;
    private ThumbnailData data;
    private boolean forChat;
    private String name;
    private String mimeType;
    private int mediaType;
    private long height;
    private long width;
    private String tag;

    public ImageData(long id, Uri uri) {
        this(id, uri, false);
    }

    public ImageData(long id, Uri uri, boolean forChat) {
        this.id = id;
        this.uri = uri;
        this.forChat = forChat;
    }

    public ThumbnailData getThumbnailData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return uri.getPath();
    }

    public boolean isForChat() { return forChat; }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageData data = (ImageData) o;

        return uri != null
                ? getTag().equals(data.getTag())
                : data.uri == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, keeping the two consistent; a null URI hashes
        // to 0.
        String path = uri != null ? getTag() : null;
        return path != null ? path.hashCode() : 0;
    }

    public void setSize(long available) {
        this.available = available;
    }

    public long getSize() {
        return available;
    }

    public void setThumbnailData(ThumbnailData data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getHeight() {
        return height;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getWidth() {
        return width;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }
}

/*
 * A mutable, Parcelable record of a media file's uri, name, size, MIME type, media type, pixel
 * size and duration. It is filled either by its setters or by fromImageData. It crosses component
 * boundaries through writeToParcel and the Parcel constructor that CREATOR calls. Those two must
 * write and read the same fields in the same order and with the same types.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fensanix.agentapp.app.features.fileupload.filepicker.ImageData;

/**
 * A file picked, shot or recorded for sending in a chat. Media type: 1 image, 2 audio, 3 video,
 * 4 voice message, 0 any other file. Parcelable, so pickers can return it in an intent.
 */
public class JivoMediaFile implements Parcelable {

    private Uri uri;
    private String name;
    private long size;
    private String mimeType;
    private int mediaType;
    private long height;
    private long width;
    private int duration;

    /**
     * All fields start as null or 0 until they are set.
     */
    public JivoMediaFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: uri, name, size, mimeType,
     * mediaType, height, width, duration. Any mismatch shifts every later value.
     */
    protected JivoMediaFile(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        size = in.readLong();
        mimeType = in.readString();
        mediaType = in.readInt();
        height = in.readLong();
        width = in.readLong();
        duration = in.readInt();
    }

    /**
     * duration is not copied from the image data, so it stays 0.
     */
    public static JivoMediaFile fromImageData(ImageData imageData) {
        JivoMediaFile file = new JivoMediaFile();
        file.uri = imageData.getUri();
        file.name = imageData.getName();
        file.size = imageData.getSize();
        file.mimeType = imageData.getMimeType();
        file.mediaType = imageData.getMediaType();
        file.height = imageData.getHeight();
        file.width = imageData.getWidth();
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uri is written as a Parcelable so the constructor can read it back with Uri's class
        // loader.
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeInt(mediaType);
        dest.writeLong(height);
        dest.writeLong(width);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<JivoMediaFile> CREATOR = new Creator<JivoMediaFile>() {
        @Override
        public JivoMediaFile createFromParcel(Parcel in) {
            return new JivoMediaFile(in);
        }

        @Override
        public JivoMediaFile[] newArray(int size) {
            // newArray only sizes the array; its elements start as null.
            return new JivoMediaFile[size];
        }
    };
}

/*
 * Mutable record of one file upload tied to a chat. It holds a random id, the creation time and a
 * description of the file, plus status, progress, error, credential and remote-data slots for both
 * the file and its thumbnail, which other code fills in through the setters. The constructor
 * splits the source path once into directory and name and wraps the media file in an
 * IMediaFileData view. No setter checks its input; status starts at NOT_STARTED, progress at 0,
 * and the other reference fields start null.
 */
package com.fensanix.agentapp.app.fileupload;

import com.fensanix.agentapp.app.fileupload.job.S3UploadRemoteData;
import com.fensanix.agentapp.app.preference.log.AccessCredential;
import com.fensanix.agentapp.app.util.jobqueue.JobError;

import java.util.UUID;

public class UploadData implements IUploadFileWritableData {

    /**
     * A fresh random UUID for each instance, so two uploads of the same file still get different
     * ids.
     */
    String id = UUID.randomUUID().toString();
    String localPath;

    private String localThumbPath;
    private AccessCredential credentials;
    private AccessCredential thumbNailAccessCredential;
    private S3UploadRemoteData s3UploadRemoteData;
    private S3UploadRemoteData thumbnailRemoteData;

    private final int chatId;
    private final IMediaFileData mediaFile;
    private FileUploadStatus status = FileUploadStatus.NOT_STARTED;
    private long uploadProgress;
    /**
     * Creation time in milliseconds since the epoch, fixed when the object is built.
     */
    private long time = System.currentTimeMillis();

    private JobError error;

    public UploadData(final int chatId, final JivoMediaFile file) {
        this.chatId = chatId;

        // Example: "/sdcard/DCIM/a.jpg" gives parent "/sdcard/DCIM" and name "a.jpg". The path
        // must contain "/": with none, lastIndexOf returns -1 and substring(0, -1) throws.
        final String fileParent = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
        final String fileName = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);

        // Path and name are fixed at construction, while size, media type and dimensions are read
        // from the kept file on every call.
        this.mediaFile = new IMediaFileData() {
            @Override
            public String getFilePath() {
                return fileParent;
            }

            @Override
            public String getFileName() {
                return fileName;
            }

            @Override
            public long getSize() {
                return file.getSize();
            }

            @Override
            public int getMediaType() {
                return file.getMediaType();
            }

            @Override
            public int getHeight() {
                // Height and width are narrowed to int with a cast to match the interface.
                return (int) file.getHeight();
            }

            @Override
            public int getWidth() {
                return (int) file.getWidth();
            }
        };
    }

    @Override
    public void setLocalPath(final String path) {
        this.localPath = path;
    }

    @Override
    public void setStatus(final FileUploadStatus status) {
        this.status = status;
    }

    @Override
    public void setProgress(final long progress) {
        this.uploadProgress = progress;
    }

    @Override
    public String getThumbnailLocalPath() {
        return localThumbPath;
    }

    /**
     * The setter is named as the interface declares it.
     */
    @Override
    public void setThumbailLocalPath(final String path) {
        this.localThumbPath = path;
    }

    /**
     * Not part of the interface; only callers holding an UploadData can set the error.
     */
    public void setError(final JobError error) {
        this.error = error;
    }

    @Override
    public int getChatId() {
        return this.chatId;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public FileUploadStatus getStatus() {
        return status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getLocalPath() {
        return this.localPath;
    }

    @Override
    public IMediaFileData getMediaFile() {
        return mediaFile;
    }

    @Override
    public long getProgress() {
        return uploadProgress;
    }

    @Override
    public JobError getError() {
        return error;
    }

    @Override
    public AccessCredential getCredentials() {
        return credentials;
    }

    @Override
    public AccessCredential getThumbnailCredentials() {
        return thumbNailAccessCredential;
    }

    @Override
    public void setCredentials(final AccessCredential credential) {
        this.credentials = credential;
    }

    @Override
    public void setThumbnailCredentials(final AccessCredential thumbNailAccessCredential) {
        this.thumbNailAccessCredential = thumbNailAccessCredential;
    }

    @Override
    public S3UploadRemoteData getRemoteData() {
        return s3UploadRemoteData;
    }

    @Override
    public void setRemoteData(final S3UploadRemoteData data) {
        this.s3UploadRemoteData = data;
    }

    @Override
    public S3UploadRemoteData getThumbnailRemoteData() {
        return thumbnailRemoteData;
    }

    @Override
    public void setThumbnailRemoteData(final S3UploadRemoteData data) {
        this.thumbnailRemoteData = data;
    }

}

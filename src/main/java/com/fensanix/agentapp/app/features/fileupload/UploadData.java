/*
 * Holds one file upload's state: the chat and client it belongs to, the file being sent, and
 * mutable fields that the upload process writes through setters. On construction, each instance
 * gets a random UUID id, its creation time and NOT_STARTED status. The remaining setters change
 * status, progress, local path, error, signing credentials, upload location and the from and to
 * strings.
 */
package com.fensanix.agentapp.app.features.fileupload;

import android.net.Uri;

import com.fensanix.agentapp.app.preference.log.SignCredential;
import com.fensanix.agentapp.app.util.jobqueue.JobError;

import java.util.UUID;

public class UploadData implements IUploadFileWritableData {

    /**
     * Package-private, like localPath, so code in the same package can read or replace the id
     * directly.
     */
    String id;
    private final long time;
    private final IMediaFileData mediaFile;
    String localPath;
    private final int chatId;
    private final int clientId;
    private final int type;
    private String from;
    private String mediaUploadLocation;
    private long uploadProgress;
    private JobError error;
    private FileUploadStatus status;
    /**
     * Set by the constructor's isAgent argument and by setIsToOtherAgent; isToOtherAgent returns
     * it.
     */
    private boolean isAgent;
    private SignCredential signCredential;
    private String to;

    public UploadData(int chatId, int clientId, boolean isAgent, int messageType, JivoMediaFile mediaFile) {
        id = UUID.randomUUID().toString();
        this.isAgent = isAgent;
        status = FileUploadStatus.NOT_STARTED;
        time = System.currentTimeMillis();
        this.chatId = chatId;
        this.clientId = clientId;
        type = messageType;
        // Adapts the given JivoMediaFile to IMediaFileData by forwarding every getter on each
        // call, so values are read from that object each time instead of being captured here.
        this.mediaFile = new IMediaFileData() {
            @Override
            public Uri getFileUri() {
                return mediaFile.getUri();
            }

            @Override
            public String getFileName() {
                return mediaFile.getName();
            }

            @Override
            public long getSize() {
                return mediaFile.getSize();
            }

            @Override
            public int getMediaType() {
                return mediaFile.getMediaType();
            }

            @Override
            public int getHeight() {
                // Height and width are narrowed to int by cast to fit the interface's int return
                // type.
                return (int) mediaFile.getHeight();
            }

            @Override
            public int getWidth() {
                return (int) mediaFile.getWidth();
            }

            @Override
            public int getDuration() {
                return mediaFile.getDuration();
            }

            @Override
            public String getMimeType() {
                return mediaFile.getMimeType();
            }
        };
    }

    @Override
    public void setLocalPath(String absolutePath) {
        localPath = absolutePath;
    }

    @Override
    public void setStatus(FileUploadStatus status) {
        this.status = status;
    }

    @Override
    public void setProgress(long progress) {
        uploadProgress = progress;
    }

    @Override
    public void setIsToOtherAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    /**
     * Stores the failure reported for this upload; getError returns null until this is called.
     */
    public void setError(JobError error) {
        this.error = error;
    }

    @Override
    public int getChatId() {
        return chatId;
    }

    @Override
    public String getId() {
        return id;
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
        return localPath;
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
    public boolean isToOtherAgent() {
        return isAgent;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getClientId() {
        return clientId;
    }

    /**
     * Null until setSign is called, since nothing in this class creates credentials.
     */
    @Override
    public SignCredential getSign() {
        return signCredential;
    }

    @Override
    public void setSign(SignCredential credentials) {
        signCredential = credentials;
    }

    @Override
    public void setMediaUploadLocation(String location) {
        mediaUploadLocation = location;
    }

    @Override
    public String getMediaUploadLocation() {
        return mediaUploadLocation;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}

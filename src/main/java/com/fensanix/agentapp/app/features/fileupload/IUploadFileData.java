package com.fensanix.agentapp.app.features.fileupload;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

/**
 * Read-only view of one queued upload record, including its status, progress and last error.
 */
public interface IUploadFileData {
    /**
     * Fixed type codes; audio is 2 and video is 3, out of declaration order.
     */
    int TYPE_FILE = 0;
    int TYPE_IMAGE = 1;
    int TYPE_VIDEO = 3;
    int TYPE_AUDIO = 2;
    int TYPE_VOICE = 4;

    int getChatId();

    int getClientId();

    String getId();

    IMediaFileData getMediaFile();

    int getType();

    boolean isToOtherAgent();

    long getProgress();

    long getTime();

    FileUploadStatus getStatus();

    JobError getError();

    String getFrom();

    String getTo();
}

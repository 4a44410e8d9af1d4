/*
 * Read-only state of one queued upload: its id, error, progress, owning chat, time, status and
 * media description.
 */
package com.fensanix.agentapp.app.fileupload;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

public interface IUploadFileData {

    int TYPE_FILE = 0;
    int TYPE_AUDIO = 2;
    int TYPE_IMAGE = 1;
    int TYPE_VIDEO = 3;

    String getId();

    JobError getError();

    long getProgress();

    int getChatId();

    long getTime();

    FileUploadStatus getStatus();

    IMediaFileData getMediaFile();

}

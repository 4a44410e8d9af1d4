/*
 * Extends the read-only upload view with the mutable state an upload job needs. This covers access
 * credentials, remote upload data and a local path, each held separately for the file and for its
 * thumbnail, plus setters for status and progress.
 */
package com.fensanix.agentapp.app.fileupload;

import com.fensanix.agentapp.app.fileupload.job.S3UploadRemoteData;
import com.fensanix.agentapp.app.preference.log.AccessCredential;

public interface IUploadFileWritableData extends IUploadFileData
{
    AccessCredential getCredentials();
    S3UploadRemoteData getRemoteData();
    AccessCredential getThumbnailCredentials();
    S3UploadRemoteData getThumbnailRemoteData();

    String getLocalPath();
    String getThumbnailLocalPath();

    void setCredentials(AccessCredential credential);
    void setRemoteData(S3UploadRemoteData data);
    void setStatus(FileUploadStatus status);
    void setLocalPath(String path);
    void setThumbailLocalPath(String path);
    void setThumbnailCredentials(AccessCredential credential);
    void setThumbnailRemoteData(S3UploadRemoteData data);
    void setProgress(long progress);

}

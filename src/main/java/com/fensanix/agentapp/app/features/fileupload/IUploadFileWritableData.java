/*
 * Adds to the read-only record the setters an uploader needs for path, progress, status, location
 * and credentials, plus getters for values only a writer uses.
 */
package com.fensanix.agentapp.app.features.fileupload;

import com.fensanix.agentapp.app.preference.log.SignCredential;

public interface IUploadFileWritableData extends IUploadFileData {


    void setLocalPath(String newLocalFilePath);

    void setProgress(long progress);

    void setStatus(FileUploadStatus status);

    SignCredential getSign();

    String getLocalPath();

    String getMediaUploadLocation();

    void setMediaUploadLocation(String location);

    void setIsToOtherAgent(boolean isToAgent);

    void setSign(SignCredential credential);
}

/*
 * Reuses the upload flow of JobUploadFileToAmazon for the thumbnail of the same item. The path,
 * the credentials and the stored result all switch to the thumbnail fields. Progress reporting is
 * off, so the main file's progress value is not overwritten.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.preference.log.AccessCredential;

public class JobUploadThumbnailFileToAmazon extends JobUploadFileToAmazon {

    @Override
    public boolean isCompleted() {
        FileUploadStatus status = inject.getStatus();
        return status == FileUploadStatus.CANCEL || inject.getThumbnailRemoteData() != null;
    }

    @Override
    protected void onDataUploadedReceived(S3UploadRemoteData remoteData) {
        inject.setThumbnailRemoteData(remoteData);
    }

    @Override
    protected AccessCredential getCredentials() {
        return inject.getThumbnailCredentials();
    }

    @Override
    protected String getFilePath() {
        return inject.getThumbnailLocalPath();
    }

    @Override
    protected boolean isNeedProgressUpload() {
        return false;
    }
}

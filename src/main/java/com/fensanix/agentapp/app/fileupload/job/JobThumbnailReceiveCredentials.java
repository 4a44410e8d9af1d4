/*
 * Runs the credentials request for the thumbnail file and stores the result as thumbnail
 * credentials. The step is done on cancel, or once thumbnail remote data or thumbnail credentials
 * exist.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.preference.log.AccessCredential;

public class JobThumbnailReceiveCredentials extends JobReceiveCredentials {

    @Override
    public boolean isCompleted() {
        return inject.getStatus() == FileUploadStatus.CANCEL  || (inject.getThumbnailRemoteData() != null || inject.getThumbnailCredentials() != null);
    }

    @Override
    protected String getFilePath() {
        // The extension sent with the request comes from the thumbnail path.
        return inject.getThumbnailLocalPath();
    }

    @Override
    protected void onCredentialsReceived(AccessCredential accessCredential) {
        inject.setThumbnailCredentials(accessCredential);
    }
}

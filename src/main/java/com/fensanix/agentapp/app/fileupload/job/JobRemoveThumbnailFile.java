/*
 * Deletes the local thumbnail file instead of the copied upload file.
 */
package com.fensanix.agentapp.app.fileupload.job;

public class JobRemoveThumbnailFile extends JobRemoveFile {

    @Override
    protected String getFilePath() {
        return inject.getThumbnailLocalPath();
    }
}

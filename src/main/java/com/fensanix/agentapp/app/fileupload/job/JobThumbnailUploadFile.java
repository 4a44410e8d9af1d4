/*
 * Groups the thumbnail steps into one multi-job over the shared upload data. The steps make the
 * thumbnail, get its credentials, upload it, then delete the local thumbnail. The step list and
 * the job field come from AbstractMultiJob, and terminate forwards only to that field when it is
 * set.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.util.jobqueue.AbstractMultiJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;

import java.io.File;

public class JobThumbnailUploadFile extends AbstractMultiJob<IUploadFileWritableData, InjectJob<IUploadFileWritableData>> {

    private IUploadFileWritableData inject;

    @Override
    public boolean isCompleted() {
        // Done on cancel, or once the thumbnail has remote data and its local file no longer
        // exists, which the last step in the list brings about.
        return inject.getStatus() == FileUploadStatus.CANCEL || (inject.getThumbnailRemoteData() != null && !new File(inject.getThumbnailLocalPath()).exists());
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        // Steps are added in the order make, credentials, upload, remove, and each step reads what
        // the one before it stored.
        jobList.add(new JobMakeThumbnail());
        jobList.add(new JobThumbnailReceiveCredentials());
        jobList.add(new JobUploadThumbnailFileToAmazon());
        jobList.add(new JobRemoveThumbnailFile());
        return this;
    }

    @Override
    public void terminate() {
        if(job != null) {
            job.terminate();
        }
    }

    @Override
    public IUploadFileWritableData getInject() {
        return inject;
    }

    @Override
    public void inject(IUploadFileWritableData data) {
        inject = data;
    }
}

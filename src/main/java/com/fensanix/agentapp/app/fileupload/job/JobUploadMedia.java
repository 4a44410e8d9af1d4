/*
 * Runs the full send of one media item as a chain of sub-jobs that share the same upload data.
 * construct queues, in list order, the file upload, a thumbnail upload for images only, local file
 * removal and the chat-server message. The whole chain counts as complete only when the data's
 * status is SUCCESS.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.util.jobqueue.AbstractMultiJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;

import timber.log.Timber;

public class JobUploadMedia extends AbstractMultiJob<IUploadFileWritableData, InjectJob<IUploadFileWritableData>> {

    private IUploadFileWritableData inject;

    @Override
    public boolean isCompleted() {
        return inject.getStatus() == FileUploadStatus.SUCCESS;
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        jobList.add(new JobUploadFile());
        // media type 1 is an image
        if (inject.getMediaFile().getMediaType() == 1) {
            Timber.i("file is image, making a thumbnail");
            jobList.add(new JobThumbnailUploadFile());
        }
        jobList.add(new JobRemoveFile());
        jobList.add(new JobSendMessageToChatServer());
        return this;
    }

    /**
     * Only the sub-job held in the base class's job field is terminated; nothing happens while
     * that field is null.
     */
    @Override
    public void terminate() {
        if (job != null) {
            job.terminate();
        }
    }

    @Override
    public IUploadFileWritableData getInject() {
        return inject;
    }

    @Override
    public void inject(IUploadFileWritableData inject) {
        this.inject = inject;
    }

}

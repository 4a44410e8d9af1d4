/*
 * Groups the main file steps into one multi-job over the shared upload data. The steps copy the
 * file locally, get upload credentials, then upload it; no local cleanup step is added.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.util.jobqueue.AbstractMultiJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;

public class JobUploadFile extends AbstractMultiJob<IUploadFileWritableData, InjectJob<IUploadFileWritableData>> {

    private IUploadFileWritableData inject;

    @Override
    public boolean isCompleted() {
        // Done only once remote data exists; unlike the thumbnail chain, a cancelled status alone
        // does not count.
        return inject.getRemoteData() != null;
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        jobList.add(new JobCopyFile());
        jobList.add(new JobReceiveCredentials());
        jobList.add(new JobUploadFileToAmazon());
        return this;
    }

    @Override
    public void terminate() {
        // Forwards termination to the inherited job field only when it is set.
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

/*
 * Deletes the local file named by getFilePath on a pool thread and then reports completion whether
 * or not the delete worked. Subclasses point getFilePath at another file, as the thumbnail remover
 * does. The provider, inject data and listener must be set before execute.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;

import timber.log.Timber;

public class JobRemoveFile  implements InjectJob<IUploadFileWritableData> {

    protected InjectionProvider uploader;
    protected JobCompleteListener listener;
    protected IUploadFileWritableData inject;

    @Override
    public void inject(IUploadFileWritableData inject) {
        this.inject = inject;
    }

    @Override
    public void setCompleteListener(JobCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCompleted() {
        // Done when nothing exists at the path, which includes a file that was never created.
        return !new File(getFilePath()).exists();
    }

    @Override
    public void setInjectionProvider(InjectionProvider uploader) {
        this.uploader = uploader;
    }

    @Override
    public void execute() {
        IPoolManager poolManager = uploader.getComponent(IPoolManager.class);
        poolManager.execute(() -> {
            try{
                // File.delete signals failure by returning false, and that result is ignored; the
                // catch only handles thrown exceptions.
                new File(getFilePath()).delete();
            }catch (Exception ignored){
                Timber.e("cannot delete file :(");
            }

            listener.onJobCompleted(this);
        });
    }

    protected String getFilePath() {
        return inject.getLocalPath();
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        return this;
    }

    @Override
    public void terminate() {
    /*nothing*/
    }
}

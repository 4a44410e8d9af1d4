/*
 * Deletes the file at the shared upload data's local path on the pool thread. Deletion errors are
 * only logged and completion is reported either way, so a leftover file does not stop the
 * surrounding chain.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;

import timber.log.Timber;

public class JobRemoveFile implements InjectJob<IUploadFileWritableData> {

	protected JobCompleteListener listener;

	protected IUploadFileWritableData inject;

	protected InjectionProvider uploader;

	@Override
	public void inject(IUploadFileWritableData inject) {
		this.inject = inject;
	}

	@Override
	public void setCompleteListener(JobCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public Job construct(InjectionProvider uploader) {
		return this;
	}

	@Override
	public boolean isCompleted() {
		// The step counts as done once nothing exists at the local path, for example after an
		// earlier run deleted it.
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
			try {
				// The boolean result of delete is not read; only a thrown exception reaches the
				// log.
				new File(getFilePath()).delete();
			} catch (Exception e) {
				Timber.e("cannot delete file :(");
			}

			// This line is reached after a deletion and after a caught exception alike.
			listener.onJobCompleted(this);
		});
	}

	protected String getFilePath() {
		return inject.getLocalPath();
	}

	@Override
	public void terminate() {
	}
}

/*
 * Groups the three steps that put a file on the media server: copying it to a local path, getting
 * sign credentials, and uploading. The whole group counts as done once the shared data holds an
 * upload location, so a retried chain skips all three steps after a successful upload.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.util.jobqueue.AbstractMultiJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;

public class JobNMUploadFile extends AbstractMultiJob<IUploadFileWritableData, InjectJob<IUploadFileWritableData>> {

	private IUploadFileWritableData inject;

	@Override
	public boolean isCompleted() {
		return inject.getMediaUploadLocation() != null;
	}

	@Override
	public Job construct(InjectionProvider uploader) {
		jobList.add(new JobCopyFile());
		jobList.add(new JobReceiveNMCredentials());
		jobList.add(new JobUploadFileToNewMedia());
		return this;
	}

	@Override
	public void terminate() {
		// Only the child currently held in job is terminated.
		if (job != null) {
			job.terminate();
		}
	}

	@Override
	public IUploadFileWritableData getInject() {
		return this.inject;
	}

	@Override
	public void inject(IUploadFileWritableData inject) {
		this.inject = inject;
	}
}

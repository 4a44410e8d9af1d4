/*
 * Runs the full upload of one media file: the media-server upload chain, then removal of the local
 * copy, then the chat message. It finishes only when the shared data reaches SUCCESS, which the
 * message step sets.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.util.jobqueue.AbstractMultiJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;

public class JobUploadMedia extends AbstractMultiJob<IUploadFileWritableData, InjectJob<IUploadFileWritableData>> {

	private IUploadFileWritableData inject;

	@Override
	public boolean isCompleted() {
		return inject.getStatus() == FileUploadStatus.SUCCESS;
	}

	@Override
	public Job construct(InjectionProvider uploader) {
		// The order matters: removal needs the copy's path stored first, and the message needs the
		// sign and the location from the upload chain.
		jobList.add(new JobNMUploadFile());
		jobList.add(new JobRemoveFile());
		jobList.add(new JobNMSendMessageToChatServer());
		return this;
	}

	@Override
	public void terminate() {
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

/*
 * Uploads the local file to the media server on the network pool, signed with the credentials that
 * JobReceiveNMCredentials stored, and records the server's location header in the shared data.
 * While the body is written, progress goes into the upload data and IOMediaUploadProvider is told
 * of the change. Failures reach the listener as a NetworkError with the HTTP code or as an
 * ExceptionError. A cancel from terminate reports completion instead, and the IOException the
 * cancelled call then raises is ignored. The protected hooks supply the credentials, path, name
 * and location sink for subclasses.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.CountingRequestBody;
import com.fensanix.agentapp.app.preference.log.SignCredential;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class JobUploadFileToNewMedia implements InjectJob<IUploadFileWritableData> {

	protected IUploadFileWritableData inject;

	private InjectionProvider injectionProvider;

	private JobCompleteListener listener;

	/**
	 * Set in formRequest before the call runs, and read by terminate to cancel the running upload.
	 */
	protected Call<Void> responseCall;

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
		// A virus error counts as finished, as do a cancel and a stored location, so none of these
		// cases is uploaded again.
		return inject.getStatus() == FileUploadStatus.CANCEL ||
				inject.getMediaUploadLocation() != null ||
				inject.getStatus() == FileUploadStatus.ERROR_VIRUS;
	}

	@Override
	public void setInjectionProvider(InjectionProvider uploader) {
		this.injectionProvider = uploader;
	}

	@Override
	public void execute() {
		IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
		poolManager.executeNetwork(() -> {
			formRequest();
		});
	}

	@Override
	public void terminate() {
		if (responseCall != null) {
			responseCall.cancel();
			listener.onJobCompleted(this);
		}
	}

	private RequestBody prepareFilePart(String mediaType, File file) {
		MediaType type = null;
		try {
			type = MediaType.parse(mediaType);
		} catch (Exception e) {
			Timber.e("cannot detect mime type %s", file.getName());
			// The failure is already reported here, so formRequest only has to stop when it gets
			// null back.
			listener.onJobFailed(this, new ExceptionError(e));
			return null;
		}

		CountingRequestBody requestFile = new CountingRequestBody(
				RequestBody.create(file, type),
				(bytesWritten, contentLength) -> {
					// Only bytesWritten is stored as progress; contentLength is not used.
					if (isNeedProgressUpload()) {
						inject.setProgress(bytesWritten);
						injectionProvider.getComponent(IMediaUploadProvider.class).informExternalChange(inject.getChatId(), inject.getId());
					}
				}
		);
		return requestFile;
	}

	private void formRequest() {

		File file = new File(getFilePath());
		String fileName = file.getName();
		SignCredential credential = getCredentials();
		RequestBody requestFile = prepareFilePart(inject.getMediaFile().getMimeType(), file);
		if (requestFile == null) {
			return;
		}

		// Example: URL U, local name a(1).jpg, ts 5 and sign s give U/a(1).jpg?ts=5&sign=s&public.
		String url = credential.getUrl() + "/" + getFileName() + "?ts=" + credential.getTs() + "&sign=" + credential.getSign() + "&public";
		responseCall = this.injectionProvider.getComponent(ApiInterface.class).uploadToNewMedia(url, credential.getMetadata(), requestFile);

		try {
			Response<Void> response = responseCall.execute();
			if (response.isSuccessful()) {
				// The location header becomes the upload location that
				// JobNMSendMessageToChatServer appends to the sign URL.
				String location = response.headers().get("location");
				onDataUploadedReceived(location);
				listener.onJobCompleted(this);
			} else {
				Timber.e("failed to execute upload request %s", response);
				listener.onJobFailed(this, new NetworkError(response.code()));
			}
		} catch (IOException e) {
			// terminate has already reported completion for a cancelled call, so a failure report
			// here would signal this job twice.
			if (responseCall.isCanceled()) {
				return;
			}
			Timber.e(e, "failed to upload file");
			listener.onJobFailed(this, new ExceptionError(e));
		}
	}

	protected void onDataUploadedReceived(String location) {
		inject.setMediaUploadLocation(location);
	}

	protected SignCredential getCredentials() {
		return inject.getSign();
	}

	protected String getFilePath() {
		return inject.getLocalPath();
	}

	protected String getFileName() {
		int lastSlash = inject.getLocalPath().lastIndexOf("/");
		return inject.getLocalPath().substring(lastSlash + 1);
	}

	protected boolean isNeedProgressUpload() {
		return true;
	}
}

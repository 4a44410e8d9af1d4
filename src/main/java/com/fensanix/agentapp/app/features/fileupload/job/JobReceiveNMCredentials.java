/*
 * Requests upload sign credentials for the copied file's name and its chat, after IRestNetwork
 * refreshes the token if needed, and stores them in the shared data for the upload job. The
 * listener receives one of four outcomes: success, an ApiError with the server's error list, a
 * NetworkError with the HTTP code, or a NetworkError with CODE_TIMEOUT on a timeout or unknown
 * host. The protected hooks let subclasses change the file name, the chat id, and where the sign
 * is kept.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.NewMediaSignResponse;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.preference.log.SignCredential;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

public class JobReceiveNMCredentials implements InjectJob<IUploadFileWritableData> {

	protected JobCompleteListener listener;

	protected IUploadFileWritableData inject;

	protected InjectionProvider uploader;

	/**
	 * Kept so that terminate can cancel the request while it is in flight.
	 */
	protected Call<NewMediaSignResponse> signCredentials;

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
		// The step is skipped when the upload is cancelled or already signed, and also when it is
		// already uploaded, since a stored location makes a new sign unnecessary.
		return inject.getStatus() == FileUploadStatus.CANCEL ||
				inject.getMediaUploadLocation() != null ||
				inject.getSign() != null;
	}

	@Override
	public void setInjectionProvider(InjectionProvider uploader) {
		this.uploader = uploader;
	}

	@Override
	public void execute() {
		uploader.getComponent(IRestNetwork.class).refreshTokenIfNeeded(() -> {
			Response<NewMediaSignResponse> r = null;
			try {

				signCredentials = uploader.getComponent(ApiInterface.class).getSignCredentials(getFileName(), getChatId());
				r = signCredentials.execute();
				Api.check(r);

				// An HTTP success can still carry ok false, which is reported as an ApiError
				// instead of a network error.
				if (r.isSuccessful()) {
					NewMediaSignResponse response = r.body();
					if (response.ok) {
						onSignReceived(response.getSignCredential());
						listener.onJobCompleted(this);
					} else {
						listener.onJobFailed(this, new ApiError(response.error_list));
					}
				} else {
					listener.onJobFailed(this, new NetworkError(r.code()));
				}
			} catch (SocketTimeoutException | UnknownHostException e) {
				listener.onJobFailed(this, new NetworkError(NetworkError.CODE_TIMEOUT));
			}
		});

	}

	protected String getFileName() {
		// Takes the text after the last slash: /data/up/photo(1).jpg gives photo(1).jpg. With no
		// slash, lastIndexOf returns -1 and the whole path is returned.
		int lastSlash = inject.getLocalPath().lastIndexOf("/");
		return inject.getLocalPath().substring(lastSlash + 1);
	}

	protected int getChatId() {
		return inject.getChatId();
	}

	protected void onSignReceived(SignCredential sign) {
		inject.setSign(sign);
	}

	@Override
	public void terminate() {
		// Reports completion, not failure, after cancelling, and only once a request has been
		// created.
		if (signCredentials != null) {
			signCredentials.cancel();
			listener.onJobCompleted(this);
		}
	}
}

/*
 * Requests upload access credentials for one file from the API and stores them on the shared
 * upload data. The thumbnail variant reuses this flow by overriding getFilePath and
 * onCredentialsReceived. execute asks the REST network component to refresh the token if needed
 * and sends the request inside its callback, so inject, the listener and the provider must be set
 * first. The call ends in completion, an ApiError or a NetworkError. terminate cancels a request
 * once one has been created.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.FileAccessCredentialsResponse;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.preference.log.AccessCredential;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

public class JobReceiveCredentials implements InjectJob<IUploadFileWritableData> {

    /**
     * Kept so terminate can cancel the request; it stays null until execute's callback builds it.
     */
    protected Call<FileAccessCredentialsResponse> fileAccessCredentials;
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
        // Counts as done on cancel, or as soon as either credentials or remote data exist.
        return inject.getStatus() == FileUploadStatus.CANCEL || (inject.getRemoteData() != null || inject.getCredentials() != null);
    }

    @Override
    public void setInjectionProvider(InjectionProvider uploader) {
        this.uploader = uploader;
    }

    @Override
    public void execute() {
        uploader.getComponent(IRestNetwork.class).refreshTokenIfNeeded(() -> {
            try {
                // The file's extension is sent lowercased, together with the site id and the
                // constant 1.
                fileAccessCredentials = uploader.getComponent(ApiInterface.class).getFileAccessCredentials(JivoApplication.getSiteId(),
                        JivoFileUtils.getFileExtension(getFilePath()).toLowerCase(), 1);

                Response<FileAccessCredentialsResponse> response = fileAccessCredentials.execute();
                Api.check(response);
                if (response.isSuccessful()) {
                    FileAccessCredentialsResponse body = response.body();
                    if (body.ok) {
                        onCredentialsReceived(body.getAccessCredential());
                        listener.onJobCompleted(this);
                    } else {
                        // A 2xx reply whose body has ok set to false passes its error_list into an
                        // ApiError.
                        listener.onJobFailed(this, new ApiError(body.error_list));
                    }
                } else {
                    // A non-2xx reply reports its HTTP status code.
                    listener.onJobFailed(this, new NetworkError(response.code()));
                }
            } catch (SocketTimeoutException | UnknownHostException e) {
                // Timeouts and unresolved hosts have no HTTP code and are both reported with -2;
                // other exceptions are not caught here.
                listener.onJobFailed(this, new NetworkError(-2));
            }
        });
    }

    protected void onCredentialsReceived(AccessCredential accessCredential) {
        inject.setCredentials(accessCredential);
    }

    protected String getFilePath() {
        return inject.getLocalPath();
    }

    @Override
    public void terminate() {
        if (fileAccessCredentials != null) {
            fileAccessCredentials.cancel();
            // Completion is reported only when a request had been created; before that, terminate
            // does nothing.
            listener.onJobCompleted(this);
        }
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        return this;
    }
}

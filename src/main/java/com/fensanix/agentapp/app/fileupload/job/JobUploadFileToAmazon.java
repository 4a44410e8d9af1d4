/*
 * Uploads one local file as a multipart POST form to the URL held in an AccessCredential, then
 * records where the file now lives. execute hands formRequest to the network pool. There the file
 * part, with progress reporting, and the signed form fields are built, and the call runs
 * synchronously. On success the remote URL (credential URL, a slash, then key) is stored through
 * onDataUploadedReceived and the listener hears onJobCompleted; failures go to onJobFailed. The
 * protected hooks for credentials, path, result storage and progress let a subclass upload a
 * different file described by the same data object.
 */
package com.fensanix.agentapp.app.fileupload.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fensanix.agentapp.app.fileupload.FileUploadResponse;
import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.CountingRequestBody;
import com.fensanix.agentapp.app.preference.log.AccessCredential;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoNetworkUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class JobUploadFileToAmazon implements InjectJob<IUploadFileWritableData> {

    /**
     * Shared upload data. It supplies the path, credentials and status, and receives the progress
     * and the remote result.
     */
    protected IUploadFileWritableData inject;
    /**
     * Created by formRequest; terminate does nothing before this call exists.
     */
    protected Call<FileUploadResponse> responseCall;
    private JobCompleteListener listener;
    private InjectionProvider injectionProvider;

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
        // Complete once the upload was cancelled or a remote result is already stored, so a file
        // uploaded earlier reports done without a new request.
        FileUploadStatus status = inject.getStatus();
        return status == FileUploadStatus.CANCEL || inject.getRemoteData() != null;
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void execute() {
        // responseCall.execute blocks, so the request is built and run on the pool's network
        // thread rather than the caller's.
        injectionProvider.getComponent(IPoolManager.class).executeNetwork(this::formRequest);
    }

    @Override
    public void terminate() {
        // Cancelling makes the blocked execute throw IOException; formRequest then sees isCanceled
        // and stays silent, so the listener hears only this completion.
        if (responseCall != null) {
            responseCall.cancel();
            listener.onJobCompleted(this);
        }
    }

    @Nullable
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        MediaType mimeType = null;
        try {
            mimeType = JivoFileUtils.getMimeType(file.getAbsolutePath());
        } catch (Exception e) {
            Timber.e("cannot detect mime type %s", file.getName());
            listener.onJobFailed(this, new ExceptionError(e));
            return null;
        }
        CountingRequestBody requestBody = new CountingRequestBody(RequestBody.create(
                mimeType, file
        ), new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                // Progress is stored as bytes sent so far, not as a percentage, and the media
                // provider is told which chat and item changed.
                if (isNeedProgressUpload()) {
                    inject.setProgress( bytesWritten);
                    injectionProvider.getComponent(IMediaUploadProvider.class).informExternalChange(inject.getChatId(),inject.getId());
                }
            }
        });
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    private void formRequest() {

        File file = new File(getFilePath());
        String fileName = file.getName();
        AccessCredential credentials = getCredentials();
        MultipartBody.Part body = prepareFilePart("file", file);
        if (body == null) {
            return;
        }
        // Fields of the signed POST form: acl makes the object public-read, key names the stored
        // object, and Policy and the X-Amz fields come straight from the credentials.
        RequestBody acl = JivoNetworkUtils.createPartFromString("public-read");
        RequestBody algorithm = JivoNetworkUtils.createPartFromString(
                credentials.getAlgorithm()
        );
        RequestBody amazonKey = JivoNetworkUtils.createPartFromString(credentials.getKey());
        RequestBody signature = JivoNetworkUtils.createPartFromString(
                credentials.getSignature()
        );
        RequestBody requestDate = JivoNetworkUtils.createPartFromString(credentials.getDate());
        RequestBody policy = JivoNetworkUtils.createPartFromString(credentials.getPolicy());
        RequestBody packageId = JivoNetworkUtils.createPartFromString(
                credentials.getCredential()
        );
        // The mime lookup already succeeded once in prepareFilePart by the time this field is
        // built.
        RequestBody mimeType = JivoNetworkUtils.createPartFromString(JivoFileUtils.getMimeType(file.getPath()).toString());
        RequestBody disposition = JivoNetworkUtils.createPartFromString(
                "attachment; filename *=UTF-8+\\'" + fileName + "\\'"
        );
        HashMap<String, RequestBody> amazonMap = new HashMap<>();
        amazonMap.put("X-Amz-Date", requestDate);
        amazonMap.put("X-Amz-Signature", signature);
        amazonMap.put("X-Amz-Credential", packageId);
        amazonMap.put("X-Amz-Algorithm", algorithm);
        amazonMap.put("Policy", policy);
        amazonMap.put("acl", acl);
        amazonMap.put("key", amazonKey);
        amazonMap.put("Content-Disposition", disposition);
        amazonMap.put("Content-Type", mimeType);
        responseCall = injectionProvider.getComponent(ApiInterface.class).uploadFile(credentials.getUrl(), amazonMap, body);
        try {
            Response<FileUploadResponse> response = responseCall.execute();
            if (response.isSuccessful()) {
                // The remote location is derived from the credentials, not read from the response:
                // URL U and key K give "U/K".
                onDataUploadedReceived(new S3UploadRemoteData(credentials.getUrl() + "/" + credentials.getKey()));
                listener.onJobCompleted(this);
            } else {
                Timber.e("failed to execute upload request %s",response);
                listener.onJobFailed(this, new NetworkError(response.code()));
            }
        } catch (IOException e) {
            Timber.e(e, "failed to upload file");
            // terminate already reported a cancelled call as completed, so it must not also be
            // reported as failed.
            if (!responseCall.isCanceled()) {
                listener.onJobFailed(this, new ExceptionError(e));
            }
        }
    }

    /**
     * Hook for where the result is kept; the thumbnail subclass stores it as thumbnail data
     * instead.
     */
    protected void onDataUploadedReceived(S3UploadRemoteData remoteData) {
        inject.setRemoteData(remoteData);
    }

    protected AccessCredential getCredentials() {
        return inject.getCredentials();
    }

    protected String getFilePath() {
        return inject.getLocalPath();
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        // No setup is needed; the job itself is returned as the runnable job.
        return this;
    }

    /**
     * The thumbnail subclass returns false, so only the main file reports progress.
     */
    protected boolean isNeedProgressUpload() {
        return true;
    }

}

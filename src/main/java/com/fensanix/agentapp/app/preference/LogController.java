/*
 * Sends the app's log file either as an email attachment or through a three-step upload whose
 * progress observers follow via LiveData. sendLog runs on the pool manager, refuses to start while
 * a run is loading, posts LOADING and requests access credentials. Their callback copies the log
 * to a prefixed file and posts it with the signed form fields to the returned URL. The upload
 * callback then reports the file key and agent details to the server, and that report's result
 * ends the run as SUCCESS or ERROR. All callbacks live in one map keyed by response class, and
 * every step reports through the single shared sendingInfo.
 */
package com.fensanix.agentapp.app.preference;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.agent_info;
import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.network.AccessCredentialsResponse;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.CredentialResponse;
import com.fensanix.agentapp.app.network.LogUploadFileResponse;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.preference.log.AccessCredential;
import com.fensanix.agentapp.app.preference.log.FileCredentials;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoNetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LogController implements ILogProvider {

    private String logDirectory;
    /**
     * Callbacks keyed by the response class they handle, built once in the constructor and cast
     * back on lookup; the upload entry is the one shared LogUploadFileCallback instance.
     */
    Map<Class<? extends XRes>, Callback<? extends XRes>> map = new HashMap<>();

    ApiInterface apiInterface;
    IPoolManager manager;
    /**
     * Must be set by sendLog before any callback reaches the notify methods, which change its
     * state in place and repost it.
     */
    LogSendingInfo sendingInfo;
    /**
     * postValue is used throughout because updates come from the pool thread and from network
     * callbacks, not necessarily the main thread; observers may see only the latest of quick
     * successive posts.
     */
    MutableLiveData<LogSendingInfo> infoMutableLiveData = new MutableLiveData<>();

    public LogController(String logDirectory, IPoolManager poolManager, ApiInterface networker) {
        this.logDirectory = logDirectory;
        this.manager = poolManager;
        this.apiInterface = networker;

        map.put(AccessCredentialsResponse.class, new Callback<AccessCredentialsResponse>() {
            @Override
            public void onResponse(Call<AccessCredentialsResponse> call, Response<AccessCredentialsResponse> response) {
                if (response.isSuccessful()) {
                    AccessCredentialsResponse xRes = response.body();
                    // The upload starts straight from this callback, which chains the second step
                    // onto the first.
                    uploadFile(xRes.getAccessCredential());
                } else {
                    Timber.e("access credentials is unsuccessful");
                    notifyLogError();
                }
            }

            @Override
            public void onFailure(Call<AccessCredentialsResponse> call, Throwable t) {
                Timber.e(t);
                notifyLogError();
            }
        });

        map.put(LogUploadFileResponse.class, new LogUploadFileCallback());

        map.put(CredentialResponse.class, new Callback<CredentialResponse>() {
            @Override
            public void onResponse(Call<CredentialResponse> call, Response<CredentialResponse> response) {
                // Reports success only for a successful HTTP status. Transport failures reach
                // onFailure.
                if (response.isSuccessful()) {
                    notifyLogSuccess();
                } else {
                    Timber.e("file credentials report is unsuccessful");
                    notifyLogError();
                }
            }

            @Override
            public void onFailure(Call<CredentialResponse> call, Throwable t) {
                Timber.e(t);
                notifyLogError();
            }
        });

    }

    /**
     * Leaving LOADING, here or in notifyLogError, is what allows the next sendLog call to start a
     * new run.
     */
    private void notifyLogSuccess() {
        sendingInfo.setState(RequestState.SUCCESS);
        infoMutableLiveData.postValue(sendingInfo);
    }

    private void notifyLogError() {
        sendingInfo.setState(RequestState.ERROR);
        infoMutableLiveData.postValue(sendingInfo);
    }

    @SuppressWarnings("unchecked")
    private void onUploadSuccessful(String keyName, LogUploadFileResponse response) {
        FileCredentials credentials;
        if (JivoApplication.get().getLoginInfo() != null) {
            agent_info info = JivoApplication.get().getLoginInfo().agent_info;
            credentials = new FileCredentials(info.email, info.agent_session_id, JivoApplication.get().getAppVersion(), keyName);
        } else {
            credentials = new FileCredentials("no-email", "no-session", JivoApplication.get().getAppVersion(), keyName);
        }
        HashMap<String, String> keyMap = new HashMap<>();
        keyMap.put("agent_email", credentials.getAgent_mail());
        keyMap.put("app_version", credentials.getApp_version());
        keyMap.put("agent_session", credentials.getAgent_session());
        keyMap.put("s3_file_key", credentials.getS3_file_key());
        // The outcome arrives in the CredentialResponse callback, which ends the run.
        apiInterface.uploadFileCredentials(keyMap).enqueue((Callback<CredentialResponse>) map.get(CredentialResponse.class));
    }

    private void uploadFile(AccessCredential accessCredential) {
        Timber.i("received credentials, starting upload");
        try {
            // The original file is copied rather than uploaded directly, and any stale copy from
            // an earlier run is deleted first; the upload callback removes the copy afterwards.
            String pureFileName = JivoFileUtils.getLogName();
            // upload a prefixed copy of the log file
            File originalLog = new File(logDirectory + File.separator + pureFileName);
            // For example, a log named app.txt is sent as log_app.txt.
            String smartFixedFileName = "log_" + pureFileName;

            File logFile = new File(logDirectory + File.separator + smartFixedFileName);
            if (logFile.exists()) {
                logFile.delete();
            }
            JivoFileUtils.copyFile(originalLog, logFile);
            MultipartBody.Part body = prepareFilePart("file", logFile);

            // Each signed credential value becomes a plain text form part sent alongside the file.
            RequestBody acl = JivoNetworkUtils.createPartFromString(
                    accessCredential.getAcl());
            RequestBody algorithm = JivoNetworkUtils.createPartFromString(
                    accessCredential.getAlgorithm());
            RequestBody key = JivoNetworkUtils.createPartFromString(
                    accessCredential.getKey());
            RequestBody signature = JivoNetworkUtils.createPartFromString(
                    accessCredential.getSignature());
            RequestBody date = JivoNetworkUtils.createPartFromString(
                    accessCredential.getDate());
            RequestBody policy = JivoNetworkUtils.createPartFromString(
                    accessCredential.getPolicy());
            RequestBody credential = JivoNetworkUtils.createPartFromString(
                    accessCredential.getCredential());
            RequestBody disposition = JivoNetworkUtils.createPartFromString("attachment; filename *=UTF-8+\\'" + smartFixedFileName + "\\'");

            // This local map shadows the callback map field, which is why the lookup below uses
            // this.map.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("X-Amz-Date", date);
            map.put("X-Amz-Signature", signature);
            map.put("X-Amz-Credential", credential);
            map.put("X-Amz-Algorithm", algorithm);
            map.put("Policy", policy);
            map.put("acl", acl);
            map.put("key", key);
            map.put("Content-Disposition", disposition);

            // Posted to the URL carried in the credentials.
            Call<LogUploadFileResponse> uploadCall = apiInterface.uploadLogFile(accessCredential.getUrl(), map, body);
            LogUploadFileCallback callback = (LogUploadFileCallback) this.map.get(LogUploadFileResponse.class);
            // The shared callback is primed with the key and the copy's name just before enqueue,
            // so onResponse can report the key and delete the copy.
            callback.setKey(accessCredential.getKey());
            callback.setFilename(smartFixedFileName);
            uploadCall.enqueue(callback);
        } catch (Exception e) {
            Timber.e(e, "error uploading file");
            notifyLogError();
        }
    }

    @Override
    public void sendLogViaEmail(Context context) {

        String pureFileName = JivoFileUtils.getLogName();
        File logFile = new File(logDirectory + File.separator + pureFileName);

        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException; the original log, not the prefixed copy,
        // is attached.
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                logFile);

        // context may be the application's, as sendLogViaEmail() passes it.
        JivoIntentUtils.sendEmail(context, "info@vendor.example", "Android report", fileUri);
    }

    @Override
    public void sendFeedbackByEmail(Context context) {
        String pureFileName = JivoFileUtils.getLogName();
        File logFile = new File(logDirectory + File.separator + pureFileName);
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                logFile);

        String languageCode = Locale.getDefault().getLanguage();
        String recipient;
        // The recipient depends on the device's default language: Russian gets one address and
        // every other language gets the other.
        if (languageCode != null && languageCode.equals("ru")) {
            recipient = "info@vendor-ru.example";
        } else {
            recipient = "info@vendor-intl.example";
        }
        String subject = context.getString(R.string.Feedback_Email_Subject);
        String body = context.getString(R.string.Feedback_Email_Placeholder);

        JivoIntentUtils.sendEmail(context, recipient, subject, body, fileUri);
    }

    @Override
    public LiveData<LogSendingInfo> getLogSendingState() {
        return infoMutableLiveData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendLog() {
        Timber.i("send log");
        // Runs on the pool manager, and the LOADING check and the new state both happen inside the
        // task. A run that ended as SUCCESS or ERROR does not block a new one.
        manager.execute(() -> {
            //if already loading, just bail
            if (sendingInfo != null && sendingInfo.getState() == RequestState.LOADING) return null;

            // A fresh object per run, so observers holding the previous run's object are not
            // changed by this run.
            sendingInfo = new LogSendingInfo();
            sendingInfo.setState(RequestState.LOADING);
            infoMutableLiveData.postValue(sendingInfo);

            Timber.i("starting fetching credentials");
            Call<AccessCredentialsResponse> fileUploadCall = apiInterface.getAccessCredentials();
            fileUploadCall.enqueue((Callback<AccessCredentialsResponse>) this.map.get(AccessCredentialsResponse.class));
            return null;
        });
    }

    @Override
    public void sendLogViaEmail() {
        sendLogViaEmail(JivoApplication.get());
    }

    /**
     * Wraps the file as a text/plain body under the given form field, named after the file itself,
     * here the prefixed copy.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        file
                );

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Handles the second step's response; key and logName must be set before the call is enqueued.
     */
    private class LogUploadFileCallback implements Callback<LogUploadFileResponse> {
        String key;
        private String logName;

        public void setKey(String key) {
            // Keeps only the part after the last slash, so folder/name.txt becomes name.txt; a key
            // without a slash is kept whole.
            this.key = key.contains("/") ? key.substring(key.lastIndexOf("/")+1) : key;
        }

        @Override
        public void onResponse(Call<LogUploadFileResponse> call, Response<LogUploadFileResponse> response) {
            if (response.isSuccessful()) {
                onUploadSuccessful(key, response.body());
            } else {
                notifyLogError();
            }
            // The copy is deleted whatever the outcome, after the report call has been enqueued on
            // success.
            clearFile(logName);
        }

        @Override
        public void onFailure(Call<LogUploadFileResponse> call, Throwable t) {
            Timber.e(t);
            notifyLogError();
            clearFile(logName);
        }

        public void setFilename(String logName) {
            this.logName = logName;
        }
    }

    /**
     * Deletes a file by name from the log directory; a missing file is ignored.
     */
    private void clearFile(String logName) {
        File file = new File(logDirectory + File.separator + logName);
        if (file.exists()) {
            file.delete();
        }
    }
}

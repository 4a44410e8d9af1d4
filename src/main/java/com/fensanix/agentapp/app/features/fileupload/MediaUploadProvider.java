/*
 * Queues media uploads per chat and sends them one at a time. uploadQueue maps a chat id to a list
 * of UploadData records. checkAndSend scans all chats for the first NOT_STARTED record, claims it
 * as the volatile currentUpload, and runs a JobUploadMedia for it on the pool. The job's callbacks
 * either drop the finished record or stamp an error status on it, then clear currentUpload and
 * call checkAndSend again, so the queue drains as a chain. Each change posts a ChatFileUpload to
 * that chat's LiveData, and retries, reconnects and logout all feed back into this same loop.
 */
package com.fensanix.agentapp.app.features.fileupload;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.features.fileupload.job.JobUploadMedia;
import com.fensanix.agentapp.app.features.fileupload.job.NetworkError;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;
import com.fensanix.agentapp.app.util.jobqueue.JobError;
import com.fensanix.agentapp.app.util.jobqueue.error.MultipleError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MediaUploadProvider implements IMediaUploadProvider, LogoutAware {
    /**
     * CopyOnWriteArrayList lets UI and pool threads iterate a chat's list while records are added
     * or removed.
     */
    Map<Integer, List<IUploadFileData>> uploadQueue = new ConcurrentHashMap<>();
    /**
     * One LiveData per chat, created on demand by getAndCreate and dropped only on logout.
     */
    Map<Integer, MutableLiveData<ChatFileUpload>> data = new ConcurrentHashMap<>();
    /**
     * A chat's draft selection, kept apart from the upload queue.
     */
    Map<Integer, IFileData> draftData = new ConcurrentHashMap<>();
    IPoolManager manager;
    INetworkProvider networkProvider;
    IRestNetwork restNetwork;
    IConnectivityProvider connectivityProvider;

    /**
     * The record being sent, or null when idle; while it is non-null checkAndSend starts nothing,
     * and volatile lets the unsynchronized fast path see writes made on callback threads.
     */
    volatile UploadData currentUpload;

    public MediaUploadProvider(IPoolManager manager,
                               INetworkProvider networkProvider,
                               IRestNetwork restNetwork,
                               IConnectivityProvider connectivityProvider) {
        this.manager = manager;
        this.networkProvider = networkProvider;
        this.restNetwork = restNetwork;
        this.connectivityProvider = connectivityProvider;
        // Files left in the upload directory are deleted on a pool thread, so the constructor does
        // not wait on disk I/O.
        manager.execute(this::clearUploadFolder);
    }

    private void clearUploadFolder() {
        manager.execute(() -> {
            String absolute_folder_path = JivoFileUtils.getUploadDirectory(JivoApplication.get());
            File folder = new File(absolute_folder_path);

            if (folder.exists() && folder.isDirectory()) {
                File[] files = folder.listFiles();
                // Only the directory's direct entries are deleted; the folder itself stays.
                if (files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        });
    }

    public void uploadFile(int chatId, int clientId, boolean isToAgent, int originalType, JivoMediaFile mediaFile, String from, String to) {
        // A chat's list is created on its first upload and kept after it empties.
        List<IUploadFileData> chatData = uploadQueue.get(chatId);
        if (chatData == null) {
            chatData = new CopyOnWriteArrayList<>();
            uploadQueue.put(chatId, chatData);
        }
        UploadData uploadData = new UploadData(chatId, clientId, isToAgent, originalType, mediaFile);
        uploadData.setFrom(from);
        uploadData.setTo(to);
        chatData.add(uploadData);

        // MESSAGES_EVENT tells observers the chat's record list changed; checkAndSend then starts
        // this record at once if nothing else is sending.
        informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);
        checkAndSend();
    }

    @Override
    public void uploadVoiceFile(int chatId, int clientId, int originalType, JivoMediaFile mediaFile) {
    }

    private void informChatUploadChange(int chatId, FileUploadEvent messagesEvent) {
        // The event holds the chat's live list itself, not a copy, so readers see later changes;
        // it is null for a chat that has no queue.
        getAndCreate(chatId).postValue(new ChatFileUpload(chatId, uploadQueue.get(chatId), messagesEvent));
    }

    /**
     * Synchronized so two threads asking for a new chat's LiveData get the same instance, and no
     * observer is left on a discarded one.
     */
    private synchronized MutableLiveData<ChatFileUpload> getAndCreate(int chatId) {
        MutableLiveData<ChatFileUpload> result = data.get(chatId);
        if (result == null) {
            result = new MutableLiveData<>();
            data.put(chatId, result);
        }
        return result;
    }

    public List<IUploadFileData> getChatUploadFileList(int chatId) {
        List<IUploadFileData> data = uploadQueue.get(chatId);
        // Returns a copy so callers cannot change the queue; the records inside are shared, so
        // status changes still show through.
        return data == null || data.size() == 0 ? Collections.emptyList() : new ArrayList<>(uploadQueue.get(chatId));
    }

    @Override
    public LiveData<ChatFileUpload> getChatUploadEvent(int chatId) {
        return getAndCreate(chatId);
    }

    public void cancelUpload(int chatId, String uploadId) {
        List<IUploadFileData> chatData = uploadQueue.get(chatId);
        UploadData uploadData = null;
        // Linear search by id; an unknown id changes nothing and posts no event.
        for (IUploadFileData temp : chatData) {
            if (temp.getId().equals(uploadId)) {
                uploadData = (UploadData) temp;
                break;
            }
        }
        if (uploadData != null) {
            // Status is set before removal, so any record handed out earlier by
            // getChatUploadFileList reads CANCEL.
            uploadData.setStatus(FileUploadStatus.CANCEL);
            chatData.remove(uploadData);
            informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);
        }
    }

    /**
     * Only a record with a matching id and status ERROR or ERROR_NETWORK is reset; any other id or
     * status is a silent no-op.
     */
    public void retryUpload(int chatId, String uploadId) {
        List<IUploadFileData> chatData = uploadQueue.get(chatId);
        for (IUploadFileData temp : chatData) {
            // ERROR and ERROR_NETWORK (the state the chat's "Try again" is offered for) can be
            // retried here; ERROR_VIRUS is never retried.
            if (temp.getId().equals(uploadId) && (temp.getStatus() == FileUploadStatus.ERROR || temp.getStatus() == FileUploadStatus.ERROR_NETWORK)) {
                ((UploadData) temp).setStatus(FileUploadStatus.NOT_STARTED);
                checkAndSend();
                break;
            }
        }
    }

    public void informExternalChange(int chatId, String uploadId) {
        // The uploadId is not used; a FILE_EVENT is posted for the whole chat so observers reread
        // all of its records.
        informChatUploadChange(chatId, FileUploadEvent.FILE_EVENT);
    }

    @Override
    public IFileData getDraftFile(int chatId) {
        return draftData.get(chatId);
    }

    @Override
    public void saveDraftFile(int chatId, IFileData value) {
        // ConcurrentHashMap rejects null values, so a null draft is stored by removing the entry.
        if (value == null) {
            draftData.remove(chatId);
        } else {
            draftData.put(chatId, value);
        }
    }

    private void checkAndSend() {
        // Cheap fast path without the lock; the synchronized block below re-checks before claiming
        // a record.
        if (currentUpload != null) {
            Timber.i("already uploading");
            return;
        }
        // Counts chats, not files; chats with empty lists pass this check and are skipped by the
        // scan below.
        if (uploadQueue.size() == 0) {
            Timber.i("queue is empty");
            return;
        }

        synchronized (this) {
            if (currentUpload != null) {
                Timber.i("already uploading double-check");
                return;
            } else {

                // Chats are visited in ConcurrentHashMap order, not submission order, and within a
                // chat the earliest-added NOT_STARTED record wins; records in IN_PROGRESS or any
                // error state are passed over.
                for (List<IUploadFileData> data : uploadQueue.values()) {
                    if (data != null && data.size() != 0) {
                        for (IUploadFileData temp : data) {
                            if (temp.getStatus() == FileUploadStatus.NOT_STARTED) {
                                currentUpload = (UploadData) temp;
                                break;
                            }
                        }
                        if (currentUpload != null) {
                            break;
                        }
                    }
                }

                if (currentUpload != null) {
                    // currentUpload is set before the task is queued, so any checkAndSend that
                    // arrives meanwhile returns early instead of claiming a second record.
                    manager.execute(() -> {
                        startUploadFile();
                    });
                } else {
                    Timber.i("no file to upload (all in error or in progress");
                }
            }
        }
    }

    private void startUploadFile() {
        JobUploadMedia uploadMedia = new JobUploadMedia();
        // The job receives the record claimed in checkAndSend; this method must run only while
        // currentUpload is non-null.
        uploadMedia.inject(currentUpload);
        // Captured so the callbacks can tell whether currentUpload still refers to this job's
        // record after logout or a newer claim.
        final UploadData jobUpload = currentUpload;

        InjectionProvider injectionProvider = new InjectionProvider() {

            FakeInjector injector = new FakeInjector();

            @Override
            public <T> T getComponent(Class<T> cls) {
                return injector.getComponent(cls);
            }
        };
        // The same provider, backed by a FakeInjector, is passed to both construct and
        // setInjectionProvider.
        uploadMedia.construct(injectionProvider);

        uploadMedia.setInjectionProvider(injectionProvider);

        // The listener is attached before execute, so a callback fired during execution is not
        // missed.
        uploadMedia.setCompleteListener(new JobCompleteListener() {
            @Override
            public void onJobCompleted(Job job) {
                // currentUpload may already be null or another record after logout, so a late
                // callback is ignored.
                if (currentUpload == null || currentUpload != jobUpload) {
                    return;
                }
                // Read before cleanAfterJobCompleted, which sets currentUpload to null.
                int chatId = currentUpload.getChatId();
                cleanAfterJobCompleted();
                informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);
                // Chains to the next NOT_STARTED record, if there is one.
                checkAndSend();
            }

            @Override
            public void onJobFailed(Job job, JobError error) {
                if (currentUpload == null || currentUpload != jobUpload) {
                    return;
                }
                // Nested MultipleErrors are unwrapped to their innermost last error; for example,
                // MultipleError holding MultipleError holding a NetworkError with code 451 ends as
                // that NetworkError and maps to ERROR_VIRUS.
                JobError finalError = error;
                Timber.e("error sending file, reason:\n%s", error.toString());
                if (error instanceof MultipleError) {
                    // Caps the unwrapping at 101 steps (count 0 through 100), so a cyclic or very
                    // deep chain cannot loop forever.
                    int maxLoop = 100;
                    int count = 0;
                    while (finalError instanceof MultipleError && count <= maxLoop) {
                        count++;
                        finalError = ((MultipleError) finalError).getLastError();
                    }
                }
                error = finalError;

                // A NetworkError with code 451 becomes ERROR_VIRUS, any other NetworkError becomes
                // ERROR_NETWORK (which a reconnect resets), and everything else becomes ERROR.
                if (error instanceof NetworkError) {
                    if (((NetworkError) error).getCode() == 451) {
                        currentUpload.setStatus(FileUploadStatus.ERROR_VIRUS);
                    } else {
                        currentUpload.setStatus(FileUploadStatus.ERROR_NETWORK);
                    }
                } else {
                    currentUpload.setStatus(FileUploadStatus.ERROR);
                }
                currentUpload.setError(error);
                informChatUploadChange(currentUpload.getChatId(), FileUploadEvent.FILE_EVENT);
                // The failed record stays in the queue with its error status, so later scans skip
                // it until retryUpload or a reconnect resets it; only then is the slot freed for
                // the next record.
                currentUpload = null;
                checkAndSend();
            }
        });

        if (!uploadMedia.isCompleted()) {
            // IN_PROGRESS is set and announced before execute, so the record is excluded from
            // later scans and observers see it as sending.
            currentUpload.setStatus(FileUploadStatus.IN_PROGRESS);
            informChatUploadChange(currentUpload.getChatId(), FileUploadEvent.FILE_EVENT);
            uploadMedia.execute();
        } else {
            currentUpload = null;
            checkAndSend();
        }
    }

    private void cleanAfterJobCompleted() {
        // Requires a non-null currentUpload; the record is removed from its chat's list and the
        // slot is freed.
        List<IUploadFileData> chatUpload = uploadQueue.get(currentUpload.getChatId());
        if (chatUpload != null) {
            chatUpload.remove(currentUpload);
        }
        currentUpload = null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectivityStatusChanged(ReconnectEvent event) {
        // Acts only when a reconnect sequence ends and the connection is alive. Only ERROR_NETWORK
        // records are reset, while ERROR and ERROR_VIRUS stay as they are. A second event simply
        // schedules another pass that finds nothing left to reset.
        if (event.getState() == Secure.State.END && connectivityProvider.isConnectionAlive()) {
            manager.schedule(() -> {
                for (List<IUploadFileData> chatFiles : uploadQueue.values()) {
                    for (IUploadFileData temp : chatFiles) {
                        if (temp.getStatus() == FileUploadStatus.ERROR_NETWORK) {
                            ((UploadData) temp).setStatus(FileUploadStatus.NOT_STARTED);
                        }
                    }
                }
                checkAndSend();
            }, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onLogout() {
        // A running job is not stopped here; its callbacks are dropped by the identity check.
        // Because the LiveData map is cleared, later getChatUploadEvent calls create new
        // instances, and observers of the old ones get nothing further.
        uploadQueue.clear();
        data.clear();
        draftData.clear();
        currentUpload = null;
    }

    /**
     * MESSAGES_EVENT is posted when a chat's list membership changes (add, cancel, completion);
     * FILE_EVENT is posted when a record's state changes (start, failure) or on
     * informExternalChange.
     */
    public enum FileUploadEvent {
        MESSAGES_EVENT, FILE_EVENT
    }

    /**
     * Event posted to a chat's LiveData: the chat id, that chat's live record list, and the kind
     * of change.
     */
    public static class ChatFileUpload {
        int chatId;
        private final List<IUploadFileData> uploadFileData;
        private FileUploadEvent event;

        public ChatFileUpload(int chatId, List<IUploadFileData> iUploadFileData, FileUploadEvent messagesEvent) {
            this.chatId = chatId;
            this.uploadFileData = iUploadFileData;
            this.event = messagesEvent;
        }

        public int getChatId() {
            return chatId;
        }

        public List<IUploadFileData> getUploadFileData() {
            return uploadFileData;
        }

        public FileUploadEvent getEvent() {
            return event;
        }
    }
}

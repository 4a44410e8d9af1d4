/*
 * Queues media uploads per chat and starts them through a single slot, currentUpload, so a new
 * upload begins only when the slot is empty. uploadFile appends an item and calls checkAndSend,
 * which claims the first NOT_STARTED item under the object lock and runs startUploadFile on the
 * pool. Each job callback frees the slot and calls checkAndSend again, so the queue drains one
 * item after another. Observers receive ChatFileUpload values on a per-chat LiveData. Completed
 * items leave their list; failed ones stay, with network failures re-armed after a reconnect and
 * other failures through retryUpload.
 */
package com.fensanix.agentapp.app.fileupload;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.fileupload.job.JobUploadMedia;
import com.fensanix.agentapp.app.fileupload.job.NetworkError;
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
import java.util.Iterator;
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
     * Per-chat upload items in the order they were added. The lists are CopyOnWriteArrayList, so
     * checkAndSend and the reconnect handler can iterate them while other threads add or remove
     * items.
     */
    Map<Integer, List<IUploadFileData>> uploadQueue = new ConcurrentHashMap<>();
    /**
     * One LiveData per chat, created on first use by getAndCreate and reused for every later event
     * and observer.
     */
    Map<Integer, MutableLiveData<ChatFileUpload>> data = new ConcurrentHashMap<>();
    Map<Integer, IFileData> draftData = new ConcurrentHashMap<>();
    /**
     * The item whose job is running, or null when idle. It is volatile because checkAndSend reads
     * it outside the lock and job callbacks clear it.
     */
    volatile UploadData currentUpload;
    IPoolManager manager;
    INetworkProvider networkProvider;
    IRestNetwork restNetwork;
    IConnectivityProvider connectivityProvider;

    public MediaUploadProvider(IPoolManager poolManager, INetworkProvider networkProvider, IRestNetwork restNetwork, IConnectivityProvider connectivityProvider) {
        manager = poolManager;
        this.networkProvider = networkProvider;
        this.restNetwork = restNetwork;
        this.connectivityProvider = connectivityProvider;

        // Clearing is posted to the pool, and clearUploadFolder posts the deletion again, so it
        // runs on a pool thread after construction. Only the folder's direct entries are deleted.
        manager.execute(this::clearUploadFolder);
    }

    private void clearUploadFolder() {
        manager.execute(() -> {
            String path = JivoFileUtils.getUploadDirectory(JivoApplication.get());
            File uploadFolder = new File(path);
            if (uploadFolder.exists() && uploadFolder.isDirectory()) {
                File[] files = uploadFolder.listFiles();
                if (files.length > 0) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        });
    }

    @Override
    public void uploadFile(int chatId, JivoMediaFile file) {
        List<IUploadFileData> uploadList = uploadQueue.get(chatId);
        if (uploadList == null) {
            uploadList = new CopyOnWriteArrayList<>();
            uploadQueue.put(chatId, uploadList);
        }
        UploadData upload = new UploadData(chatId, file);
        uploadList.add(upload);
        // The event is posted before the send attempt, so observers see the new item even while
        // another upload holds the slot.
        informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);

        checkAndSend();
    }

    private void informChatUploadChange(int chatId, FileUploadEvent event) {
        // The event carries the chat's live list rather than a copy, so it reflects later edits.
        // The list is null for a chat that has none, as after logout.
        getAndCreate(chatId).postValue(new ChatFileUpload(chatId, uploadQueue.get(chatId), event));
    }

    /**
     * Synchronized so that two threads asking for the same new chat get the same LiveData
     * instance.
     */
    private synchronized MutableLiveData<ChatFileUpload> getAndCreate(int chatId) {
        MutableLiveData<ChatFileUpload> liveData = data.get(chatId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            data.put(chatId, liveData);
        }
        return liveData;
    }

    @Override
    public List<IUploadFileData> getChatUploadFileList(int chatId) {
        // Callers get a copy, or an immutable empty list, so they can't edit the queue.
        List<IUploadFileData> list = uploadQueue.get(chatId);
        if (list == null || list.size() == 0) {
            return Collections.emptyList();
        } else {
            return new ArrayList<>(list);
        }
    }

    @Override
    public LiveData<ChatFileUpload> getChatUploadEvent(int chatId) {
        return getAndCreate(chatId);
    }

    @Override
    public void cancelUpload(int chatId, String id) {
        List<IUploadFileData> list = uploadQueue.get(chatId);
        UploadData data = null;
        for (IUploadFileData item : list) {
            if (item.getId().equals(id)) {
                data = (UploadData) item;
                break;
            }
        }
        // The status is set to CANCEL before the item leaves the list. An unknown id changes
        // nothing and posts no event.
        if (data != null) {
            data.setStatus(FileUploadStatus.CANCEL);
            list.remove(data);
            informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);
        }
    }

    @Override
    public void retryUpload(int chatId, String id) {
        List<IUploadFileData> list = uploadQueue.get(chatId);
        for (IUploadFileData data : list) {
            // Only ERROR items are re-armed here; ERROR_NETWORK items wait for the reconnect
            // handler. No event is posted until the job starts.
            if (data.getId().equals(id) && data.getStatus() == FileUploadStatus.ERROR) {
                ((UploadData) data).setStatus(FileUploadStatus.NOT_STARTED);
                checkAndSend();
                break;
            }
        }
    }

    @Override
    public void informExternalChange(int chatId, String id) {
        informChatUploadChange(chatId, FileUploadEvent.FILE_EVENT);
    }

    @Override
    public IFileData getDraftFile(int chatId) {
        return draftData.get(chatId);
    }

    @Override
    public void saveDraftFile(int chatId, IFileData data) {
        // A null draft removes the entry, because ConcurrentHashMap rejects null values.
        if (data == null) {
            draftData.remove(chatId);
        } else {
            draftData.put(chatId, data);
        }
    }

    private void checkAndSend() {
        // These fast checks take no lock; the slot is checked again inside the lock so that two
        // callers can't both claim an item.
        if (currentUpload != null) {
            Timber.i("already uploading");
            return;
        }
        // This counts chats, not items, so a chat with an empty list still passes here and is
        // skipped in the loop.
        if (uploadQueue.size() == 0) {
            Timber.i("queue is empty");
            return;
        }
        synchronized (this) {
            if (currentUpload == null) {
                // Chats are visited in ConcurrentHashMap iteration order, not the order they were
                // added. The first NOT_STARTED item of the first chat that has one is taken, and
                // items in other states are passed over.
                for (List<IUploadFileData> item : uploadQueue.values()) {
                    if (item == null || item.size() == 0) continue;
                    for (IUploadFileData upload : item) {
                        if (upload.getStatus() == FileUploadStatus.NOT_STARTED) {
                            this.currentUpload = (UploadData) upload;
                            break;
                        }
                    }
                    if (currentUpload != null) break;
                }
                if (this.currentUpload == null) {
                    Timber.i("no file to upload (all in error or in progress");
                    return;
                }
            } else {
                Timber.i("already uploading double-check");
                return;
            }
        }

        manager.execute(() -> {
            startUploadFile();
        });
    }

    private void startUploadFile() {
        JobUploadMedia job = new JobUploadMedia();
        job.inject(this.currentUpload);
        // The claimed item is captured so that each callback can check whether the slot still
        // belongs to this job.
        final UploadData jobUpload = this.currentUpload;
        InjectionProvider injector = new InjectionProvider() {

            FakeInjector injector = new FakeInjector();

            @Override
            public <T> T getComponent(Class<T> tClass) {
                return injector.getComponent(tClass);
            }
        };
        job.construct(injector);
        job.setInjectionProvider(injector);
        job.setCompleteListener(new JobCompleteListener() {
            @Override
            public void onJobCompleted(Job job) {
                // Logout may have cleared currentUpload or another upload may hold it meanwhile;
                // in that case the result is dropped.
                if (currentUpload == null || currentUpload != jobUpload) return;
                // The chat id is read before cleanAfterJobCompleted nulls currentUpload.
                int chatId = currentUpload.getChatId();
                cleanAfterJobCompleted();
                informChatUploadChange(chatId, FileUploadEvent.MESSAGES_EVENT);
                checkAndSend();
            }

            @Override
            public void onJobFailed(Job job, JobError error) {
                if (currentUpload == null || currentUpload != jobUpload) return;
                Timber.e("error sending file, reason:\n%s", error.toString());
                int retry = 0;
                // Nested MultipleError values are unwrapped down to their last error. The counter
                // caps this at 101 steps, so a chain that loops back can't keep the callback
                // spinning.
                while (error instanceof MultipleError && retry <= 100) {
                    error = ((MultipleError) error).getLastError();
                    retry++;
                }

                // A network failure becomes ERROR_NETWORK, which the reconnect handler re-arms.
                // Any other error becomes ERROR, which only retryUpload re-arms.
                if (!(error instanceof NetworkError)) {
                    currentUpload.setStatus(FileUploadStatus.ERROR);
                } else {
                    currentUpload.setStatus(FileUploadStatus.ERROR_NETWORK);
                }
                currentUpload.setError(error);
                informChatUploadChange(currentUpload.getChatId(), FileUploadEvent.FILE_EVENT);
                currentUpload = null;
                // The failed item is no longer NOT_STARTED, so this call won't pick it again
                // unless it is re-armed.
                checkAndSend();
            }
        });
        // A job that reports itself completed right after construction is not executed: the slot
        // is freed and the next item is sought. Otherwise the item turns IN_PROGRESS, and
        // observers hear of it before the job runs.
        if (!job.isCompleted()) {
            currentUpload.setStatus(FileUploadStatus.IN_PROGRESS);
            informChatUploadChange(currentUpload.getChatId(), FileUploadEvent.FILE_EVENT);
            job.execute();
        } else {
            currentUpload = null;
            checkAndSend();
        }
    }

    private void cleanAfterJobCompleted() {
        // Removes the finished item from its chat's list and frees the slot, so callers must read
        // what they need from currentUpload first.
        List<IUploadFileData> list = uploadQueue.get(currentUpload.getChatId());
        if (list != null) {
            list.remove(currentUpload);
        }

        currentUpload = null;
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectivityStatusChanged(ReconnectEvent event) {
        // Runs on an EventBus background thread, and acts only when reconnection has ended with a
        // live connection. After a 5-second delay, every ERROR_NETWORK item in every chat is set
        // back to NOT_STARTED and sending resumes, with no event posted for those changes.
        if (event.getState() == Secure.State.END && connectivityProvider.isConnectionAlive()) {
            manager.schedule(() -> {
                Iterator<List<IUploadFileData>> iterator = uploadQueue.values().iterator();
                while (iterator.hasNext()) {
                    List<IUploadFileData> list = iterator.next();
                    for (IUploadFileData item : list) {
                        if (item.getStatus() == FileUploadStatus.ERROR_NETWORK) {
                            ((UploadData) item).setStatus(FileUploadStatus.NOT_STARTED);
                        }
                    }
                }
                checkAndSend();
            }, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onLogout() {
        // The upload queue, observers' live data and drafts are dropped. Nulling currentUpload
        // makes a running job's callbacks return early.
        uploadQueue.clear();
        data.clear();
        draftData.clear();
        currentUpload = null;
    }

    /**
     * MESSAGES_EVENT is posted when a chat's list gains or loses items (add, cancel, completion).
     * FILE_EVENT is posted when one item's state changes (start, failure) or through
     * informExternalChange.
     */
    public enum FileUploadEvent {
        MESSAGES_EVENT, FILE_EVENT
    }

    /**
     * The value posted to a chat's LiveData: the chat id, a reference to that chat's live upload
     * list, and the kind of change.
     */
    public static class ChatFileUpload {
        int chatId;
        private final List<IUploadFileData> uploadFileData;
        private FileUploadEvent event;

        public ChatFileUpload(int chatId, List<IUploadFileData> uploadFileData, FileUploadEvent event) {
            this.chatId = chatId;
            this.uploadFileData = uploadFileData;
            this.event = event;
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

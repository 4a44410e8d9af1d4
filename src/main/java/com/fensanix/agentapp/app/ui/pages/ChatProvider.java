/*
 * Keeps an in-memory cache of chats keyed by chat id, loads chats over REST or starts them over
 * the socket, and publishes every change through LiveData. chatMap holds the current chat objects.
 * chatMutableMap holds one LiveData per chat id, which is reposted whenever that chat changes.
 * chatList receives a snapshot of all cached chats. Socket events reach the onMessage overloads
 * for the classes returned by getSubscribeClassList, and list and per-chat notifications are
 * funnelled through a main-looper Handler. Client infos found in loaded chats are forwarded to the
 * user repository so client records follow the chats.
 */
package com.fensanix.agentapp.app.ui.pages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.AcceptOk;
import com.fensanix.agentapp.app.core.ChatsStartedLoadingEvent;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.ChatData;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IRemoveReason;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_client_info;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_removed;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_updated;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.client_connection_lost;
import com.fensanix.agentapp.app.interfaces.rest.ApiChat;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketMessage;
import com.fensanix.agentapp.app.provider.ChatsUpdatedEvent;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.IUserRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ChatProvider implements IChatProvider, LogoutAware {

    /**
     * Read only in onMessage(chat_removed), where it is converted with TimeUnit.SECONDS.toMillis
     * and added to the current time to fill params.time; the scheduled removal itself uses its own
     * fixed delay of one minute.
     */
    private static int DELETE_TIMEOUT_MINUTES = 60;
    // Идентификатор — чат
    protected Map<Integer, IChatData> chatMap = new ConcurrentHashMap<>();
    // Изменяется, если список чатов(не их состав) изменился
    private final Handler mainLooper;
    /**
     * Each renewal posts a new ArrayList copy of chatMap's values, in map iteration order; clear()
     * posts null, so observers must accept a null list.
     */
    protected MutableLiveData<List<IChatData>> chatList = new MutableLiveData<>();
    // Ключ — ид чата, значение — изменяемый объект чата, который позволяет, чтобы старые чаты
    // из памяти сами обновлялись
    protected Map<Integer, MutableLiveData<IChatData>> chatMutableMap = new ConcurrentHashMap<>();

    /**
     * LiveData handed out for chats requested by user id (chatId <= 0 in getChatLive) before a
     * chat id is known; the entry is removed from here once the socket reply gives a chat id or
     * requestChat finishes.
     */
    protected Map<NonIdChatHashHolder, MutableLiveData<IChatData>> requestedDataList = new ConcurrentHashMap<>();

    /**
     * Socket message classes this provider handles, each matched by an onMessage overload below;
     * getSubscribeClassList returns this list itself.
     */
    List<Class> subscribeList = new ArrayList<>();
    IPoolManager poolManager;
    INetworkProvider sockProvider;
    IRestNetwork restNetwork;

    private IUserRepository repository;

    public ChatProvider(IPoolManager poolManager, IRestNetwork restNetwork, IUserRepository repository,
                        INetworkProvider networkProvider) {
        this.repository = repository;
        this.sockProvider = networkProvider;
        // Both notification kinds are handled on the UI thread in posting order: what 0 renews the
        // whole chat list, and any other value is treated as a list of chat ids whose LiveData
        // must be reposted.
        this.mainLooper = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_NOTIFY_NEW_CHAT_LIST) {
                    postNotifyNewChatList();
                } else {
                    notifyInternalChatChange((List<Integer>) msg.obj);
                }
            }
        };
        this.poolManager = poolManager;
        this.restNetwork = restNetwork;
        subscribeList.add(chat_updated.class);
        subscribeList.add(update_client_info.class);
        subscribeList.add(client_connection_lost.class);
        subscribeList.add(chat_removed.class);
        subscribeList.add(AcceptOk.class);
    }

    /**
     * Загружает чат по идентификатору, кэширует его и передаёт результат в action
     * (при ошибке — то, что успело сформироваться, либо null).
     */
    @Override
    public void initChat(long chatId, boolean isAgent, boolean isGroup, IRestNetwork.FetchChatAction action) throws IOException {
        // The fetch runs inside refreshTokenIfNeeded's callback, and action is called in finally:
        // it gets null when the request or ChatData construction throws, but the built data when
        // only a later step fails.
        restNetwork.refreshTokenIfNeeded(() -> {
            ChatData data = null;
            try {
                chat chatItem;
                // Group and agent chats are both fetched with GetGroup; only plain client chats
                // use Get, and the id is narrowed to int.
                if (isGroup || isAgent) {
                    chatItem = new ApiChat((int) chatId).GetGroup();
                } else {
                    chatItem = new ApiChat((int) chatId).Get();
                }
                // Creating the LiveData when absent gives getChatLive and getChatFromCache a
                // holder that already carries this value.
                MutableLiveData<IChatData> mutableLiveData = chatMutableMap.get(chatItem.chat_id);
                if (mutableLiveData == null) {
                    mutableLiveData = new MutableLiveData<>();
                    chatMutableMap.put(chatItem.chat_id, mutableLiveData);
                }
                IChatData known = chatMap.get(chatItem.chat_id);
                data = new ChatData(chatItem);
                // A chat opened from the archive may have been loaded meanwhile; it stays archived.
                if (known != null) {
                    data.setArchive(known.isArchived());
                }
                // The fresh object replaces any cached one; postValue means observers see it later
                // on the main thread.
                chatMap.put(chatItem.chat_id, data);
                mutableLiveData.postValue(data);
                if (data.getClientInfo() != null) {
                    List<IFullClientInfo> list = new ArrayList<>(1);
                    list.add(data.getClientInfo());
                    repository.externalClientChanges(list);
                }
                requestToNotifyNewChatList();
                Timber.i("Chat[id=%d] has been initialized", chatItem.chat_id);
            } catch (Exception ex) {
                Timber.e("Chat[id=%d] initialization has been failed, error=%s", chatId, ex.getLocalizedMessage());
            } finally {
                if (action != null) {
                    action.execute(data);
                }
            }
        });
    }

    /**
     * A sticky ChatsStartedLoadingEvent marks the load as running and is consumed in finally, so
     * late subscribers still see it while loading. An ApiRest.ApiException is rethrown out of the
     * callback and then neither ChatsUpdatedEvent nor action runs; any other failure is only
     * logged, after which the event and action still fire.
     */
    @Override
    public void initChats(IRestNetwork.NetworkAction action) throws IOException {
        ChatsStartedLoadingEvent event = new ChatsStartedLoadingEvent();
        EBus.postSticky(event);
        restNetwork.refreshTokenIfNeeded(() -> {
            boolean postUpdate = true;
            try {
                ApiChat.ChatListData listData = ApiChat.getChatList();

                List<chat> chats = listData.getChatList();
                List<IFullClientInfo> clients = new ArrayList<>();
                Timber.i("chat request completed: total chats = %s ", chats.size());

                // A cached chat whose internalFormedTime lies inside [initTime, endTime],
                // inclusive, is kept instead of the list's copy. Example: initTime 1000, endTime
                // 1500; a cached chat stamped 1200 is kept, one stamped 900 is replaced by the
                // list's version.
                long initTime = listData.getInitTime();
                long endTime = listData.getEndTime();
                // отдаем результат, но если данные уже были обновлены, то не тратим на это время
                for (chat data : chats) {
                    boolean dataSuspended = false;
                    // Each chat has its own try, so one bad item is logged and the loop continues
                    // with the rest.
                    try {
                        Integer id = data.chat_id;
                        MutableLiveData<IChatData> chatLive = chatMutableMap.get(id);
                        if (chatLive == null) {
                            chatLive = new MutableLiveData<>();
                            chatMutableMap.put(id, chatLive);
                        }
                        IChatData internalData = chatMap.get(id);
                        // проверяем то, что данные не устарели, а также фикс старых данных
                        if (internalData != null) {
                            long internalTime = ((ChatData) internalData).getInternalFormedTime();
                            if ((internalTime >= initTime) && (internalTime <= endTime)) {
                                dataSuspended = true;
                            }
                        }

                        if (!dataSuspended) {
                            ChatData externalData = new ChatData(data);
                            chatMap.put(id, externalData);
                            chatLive.postValue(externalData);
                            if (externalData.getClientInfo() != null) {
                                clients.add(externalData.getClientInfo());
                            }
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, "error init chat ");
                    }
                }
                // All collected client infos go to the repository in one call, even when the list
                // is empty.
                repository.externalClientChanges(clients);
                requestToNotifyNewChatList();

                Timber.i("initChats end");
            } catch (ApiRest.ApiException ex) {
                // Clearing postUpdate keeps the finally block from posting ChatsUpdatedEvent or
                // running action for API errors.
                postUpdate = false;
                throw ex;
            } catch (Exception ex) {
                Timber.e("init chats failed %s", ex.getLocalizedMessage());
            } finally {
                EBus.consume(event);
                if (postUpdate) {
                    EBus.post(new ChatsUpdatedEvent());
                    if (action != null) {
                        action.execute();
                    }
                }
            }
        });
    }

    private static final int MSG_NOTIFY_NEW_CHAT_LIST = 0;
    private static final int MSG_NOTIFY_NEW_CHAT_OBJECTS = 1;

    /**
     * Runs on the main thread from the handler; copying the values keeps later map changes out of
     * the posted list.
     */
    private void postNotifyNewChatList() {
        List<IChatData> list = new ArrayList<>(chatMap.values());
        chatList.postValue(list);
    }

    /**
     * Any thread may call this; each call sends one message, so several calls in a row yield
     * several snapshots.
     */
    private void requestToNotifyNewChatList() {
        Message msg = new Message();
        msg.what = MSG_NOTIFY_NEW_CHAT_LIST;
        mainLooper.sendMessage(msg);
    }

    private void notifyChatListObjectsChange() {
        // Per-chat changes also renew the list so list observers see the changed objects.
        requestToNotifyNewChatList();
    }

    @Override
    public void clear() {
        // The LiveData objects are dropped, not reset, so existing per-chat observers keep their
        // last value, while chatList observers receive null.
        chatMap.clear();
        chatMutableMap.clear();
        requestedDataList.clear();
        chatList.postValue(null);
    }

    @Override
    public LiveData<List<IChatData>> getAllChatsLive() {
        return chatList;
    }

    @Override
    public void notifyExternalChatChange(Integer... chatIds) {
        Message msg = new Message();
        msg.what = MSG_NOTIFY_NEW_CHAT_OBJECTS;
        // The ids are copied into a list for the message; the work happens later in
        // notifyInternalChatChange, and passing no ids still renews the list.
        msg.obj = new ArrayList<>(Arrays.asList(chatIds));
        mainLooper.sendMessage(msg);
    }

    /**
     * Only ids that already have a LiveData are reposted; when the chat is no longer in chatMap,
     * null is posted. The list is renewed once per call, after all ids.
     */
    private void notifyInternalChatChange(List<Integer> chatIds) {
        for (Integer chatId : chatIds) {
            MutableLiveData<IChatData> chat = chatMutableMap.get(chatId);
            if (chat != null) {
                IChatData data = chatMap.get(chatId);
                if (data != null) {
                    Timber.i("changed chat[%s]=%s removedParam=%s", data.getId(), data.hashCode(), data.getRemovedParams());
                } else {
                    Timber.i("changed chat value null");
                }
                chat.postValue(data);
            }
        }
        notifyChatListObjectsChange();
    }

    @Override
    public IChatData findChatForClient(int clientId) {
        IChatData chat = null;
        // Only chats accepted by DataProvider.clientChat are searched; the first match in map
        // iteration order is returned, or null.
        for (IChatData item : getMyChats()) {
            if (item.getClient().intValue() == clientId) {
                chat = item;
                break;
            }
        }
        return chat;
    }

    @Override
    public List<IChatData> getInboxChats() {
        return getChats(DataProvider::clientAsk);
    }

    @Override
    public List<IChatData> getMyChats() {
        return getChats(DataProvider::clientChat);
    }

    @Override
    public List<IChatData> getTeamChats() {
        return getChats(DataProvider::teamChat);
    }

    @Override
    public LiveData<IChatData> getChatLive(int chatId, int nonFullFilledValue, boolean isAgent, boolean isArchive, boolean isGroup) {
        MutableLiveData<IChatData> live;
        if (chatId <= 0) {
            NonIdChatHashHolder holder = new NonIdChatHashHolder(nonFullFilledValue, isAgent);
            live = requestedDataList.get(holder);
            if (live == null) {
                live = new MutableLiveData<>();
                requestedDataList.put(holder, live);
                // Runs on the network pool; the four-argument fetchChatSync either starts an agent
                // chat over the socket or goes to requestChat.
                poolManager.executeNetwork(() -> {
                    fetchChatSync(nonFullFilledValue, isAgent, isGroup, isArchive);
                    return null;
                });
            } else {
                live = requestedDataList.get(holder);
            }
        } else {
            live = chatMutableMap.get(chatId);
            if (live == null) {
                live = new MutableLiveData<>();
                chatMutableMap.put(chatId, live);
                final int fchatId = chatId;
                poolManager.executeNetwork(() -> {
                    final int tChatId = fchatId;
                    // Agent and group chats use the three-argument overload with isAgent true, so
                    // GetGroup is used; others use the four-argument overload with both flags
                    // false, which ends in requestChat.
                    if (isAgent || isGroup) {
                        fetchChatSync(tChatId, true, isArchive);
                    } else {
                        fetchChatSync(tChatId, false, false, isArchive);
                    }
                    return null;
                });
            }
        }
        return live;
    }

    @Override
    public LiveData<IChatData> getChatFromCache(int chatId) {
        // Returns null when no LiveData exists for the id; never starts a fetch.
        return chatMutableMap.get(chatId);
    }

    /**
     * Builds the removal reason "local_not_found" with time 0, so a failed lookup reaches
     * observers as a removed chat instead of leaving them without a value.
     */
    private IRemoveReason formNotFoundReason(int nonFullFilledValue) {
        chat_removed.chat_removed_data reason = new chat_removed.chat_removed_data();
        reason.time = 0;
        reason.reason = "local_not_found";
        reason.chat_id = nonFullFilledValue;
        return reason;
    }

    private IChatData formNotFoundChat(int nonFullFilledValue) {
        ChatData data = new ChatData(nonFullFilledValue);
        data.setRemovedParams(formNotFoundReason(nonFullFilledValue));
        return data;
    }

    /**
     * Prefers the cached chat: only when chatMap has no entry is the chat fetched and stamped with
     * the current time, and the archive flag is overwritten with isArchive either way. An
     * ApiRest.ApiException is rethrown with nothing stored or posted; any other failure stores and
     * posts a not-found placeholder. Example: loading id 42 throws an IOException, so chatMap[42]
     * becomes a removed chat with reason local_not_found.
     */
    private void fetchChatSync(int nonFullFilledValue, boolean isAgent, boolean isArchive) throws Exception {
        restNetwork.refreshTokenIfNeeded(() -> {
            IChatData obj = null;
            boolean ex = false;
            // The LiveData is ensured up front, so the result has a holder even when getChatLive
            // was never called for this id.
            MutableLiveData<IChatData> live = chatMutableMap.get(nonFullFilledValue);
            if (live == null) {
                live = new MutableLiveData<>();
                chatMutableMap.put(nonFullFilledValue, live);
            }
            try {
                obj = chatMap.get(nonFullFilledValue);
                if (obj == null) {
                    ChatData data;
                    if (isAgent) {
                        data = new ChatData(new ApiChat(nonFullFilledValue).GetGroup());
                    } else {
                        data = new ChatData(new ApiChat(nonFullFilledValue).Get());
                    }
                    // The stamp lets initChats keep this copy if a list response covering this
                    // moment arrives later.
                    data.setInternalFormedTime(System.currentTimeMillis());
                    obj = data;
                }
                obj.setArchive(isArchive);
            } catch (ApiRest.ApiException ex1) {
                ex = true;
                throw ex1;
            } catch (Exception ex2) {
                Timber.e(ex2, "cannot fetch chat for chatId = %d", nonFullFilledValue);
            } finally {
                if (!ex) {
                    if (obj == null) {
                        obj = formNotFoundChat(nonFullFilledValue);
                    }
                    chatMap.put(nonFullFilledValue, obj);
                    IFullClientInfo fullClientInfo = obj.getClientInfo();
                    if (fullClientInfo != null) {
                        List<IFullClientInfo> clients = Collections.singletonList(fullClientInfo);
                        repository.externalClientChanges(clients);
                    }
                    live.postValue(obj);
                    requestToNotifyNewChatList();
                }
            }
        });
    }

    /**
     * Reply payload of the start_chat RPC; only chat_id is read.
     */
    private static class StartChatResponse {
        @SerializedName("chat_id")
        int chatId;
    }

    private static class StartChatParams {
        List<Integer> attendees;

        /**
         * The agent id always comes first and the client id is added only when not null.
         */
        public StartChatParams(int agentId, Integer clientId) {
            attendees = new ArrayList<>();
            attendees.add(agentId);
            if (clientId != null) {
                attendees.add(clientId);
            }
        }
    }

    /**
     * Reply frame delivered by subscribeToRpc for the matching request id.
     */
    private static class StartChatFrameResponse extends ApiSocketMessage {
        StartChatResponse result;
    }

    private static class StartChatFrame extends NetworkModel {

        String id;
        StartChatParams params;

        /**
         * method and name are both "start_chat"; the random id ties this request to the reply
         * subscription.
         */
        public StartChatFrame(String id, int agentId, Integer clientId) {
            this.id = id;
            this.method = "start_chat";
            this.name = "start_chat";
            this.params = new StartChatParams(agentId, clientId);
        }
    }

    /**
     * Key for requestedDataList; equals and hashCode both use userId and isAgent, so one user
     * requested as agent and as non-agent gets two separate LiveData. Example: userId 5 with
     * isAgent true hashes to 31 * 5 + 1 = 156.
     */
    private static class NonIdChatHashHolder {
        private final int userId;
        private final boolean isAgent;

        public NonIdChatHashHolder(int userId, boolean isAgent) {
            this.userId = userId;
            this.isAgent = isAgent;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            NonIdChatHashHolder that = (NonIdChatHashHolder) o;
            return userId == that.userId &&
                    isAgent == that.isAgent;
        }

        @Override
        public int hashCode() {
            int result = userId;
            result = 31 * result + (isAgent ? 1 : 0);
            return result;
        }
    }

    /**
     * Agent requests that are not group chats open a chat with that agent over the socket; the
     * reply's chat id receives the pending LiveData from requestedDataList and is then loaded by
     * the three-argument overload. Every other request is passed to requestChat.
     */
    private void fetchChatSync(int nonFullFilledValue, boolean isAgent, boolean isGroup, boolean isArchive) throws Exception {
        if (isAgent && !isGroup) {
            String Id = UUID.randomUUID().toString();
            // Subscribing before send guarantees the handler is registered when the reply arrives.
            sockProvider.subscribeToRpc(Id, StartChatFrameResponse.class, chatFrame -> {
                if (chatFrame == null) {
                    return;
                }
                StartChatResponse result = chatFrame.result;
                if (result != null) {
                    try {
                        // Moving the pending LiveData into chatMutableMap under the new id makes
                        // the screen that asked by user id receive the chat loaded by id.
                        MutableLiveData<IChatData> live = requestedDataList.remove(new NonIdChatHashHolder(nonFullFilledValue, isAgent));
                        int chatId = result.chatId;
                        chatMutableMap.put(chatId, live);
                        fetchChatSync(chatId, true, false);
                    } catch (Exception ex) {
                        Timber.e(ex, "cannot fetch chat for userId = %d isAgent = %s", nonFullFilledValue, isAgent);
                    }
                } else {
                    Timber.e("cannot fetch chat for userId = %d isAgent = %s", nonFullFilledValue, isAgent);
                }
            });
            // The client slot of the attendee list carries nonFullFilledValue, and the sender is
            // the current agent from JivoApplication.
            sockProvider.send(new StartChatFrame(Id, JivoApplication.getAgentId(), nonFullFilledValue));
        } else {
            requestChat(nonFullFilledValue, isAgent, isGroup, isArchive);
        }
    }

    /**
     * Group requests return at once, so nothing is fetched or posted here for them. As in the
     * other fetches, an ApiRest.ApiException is rethrown without posting, and any other failure
     * posts a not-found placeholder.
     */
    private void requestChat(int nonFullFilledValue, boolean isAgent, boolean isGroup, boolean isArchive) throws IOException {
        if (isGroup) {
            return;
        }
        restNetwork.refreshTokenIfNeeded(() -> {
            IChatData obj = null;
            boolean ex = false;
            try {
                if (isAgent) {
                    obj = new ChatData(new ApiChat(nonFullFilledValue).GetGroup());
                } else {
                    obj = new ChatData(new ApiChat(nonFullFilledValue).Get());
                }
                obj.setArchive(isArchive);
            } catch (ApiRest.ApiException ex1) {
                ex = true;
                throw ex1;
            } catch (Exception ex2) {
                Timber.e(ex2, "cannot fetch chat for userId = %d isAgent = %s", nonFullFilledValue, isAgent);
            } finally {
                if (!ex) {
                    // The pending LiveData is reused if there is one. Otherwise the existing
                    // per-id LiveData is used, and otherwise a new one is created (so a failed
                    // fetch leaves an open chat screen waiting for the chat's own load).
                    MutableLiveData<IChatData> live = requestedDataList.remove(new NonIdChatHashHolder(nonFullFilledValue, isAgent));
                    if (live == null) {
                        live = obj != null ? chatMutableMap.get(obj.getId()) : null;
                        if (live == null) {
                            live = new MutableLiveData<>();
                        }
                    }

                    // The LiveData is stored under the chat's id only when none exists, so a
                    // LiveData that screens already observe is never replaced.
                    if (obj != null && chatMutableMap.get(obj.getId()) == null) {
                        chatMutableMap.put(obj.getId(), live);
                    }

                    if (obj == null) {
                        obj = formNotFoundChat(-100);
                    }

                    // A chat object without a positive id is posted but never stored in chatMap.
                    if (obj.getId() > 0) {
                        chatMap.put(obj.getId(), obj);
                    }
                    live.postValue(obj);
                    requestToNotifyNewChatList();
                    // отправляем данный чат
                }
            }
        });
    }

    @Override
    public IChatData getChat(int chatId) {
        // Plain cache lookup; null when the chat is not cached, and no fetch is started.
        return chatMap.get(chatId);
    }

    @Override
    public IFullClientInfo getClientFromChat(Integer nonFullFilledValue, Integer chatId) {
        // Returns null when the chat for chatId is not cached.
        IChatData data = getChat(chatId);
        return data != null ? data.getClientInfo() : null;
    }

    @Override
    public List<IChatData> getAllChats() {
        return new ArrayList<>(chatMap.values());
    }

    /**
     * Only cached chats change; unknown ids are ignored without any notification.
     */
    private void setClientState(Integer chatId, UserState userState) {
        IChatData chat = getChat(chatId);
        if (chat != null) {
            chat.setState(userState);
            notifyExternalChatChange(chatId);
        }
    }

    public void onMessage(client_connection_lost chat) {
        setClientState(chat.chat_id, UserState.OFFLINE);
    }

    /**
     * State "visitor" skips the whole update. Otherwise the chat is served through updateChatSync
     * (the cached copy if present) and its state is set: "connection_lost" gives OFFLINE, any
     * other non-null state ONLINE, and the connection_lost flag then forces OFFLINE. Example:
     * state "online" with connection_lost true ends OFFLINE.
     */
    public void onMessage(update_client_info chat) throws IOException {
        if (chat.getState() != null && chat.getState().equals("visitor")) {
            return;
        }
        restNetwork.refreshTokenIfNeeded(() -> {
            updateChatSync(chat.chat_id, false);
            try {
                if (chat.state != null) {
                    if (chat.state.equals("connection_lost")) {
                        setClientState(chat.chat_id, UserState.OFFLINE);
                    } else {
                        setClientState(chat.chat_id, UserState.ONLINE);
                    }
                } else {
                    Timber.i("update_client_info with no state");
                }
                if (chat.connection_lost) {
                    setClientState(chat.chat_id, UserState.OFFLINE);
                }
            } catch (Exception ex) {
                Timber.e(ex, " create client no state %s", chat);
            }
        });

    }

    @Override
    public void reject(int chatId) {
        try {
            // A local chat_removed carrying only chat_id and created_ts is run through the same
            // handler as a server message; failures are logged.
            chat_removed.chat_removed_data data = new chat_removed.chat_removed_data();
            data.chat_id = chatId;
            data.created_ts = System.currentTimeMillis();
            chat_removed removed = new chat_removed();
            removed.params = data;
            onMessage(removed);
        }catch (Exception ex){
            Timber.e("Can not remove chat immediately");
        }
    }

    /**
     * Unknown chat ids are ignored. When agent_id is set, a system message naming that agent
     * becomes the last message and the actual removal is scheduled one minute later; otherwise the
     * chat is dropped right after observers are notified.
     */
    public void onMessage(chat_removed chat) throws IOException {
        IChatData removedChat = getChat(chat.params.chat_id);
        Timber.i("removing chat[%s] %s", chat.params.chat_id, removedChat);
        if (removedChat == null) {
            return;
        }
        ((ChatData) removedChat).setInternalFormedTime(System.currentTimeMillis());
        if (chat.acceptedByAnother()) {
            removedChat.setTransferTo(null);
            removedChat.setTransferMessage("");
        }

        boolean removable;
        if (chat.params.agent_id != 0) {
            IOperatorInfo info = JivoApplication.get().getProvider().getAgent(chat.params.agent_id);
            // The agent name is empty when the agent is not known.
            String message = String.format(JivoApplication.get().getString(R.string.Chat_System_Invitation_CancelByAgent), info != null ? info.getName() : "");
            ChatMessage msg = new ChatMessage();
            msg.setId(0);
            msg.text = message;
            msg.chat = chat.params.chat_id;
            msg.time = (int) chat.params.created_ts;
            removedChat.setLastMessage(msg);
            // если удаляет оператор, то удаляем с задержкой
            chat.params.time = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(DELETE_TIMEOUT_MINUTES);
            // created_ts is treated as seconds here: created_ts 1000 gives initTime 1,000,000 ms,
            // while the message time is created_ts cast to int.
            chat.params.initTime = chat.params.created_ts * 1000;
            Timber.i(System.currentTimeMillis() + " current time");
            removedChat.setRemovedParams(chat.params);
            // The delayed removal goes through removeChat(int), which acts only on a chat still in
            // chatMap.
            poolManager.schedule(() -> {
                removeChat(chat.params.chat_id);
                return null;
            }, 1, TimeUnit.MINUTES);
            removable = false;
        } else {
            removedChat.setRemovedParams(chat.params);
            removable = true;
        }
        EBus.post(new ChatsUpdatedEvent());
        notifyExternalChatChange(chat.params.chat_id);
        if (removable) {
            removeChat(removedChat);
        }
    }

    private void removeChat(int chatId) {
        IChatData chat = chatMap.remove(chatId);
        if (chat != null) {
            removeChat(chat);
        }
    }

    /**
     * Only chats marked removed are dropped: they leave both maps, the last object is posted once
     * more on its LiveData so observers see the removed state, and the list is renewed.
     */
    private void removeChat(IChatData chat) {
        if (!chat.isRemoved()) {
            return;
        }
        Integer chatId = chat.getId();
        IChatData prevObj = chatMap.remove(chatId);
        MutableLiveData<IChatData> live = chatMutableMap.remove(chatId);
        if (live != null) {
            live.postValue(prevObj);
        }
        requestToNotifyNewChatList();
    }

    public void onMessage(AcceptOk message) throws IOException {
        // Accepting a chat clears its archive flag; the notification is sent even when the chat is
        // not cached.
        int chatId = message.getChatId();
        IChatData data = getChat(chatId);
        if (data != null && data.isArchived()) {
            data.setArchive(false);
        }
        notifyExternalChatChange(chatId);
    }

    /**
     * The cached chat is replaced by a new ChatData from the message, keeping the previous client
     * state and stamped with the current time so initChats won't overwrite it with an older list
     * copy.
     */
    public void onMessage(chat_updated msg) throws IOException {
        IChatData oldData = getChat(msg.params.chat_id);
        ChatData data = new ChatData(msg.params);
        data.setInternalFormedTime(System.currentTimeMillis());
        if (oldData != null) {
            data.setState(oldData.getState());
        }
        MutableLiveData<IChatData> chat = chatMutableMap.get(data.getId());
        if (chat == null) {
            chat = new MutableLiveData<>();
            chatMutableMap.put(data.getId(), chat);
        }
        chatMap.put(data.getId(), data);
        chat.postValue(data);
        requestToNotifyNewChatList();
        Timber.i("chat_updated changed old=%s new=%s", ((oldData != null) ? oldData.hashCode() : 0), data.hashCode());
        EBus.post(new ChatsUpdatedEvent());
    }

    private void updateChatSync(int nonFullFilledValue, boolean isAgent) throws Exception {
        // Uses the non-agent, non-archived three-argument fetch, which returns the cached chat
        // when present, then posts ChatsUpdatedEvent.
        fetchChatSync(nonFullFilledValue, isAgent, false);
        // Отправляем сообщение, что чат изменился
        Timber.i("create chat %s", "" + nonFullFilledValue);
        EBus.post(new ChatsUpdatedEvent());
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return subscribeList;
    }

    /**
     * Filters a copy of the values so concurrent map changes don't affect the loop; any exception,
     * including one from the filter, yields an empty list.
     */
    public List<IChatData> getChats(DataProvider.Filter<IChatData> filter) {
        try {
            Collection<IChatData> client = chatMap.values();
            List<IChatData> clients = new ArrayList<>();

            for (IChatData fclient : new ArrayList<>(client)) {
                if (filter.accept(fclient)) {
                    clients.add(fclient);
                }
            }
            return clients;
        } catch (Exception ex) {
            Timber.e(ex, "exception getting filtered chats");
            return Collections.emptyList();
        }
    }

    @Override
    public void onLogout() {
        clear();
    }

    @Override
    public void setLastMsgId(int accountId, int lastMsgId) {
        if (lastMsgId == 0) {
            return;
        }
        IChatData currChat = chatMap.get(accountId);
        if (currChat != null) {
            Collection<chat.attendee> attendeesItems = currChat.getAttendees();
            if (attendeesItems != null && !attendeesItems.isEmpty()) {
                for (chat.attendee item : attendeesItems) {
                    if (item.agent_id.equals(JivoApplication.getAgentId())) {
                        item.received_msg_id = lastMsgId;
                        chatMap.put(accountId, currChat);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void updateTopicId(int chatId, long topicId) {
        IChatData data = chatMap.get(chatId);
        if (data != null) {
            data.setTopicId(topicId);
            chatMap.put(chatId, data);

            MutableLiveData<IChatData> chatMutableLiveData = chatMutableMap.get(chatId);
            if (chatMutableLiveData != null) {
                chatMutableLiveData.postValue(data);
            }
        }
    }
}

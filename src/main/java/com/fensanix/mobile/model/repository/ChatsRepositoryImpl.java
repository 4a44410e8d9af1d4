package com.fensanix.mobile.model.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import async.Schedulers;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.LeaveEvent;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_close;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.mobile.model.business.ChatModel;
import com.fensanix.mobile.model.cache.MemoryCache;
import com.fensanix.mobile.model.pagination.PaginationItems;
import com.fensanix.mobile.model.pojo.Response;
import com.fensanix.mobile.model.pojo.agent.Attendee;
import com.fensanix.mobile.model.pojo.chat.Chat;
import com.fensanix.mobile.model.pojo.chat.ChatResponse;
import com.fensanix.mobile.model.pojo.chat.ChatsListResponse;
import com.fensanix.mobile.model.pojo.chat.GroupChat;
import com.fensanix.mobile.model.pojo.chat.GroupChatsListResponse;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage;
import com.fensanix.mobile.model.pojo.ws.AcceptBody;
import com.fensanix.mobile.model.pojo.ws.JoinBody;
import com.fensanix.mobile.model.pojo.ws.RejectBody;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.ChatsApi;
import com.fensanix.mobile.network.api.ClientApi;
import com.fensanix.mobile.network.api.TeamChatsApi;
import com.fensanix.mobile.network.api.WsApi;
import com.fensanix.mobile.network.resource.NetworkResource;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.livedata.AbsentLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class ChatsRepositoryImpl implements ChatsRepository {

    /**
     * Socket message template for "accept_ok": client id, then chat id.
     */
    private static final String ACCEPT_OK_FORMAT = "{\"name\":\"accept_ok\",\"client_session_id\":\"fake-from-android\",\"client_id\":%d,\"chat_id\":%d}";

    private MemoryCache<Long, ChatModel> mChatsCache = new MemoryCache<>();
    private MemoryCache<String, PaginationItems<Long>> mChatsListCache = new MemoryCache<>();
    private MutableLiveData<String> mSearchQuery = new MutableLiveData<>();
    private MemoryCache<Long, String> mTypingInsightCache = new MemoryCache<>();

    private MutableLiveData<List<Long>> mGroupsList = new MutableLiveData<>(Collections.emptyList());
    private MutableLiveData<Integer> mMyNewMessagesChatsCount = new MutableLiveData<>(0);
    /**
     * Recounts the chats in the "my" list whose unread count is above zero. An absent or empty
     * "my" list yields 0. Ids with no cached model are skipped rather than counted.
     */
    private Runnable updateMyNewMessagesCallback = new Runnable() {
        @Override
        public void run() {
            PaginationItems<Long> myList = mChatsListCache.get("my").getValue();
            if (myList == null) {
                mMyNewMessagesChatsCount.setValue(0);
                return;
            }

            List<Long> myChats = myList.getItems();
            if (myChats == null || myChats.isEmpty()) {
                mMyNewMessagesChatsCount.setValue(0);
                return;
            }

            int count = 0;
            for (Long id : myChats) {
                ChatModel myChat = mChatsCache.get(id).getValue();
                if (myChat != null && myChat.getUnreadCount() > 0) count++;
            }
            mMyNewMessagesChatsCount.setValue(count);
        }
    };
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ChatsApi mChatsApi;
    private WsApi mWsApi;
    private ClientApi mClientApi;
    private TeamChatsApi mTeamChatsApi;
    private Schedulers mSchedulers;
    private MessagesRepository mMessagesRepository;
    private ClientsRepository mClientsRepository;
    private NewChatsRepository mNewChatRepository;
    private AuthRepository mAuthRepository;

    @Inject
    public ChatsRepositoryImpl(ChatsApi chatsApi,
                               WsApi wsApi,
                               ClientApi clientApi,
                               TeamChatsApi teamChatsApi,
                               Schedulers schedulers,
                               MessagesRepository messagesRepository,
                               ClientsRepository clientsRepository,
                               NewChatsRepository newChatRepository,
                               AuthRepository authRepository) {
        mChatsApi = chatsApi;
        mWsApi = wsApi;
        mClientApi = clientApi;
        mTeamChatsApi = teamChatsApi;
        mSchedulers = schedulers;
        mMessagesRepository = messagesRepository;
        mClientsRepository = clientsRepository;
        mNewChatRepository = newChatRepository;
        mAuthRepository = authRepository;
    }

    @Override
    public LiveData<ChatModel> getChat(long chatId) {
        return mChatsCache.get(chatId);
    }

    @Override
    public ChatModel getChatForClient(long clientId) {
        return mChatsCache.find(model -> model != null && model.getClientId() == clientId);
    }

    @Override
    public LiveData<ChatModel> getChatForAgent(long agentId) {
        // Only the "team" list is searched. For another agent, the first chat they attend is
        // returned. For the signed-in agent, the chat must have that agent as its only attendee.
        // If there is no team list or no match, an empty LiveData is returned.
        PaginationItems<Long> chatsIds = mChatsListCache.get("team").getValue();

        if (chatsIds != null) {
            if (agentId != mAuthRepository.getAgentId()) {
                for (Long chatId : chatsIds.getItems()) {
                    ChatModel chat = getChat(chatId).getValue();
                    if (chat != null && chat.isAttendee(agentId)) {
                        return getChat(chatId);
                    }
                }
            } else {
                for (Long chatId : chatsIds.getItems()) {
                    ChatModel chat = getChat(chatId).getValue();
                    if (chat != null && chat.isAttendee(agentId) && chat.getAttendees().size() == 1) {
                        return getChat(chatId);
                    }
                }
            }
        }

        return AbsentLiveData.create(null);
    }

    @Override
    public LiveData<Resource<Chat>> loadChat(long chatId, boolean updateCache) {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mChatsApi.getChat(mAuthRepository.getSiteId(), chatId))
                .handleResponse(response -> {
                    if (updateCache) {
                        return handleChatResponse(response);
                    } else {
                        return response.getChat();
                    }
                })
                .build()
                .asLiveData();
    }

    @Override
    public LiveData<PaginationItems<Long>> getChatsList(String type) {
        return mChatsListCache.get(type);
    }

    @Override
    public void updateChat(Chat chat) {
        Message lastMessage = chat.getLastMessage();
        if (lastMessage != null) {
            String lastMessageType = lastMessage.getType();
            // Join and left messages are not stored as the chat's last message.
            if (!lastMessageType.equals("join") && !lastMessageType.equals("left")) {
                mMessagesRepository.putLastMessage(lastMessage);
            }
        }

        mClientsRepository.createOrUpdateClient(chat.getClient());

        // An existing model is never overwritten here, so a chat already in the cache keeps its
        // local state, such as unread and typing. The last message and the client are still
        // refreshed on every call.
        if (!mChatsCache.contains(chat.getId())) {
            mChatsCache.post(chat.getId(), ChatModel.create(mAuthRepository.getAgentId(), chat));
        }
    }

    @Override
    public void updateChat(ChatModel chat) {
        // Group chats are not cached through this path. Only non-group chats are stored, and they
        // also trigger a recount.
        if (!chat.isGroup()) {
            mChatsCache.post(chat.getId(), chat);
            updateMyNewMessagesChatsCount();
        }
    }

    @Override
    public void updateChatsList(List<Chat> chats) {
        for (Chat chat : chats) {
            updateChat(chat);
        }
    }

    @Override
    public LiveData<Resource<Integer>> loadChatsList(final String type) {
        // Team lists request 50 chats in one call, while other lists request 20.
        int range = type.equals("team") ? 50 : 20;

        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> {
                    if (type.equals("team")) {
                        return mChatsApi.getTeamChatsList(mAuthRepository.getSiteId(), mAuthRepository.getAgentId(),
                                type, null, null, range, "desc");
                    } else {
                        return mChatsApi.getChatsList(mAuthRepository.getSiteId(), mAuthRepository.getAgentId(),
                                type, null, null, range, "desc");
                    }
                })
                .handleResponse(response -> handleChatsListResponse(response, type, null))
                .build()
                .asLiveData();
    }

    @Override
    public LiveData<Resource<Integer>> loadChatsListNextPage(final String type) {
        PaginationItems<Long> currentPage = mChatsListCache.get(type).getValue();

        // Next-page loading needs the offset from an earlier page, so calling it before the first
        // page has loaded throws an exception.
        if (currentPage == null) {
            throw new IllegalStateException("Call to load next chats page without previous page");
        }

        final PaginationItems<Long> finalCurrentPage = currentPage;
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mChatsApi.getChatsList(mAuthRepository.getSiteId(), mAuthRepository.getAgentId(),
                        type, null, finalCurrentPage.getOffsetPosition(), 20L, "desc"))
                .handleResponse(response -> handleChatsListResponse(response, type, finalCurrentPage))
                .build()
                .asLiveData();
    }

    @Override
    public void setSearchQuery(String query) {
        mSearchQuery.setValue(query);
    }

    @Override
    public LiveData<String> getSearchQuery() {
        return mSearchQuery;
    }

    @Override
    public LiveData<Resource<List<Chat>>> searchChats(String type, String query, Long lastMessageTime) {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mChatsApi.getChatsList(mAuthRepository.getSiteId(), mAuthRepository.getAgentId(),
                        type, query, lastMessageTime, 20L, "desc"))
                .<List<Chat>>handleResponse(response -> {
                    // A failed or missing response yields an empty list and leaves the caches
                    // untouched. Successful search results are cached like any loaded chats.
                    if (response != null && response.isOk()) {
                        ArrayList<Chat> chats = response.getChats();
                        updateChatsList(chats);
                        return chats;
                    } else {
                        return Collections.emptyList();
                    }
                })
                .build()
                .asLiveData();
    }

    private Chat handleChatResponse(ChatResponse chatResponse) {
        if (chatResponse != null && chatResponse.isOk()) {
            Chat chat = chatResponse.getChat();
            if (chat != null) {
                updateChat(chat);
            }
            return chat;
        } else {
            Timber.e("Error response");
            return null;
        }
    }

    private int handleChatsListResponse(ChatsListResponse chatsListResponse, final String type, final PaginationItems<Long> currentPage) {
        if (chatsListResponse != null && chatsListResponse.isOk()) {
            List<Chat> chats = chatsListResponse.getChats();
            List<Long> chatsIds = new ArrayList<>(chats.size());
            for (final Chat chat : chats) {
                updateChat(chat);
                chatsIds.add(chat.getId());
            }

            // A full page means more may follow: continue from the last chat's activity date
            final long offsetPosition;
            // Results are requested newest first, so the last chat is the oldest one, and its date
            // becomes the next offset. A missing date falls back to 0. A short page, for example
            // 13 chats, stores an offset of 0.
            if (chats.size() == 20) {
                Long activityDate = chats.get(chats.size() - 1).getLatestActivityDate();
                offsetPosition = activityDate != null ? activityDate : 0;
            } else {
                offsetPosition = 0L;
            }

            // The first page replaces whatever list was cached for this type. Later pages are
            // appended to the page they continued from.
            if (currentPage == null) {
                mChatsListCache.put(type, PaginationItems.create(chatsIds, offsetPosition));
            } else {
                mChatsListCache.put(type, currentPage.add(chatsIds, offsetPosition));
            }

            if ("team".equals(type)) {
                mNewChatRepository.saveAgentsChats(chatsListResponse.getChats());
            } else if ("my".equals(type)) {
                updateMyNewMessagesChatsCount();
            }

            // Every successful load of the "my" list hands its ids to the resolved-chats use case.
            if ("my".equals(type)) {
                List<Long> ids = new ArrayList<>(chats.size());
                chats.forEach(chat -> ids.add(chat.getId()));
                JivoApplication.get().mLeaveResolvedChatsUseCase.execute(ids);
            }

            return chats.size();
        } else {
            Timber.e("Error response");
            return 0;
        }
    }

    @Override
    public void acceptChat(long chatId) {
        // Accepting moves the chat from the inbox list to the top of the "my" list locally. No
        // network call is made here.
        removeFromList("inbox", chatId);
        addToList("my", chatId);
        updateMyNewMessagesChatsCount();
    }

    @Override
    public LiveData<Resource<Boolean>> acceptChatByHttp(long chatId, long clientId) {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mWsApi.accept(JivoApplication.get().getUuid(), mAuthRepository.getSiteId(), new AcceptBody(chatId, clientId)))
                .handleResponse(response -> true)
                .build()
                .asLiveData();
    }

    @Override
    public LiveData<Resource<Boolean>> joinChatByHttp(long userId) {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mWsApi.join(JivoApplication.get().getUuid(), mAuthRepository.getSiteId(), new JoinBody(userId)))
                .handleResponse(response -> true)
                .build()
                .asLiveData();
    }

    @Override
    public LiveData<Resource<Boolean>> rejectChatByHttp(long chatId, long clientId) {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mWsApi.reject(JivoApplication.get().getUuid(), mAuthRepository.getSiteId(), new RejectBody(chatId, clientId, null)))
                .handleResponse(response -> {
                    // Local removal happens only after the server call has returned, and it goes
                    // through the application's repository instance.
                    JivoApplication.get().getChatProvider().reject((int) chatId);
                    JivoApplication.get().getChatsRepository().removeChat(chatId);
                    return true;
                })
                .build()
                .asLiveData();
    }

    @Override
    public LiveData<Resource<Boolean>> blacklistChatByHttp(long chatId, long clientId) {
        Map<String, String> body = new HashMap<>();
        body.put("chat_id", String.valueOf(chatId));
        body.put("client_id", String.valueOf(clientId));

        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mClientApi.blacklist(JivoApplication.get().getUuid(), mAuthRepository.getSiteId(), clientId, body))
                .handleResponse(response -> {
                    JivoApplication.get().getChatsRepository().removeChat(chatId);
                    return true;
                })
                .build()
                .asLiveData();
    }

    @Override
    public void removeChat(long chatId) {
        removeFromList("inbox", chatId);
        removeFromList("my", chatId);
        mChatsCache.post(chatId, null);
        updateMyNewMessagesChatsCount();
    }

    /**
     * Takes the id out of the list of the given type, when that list exists. The cached chat model
     * stays, so a chat moved to another list keeps it.
     */
    private void removeFromList(String type, long chatId) {
        PaginationItems<Long> myChats = mChatsListCache.get(type).getValue();
        if (myChats != null) {
            mChatsListCache.post(type, myChats.remove(chatId));
        }
    }

    @Override
    public void addToList(String type, long chatId) {
        // With no list cached yet, a new empty list is created to hold this single id.
        PaginationItems<Long> list = mChatsListCache.get(type).getValue();
        if (list != null) {
            mChatsListCache.post(type, list.push(chatId));
        } else {
            PaginationItems<Long> items = PaginationItems.empty();
            items.push(chatId);
            mChatsListCache.post(type, items);
        }
    }

    @Override
    public void leaveChat(long chatId, long clientId) {
        // The leave is announced before the close message is sent over the socket provider.
        Herald.announce(Announcement.LEAVE);
        JivoApplication.get()
                .getProvider(INetworkProvider.class)
                .send(new chat_close((int) clientId, (int) chatId));
    }

    @Override
    public void clear() {
        // Typing insights, the groups list and the unread count are not reset here.
        mChatsCache.clear();
        mChatsListCache.clear();
    }

    @Override
    public void setChatTypingState(long chatId, boolean typingState) {
        // Typing updates for chats not in the cache are ignored.
        ChatModel chat = mChatsCache.get(chatId).getValue();
        if (chat == null) return;
        mChatsCache.put(chatId, chat.updateTyping(typingState));
    }

    @Override
    public void setChatTypingInsight(long chatId, String typingInsight) {
        mTypingInsightCache.put(chatId, typingInsight);
    }

    @Override
    public LiveData<String> getChatTypingInsight(long chatId) {
        return mTypingInsightCache.get(chatId);
    }

    @Override
    public void setChatLastMessage(Message lastMessage) {
        mMessagesRepository.putLastMessage(lastMessage);
        // The message is stored even when its chat is not cached. The re-sort and recount happen
        // only for cached chats. The list chosen depends on whether the signed-in agent attends
        // the chat.
        ChatModel chat = mChatsCache.get(lastMessage.getChatId()).getValue();
        if (chat == null) return;
        mChatsCache.put(lastMessage.getChatId(), chat.updateLastMessage(lastMessage));
        if (chat.isAttendee(mAuthRepository.getAgentId())) {
            sortChatsByLatestActivity("my");
            updateMyNewMessagesChatsCount();
        } else {
            sortChatsByLatestActivity("inbox");
        }
    }

    private void sortChatsByLatestActivity(String list) {
        PaginationItems<Long> chatsIds = mChatsListCache.get(list).getValue();
        if (chatsIds == null) return;
        List<ChatModel> chats = new ArrayList<>(chatsIds.getItems().size());
        for (Long chatId : chatsIds.getItems()) {
            // Ids without a cached model are dropped from the re-sorted list. The stored offset is
            // carried over unchanged.
            ChatModel chat = mChatsCache.get(chatId).getValue();
            if (chat != null) {
                chats.add(chat);
            }
        }
        Collections.sort(chats, (o1, o2) -> {
            // A missing activity date counts as 0, so those chats sort to the end of the
            // descending order.
            long c1 = o1.getLatestActivityDate() != null ? o1.getLatestActivityDate() : 0;
            long c2 = o2.getLatestActivityDate() != null ? o2.getLatestActivityDate() : 0;
            //descending sort!
            return Long.compare(c2, c1);
        });
        List<Long> sortedIds = new ArrayList<>(chats.size());
        for (ChatModel chat : chats) {
            sortedIds.add(chat.getId());
        }
        PaginationItems<Long> model = PaginationItems.Companion.create(sortedIds, chatsIds.getOffsetPosition());
        mChatsListCache.put(list, model);
    }

    @Override
    public void updateChatMessageState(MessageStateMessage stateMessage) {
        switch (stateMessage.getStatus()) {
            case "":
                Message lastUpdatedMessage = mMessagesRepository.updateMessageState(stateMessage);
                if (lastUpdatedMessage != null) {
                    setChatLastMessage(lastUpdatedMessage);
                }
                break;
        }
    }

    @Override
    public void markChatAsRead(long chatId) {
        ChatModel cachedChat = mChatsCache.get(chatId).getValue();
        if (cachedChat != null) {
            // Everything except the unread count, which is set to 0, is copied from the cached
            // model.
            ChatModel resetUnreadChat = cachedChat.copy(cachedChat.getId(),
                    cachedChat.getAgentIds(),
                    cachedChat.getAttendees(),
                    cachedChat.getClientId(),
                    cachedChat.getVisitorId(),
                    cachedChat.getLastMessageId(),
                    cachedChat.getLatestActivityDate(),
                    cachedChat.getState(),
                    0,
                    cachedChat.getTitle(),
                    cachedChat.getAvatar(),
                    cachedChat.getDescription(),
                    cachedChat.isGroup());
            mChatsCache.put(chatId, resetUnreadChat);
        }
        // The new-chats repository is marked and the count refreshed even when the chat is not in
        // the cache.
        mNewChatRepository.markAsRead(chatId);
        updateMyNewMessagesChatsCount();
    }

    @Override
    public LiveData<List<Long>> getGroupsList() {
        return mGroupsList;
    }

    @Override
    public LiveData<List<Long>> getGroupsList(String search) {
        // Matching is case-insensitive on the cached title. The result is a one-off snapshot that
        // does not follow later changes to the groups list.
        String filter = search.toLowerCase();
        List<Long> chatsIds = mGroupsList.getValue();
        if (chatsIds != null) {
            List<Long> filtered = new ArrayList<>();
            for (Long chatId : chatsIds) {
                ChatModel chat = mChatsCache.get(chatId).getValue();
                if (chat != null && chat.getTitle().toLowerCase().contains(filter)) {
                    filtered.add(chatId);
                }
            }
            return new MutableLiveData<>(filtered);
        }
        return AbsentLiveData.create(null);
    }

    @Override
    public LiveData<Resource<Boolean>> loadGroups() {
        return new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mTeamChatsApi.getChatsList(mAuthRepository.getSiteId(), mAuthRepository.getAgentId(),
                        "group", null, 50L, "desc"))
                .handleResponse(response -> {
                    List<GroupChat> groups = response.getChats();
                    if (groups != null) {
                        // Groups are ordered by title. A null title compares as an empty string,
                        // so those groups sort first.
                        Collections.sort(groups, (o1, o2) -> getGroupChatTitle(o1).compareTo(getGroupChatTitle(o2)));
                        List<Long> groupsIds = new ArrayList<>(groups.size());
                        for (GroupChat groupChat : groups) {
                            groupsIds.add(groupChat.getId());
                            Message lastMessage = groupChat.getLastMessage();
                            if (lastMessage != null) {
                                String type = lastMessage.getType();
                                if (!type.equals("join") && !type.equals("left")) {
                                    mMessagesRepository.putLastMessage(lastMessage);
                                }
                            }
                            // Groups already in the cache keep their model. Only new ids get one
                            // built from the response.
                            if (!mChatsCache.contains(groupChat.getId())) {
                                mChatsCache.put(groupChat.getId(), ChatModel.create(mAuthRepository.getAgentId(), groupChat));
                            }
                        }
                        mGroupsList.setValue(groupsIds);
                    }
                    // The groups list is replaced whenever chats are present, even if isOk is
                    // false.
                    return response.isOk();
                })
                .build()
                .asLiveData();
    }

    private String getGroupChatTitle(GroupChat c) {
        if (c == null) return "";
        String title = c.getTitle();
        return title != null ? title : "";
    }

    @Override
    public void setGroupNotifications(long chatId, int mode) {
        ChatModel groupChat = mChatsCache.get(chatId).getValue();
        if (groupChat == null) return;
        long agentId = mAuthRepository.getAgentId();

        // The matching attendee is changed in place and then put back into the cache, so that
        // observers of the chat are notified. If no attendee matches, the request is still sent.
        for (Attendee attendee : groupChat.getAttendees()) {
            if (attendee.getAgentId() == agentId) {
                attendee.setNotifications(mode);
                mChatsCache.put(chatId, groupChat);
                break;
            }
        }

        LiveData<Resource<Boolean>> request = new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mTeamChatsApi.putNotificationStatus(mAuthRepository.getSiteId(), chatId, mode))
                .handleResponse(Response::isOk)
                .build()
                .asLiveData();

        // The observer removes itself on both result and error, so each call does not leave a
        // permanent observer behind.
        request.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                ResourceHandler.of(resource)
                        .result(updated -> request.removeObserver(this))
                        .error(msg -> {
                            Timber.e(msg);
                            request.removeObserver(this);
                        })
                        .handle();
            }
        });
    }

    @Override
    public void leaveGroup(long chatId) {
        LiveData<Resource<Boolean>> request = new NetworkResource.Builder(mSchedulers)
                .createCall(() -> mTeamChatsApi.leave(mAuthRepository.getSiteId(), chatId))
                .handleResponse(response -> {
                    boolean success = response.isOk();
                    if (success) {
                        // The list starts as an empty list and is always replaced with a new one,
                        // so getValue is not null here.
                        List<Long> updatedGroupsList = new ArrayList<>(mGroupsList.getValue().size());
                        for (Long groupId : mGroupsList.getValue()) {
                            // The stored id is unboxed, so this compares values rather than object
                            // identity.
                            if (groupId != chatId) {
                                updatedGroupsList.add(groupId);
                            }
                        }
                        mGroupsList.setValue(updatedGroupsList);
                    }
                    return success;
                })
                .build()
                .asLiveData();

        // LeaveEvent is posted only after a successful result. An error is only logged.
        request.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                ResourceHandler.of(resource)
                        .result(updated -> {
                            request.removeObserver(this);
                            EventBus.getDefault().post(new LeaveEvent());
                        })
                        .error(msg -> {
                            Timber.e(msg);
                            request.removeObserver(this);
                        })
                        .handle();
            }
        });
    }

    @Override
    public LiveData<Integer> myNewMessagesChatsCount() {
        return mMyNewMessagesChatsCount;
    }

    private void updateMyNewMessagesChatsCount() {
        mHandler.removeCallbacks(updateMyNewMessagesCallback);
        // Drop any recount that is still pending before scheduling a new one, so a burst of calls
        // within 100 ms leads to a single recount. The recount runs on the main looper, which
        // allows the callback to use setValue even when this method is called from response
        // handlers.
        mHandler.postDelayed(updateMyNewMessagesCallback, 100);
    }

    @Override
    public void invite(long chatId, List<Long> clientsIds) {
    }
}

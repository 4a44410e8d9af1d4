/*
 * Builds the inbox list off the main thread and publishes it as InboxData. After init, a change to
 * the provider's live chat list or to the search parameters runs refilter. refilter reads the
 * inbox chats on the pool, drops chats whose client fails the query, turns the rest into sorted
 * ChatInfo rows and posts one snapshot. Client details come from the user provider first, with the
 * chat's own copy as fallback.
 */
package com.fensanix.agentapp.app.main.inbox;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.InboxChatInfoComparator;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.main.my.ChatInfo;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class InboxViewModel extends ViewModel {
    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAYS = TimeUnit.DAYS.toMillis(1);

    private IChatProvider chatProvider;
    private IUserProvider userProvider;
    private IMessageProvider messageProvider;
    private ITelephonyProvider telephony;
    private IPreferenceProvider preferenceProvider;
    private IChannelProvider channelProvider;
    private IPoolManager poolManager;

    /**
     * Emits each InboxData snapshot; its sources are attached in init, and it is written only
     * through postValue from the pool.
     */
    MediatorLiveData<InboxData> data = new MediatorLiveData<>();
    /**
     * Latest search parameters; null until the first setSearchQuery, which refilter treats as no
     * filter.
     */
    MutableLiveData<SearchParam> searchParamMutableLiveData = new MutableLiveData<>();

    public void init(FakeInjector injector) {
        // poolManager doubles as the already-initialised flag; adding the same sources again with
        // new lambdas would make MediatorLiveData throw IllegalArgumentException.
        if(poolManager == null) {
            chatProvider = injector.getComponent(IChatProvider.class);
            poolManager = injector.getComponent(IPoolManager.class);
            userProvider = injector.getComponent(IUserProvider.class);
            messageProvider = injector.getComponent(IMessageProvider.class);
            channelProvider = injector.getComponent(IChannelProvider.class);
            telephony = injector.getComponent(ITelephonyProvider.class);
            preferenceProvider = injector.getComponent(IPreferenceProvider.class);

            // Either source firing reruns refilter; the emitted chat list itself is ignored
            // because refilter reloads the inbox chats from the provider.
            data.addSource(chatProvider.getAllChatsLive(), chats -> refilter());
            data.addSource(searchParamMutableLiveData, p -> refilter());
        }
    }


    public boolean isLessDaySinceFirstLaunch() {
        long time = preferenceProvider.getLong(R.string.prefs_key_first_launch);
        // Example: a first launch stored at 1,000 ms with the clock now at 3,601,000 ms gives a
        // delta of 3,600,000, below DAYS, so the result is true.
        long DELTA = System.currentTimeMillis() - time;
        return DELTA < DAYS;
    }

    private void refilter() {
        poolManager.execute(() -> {
            List<IChatData> userChats = chatProvider.getInboxChats();

            SearchParam params = searchParamMutableLiveData.getValue();
            // A null or empty query skips filtering entirely, so every inbox chat is listed.
            if (params != null && !JivoStringUtils.isEmpty(params.getQuery())) {
                List<IChatData> remove = new ArrayList<>();
                DataProvider.Filter<IFullClientInfo> filter = createFilter(params.getQuery());
                for (IChatData iChatData : userChats) {
                    Integer clientId = iChatData.getClient();
                    IFullClientInfo operator = userProvider.getClient(clientId);
                    if (operator == null) operator = iChatData.getClientInfo();
                    // While a query is active, a chat whose client info is missing from both
                    // sources is dropped.
                    if (operator == null || !filter.accept(operator)) {
                        remove.add(iChatData);
                    }
                }
                // Matches are collected first and removed afterwards, because removing inside the
                // for-each loop would throw ConcurrentModificationException.
                userChats.removeAll(remove);
            }

            List<IChatInfo> chatInfos = new ArrayList<>();
            for (IChatData iChatData : userChats) {
                int localId = iChatData.getId();
                IFullClientInfo operator = userProvider.getClient(iChatData.getClient());
                if (operator == null) operator = iChatData.getClientInfo();
                chatInfos.add(ChatInfo.create(iChatData, operator));
            }
            Collections.sort(chatInfos, this::comparator);

            InboxData data = new InboxData();
            data.setChatInfos(chatInfos);
            // Each snapshot is marked SUCCESS; this model posts no LOADING state.
            data.setRequestState(RequestState.SUCCESS);
            data.setSearchFilter(params);
            this.data.postValue(data);
            return chatInfos;
        });
    }

    public LiveData<InboxData> getChatData() {
        return data;
    }

    private int comparator(IChatInfo i, IChatInfo i1) {
        // InboxChatInfoComparator orders rows by their last messages, and names decide only when
        // it returns 0, using case-sensitive String.compareTo.
        int r = InboxChatInfoComparator.INSTANCE.compare(i.getLastMessage(), i1.getLastMessage());
        if (r != 0) return r;
        return i.getName().compareTo(i1.getName());
    }

    public void setSearchQuery(String newText) {
        SearchParam params = new SearchParam();
        params.setQuery(newText);
        // Every call posts a new SearchParam, so repeating the same text still reruns refilter.
        searchParamMutableLiveData.postValue(params);
    }

    public DataProvider.Filter<IFullClientInfo> createFilter(final String query) {
        return new DataProvider.Filter<IFullClientInfo>() {
            @Override
            public boolean accept(IFullClientInfo filterable) {
                // Name, email and phone are tried in that order, and a match in any one of them
                // accepts the client.
                boolean isOk = filter(filterable.getName());
                if (!isOk) isOk = filter(filterable.getEmail());
                if (!isOk) isOk = filter(filterable.getPhone());
                return isOk;
            }

            public boolean filter(String text) {
                if (query == null || query.isEmpty()) return true;
                if (text == null) return false;
                // Case-insensitive substring test: the query "ann" matches the name "Joanna"
                // because "joanna" contains "ann"; a null field never matches a non-empty query.
                return text.toLowerCase().contains(query.toLowerCase());
            }
        };
    }
}

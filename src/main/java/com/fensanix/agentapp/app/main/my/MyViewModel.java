/*
 * Keeps a filtered, sorted list of the current agent's own chats for an observing screen. init
 * takes the providers from the injector and makes the MediatorLiveData listen to the live list of
 * all chats and to the search parameter; a change in either runs refilter. refilter runs on the
 * pool manager. It reads getMyChats and the current search parameter, drops chats whose client
 * info fails the query, wraps the rest as chat infos, sorts them and posts a MyData with SUCCESS
 * state and the search parameter it used. Screens read the result through getChatData and change
 * the query through setSearchQuery.
 */
package com.fensanix.agentapp.app.main.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.InboxChatInfoComparator;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyViewModel extends ViewModel {

    private IChatProvider chatProvider;

    private IPoolManager poolManager;
    private IUserProvider userProvider;
    private IMessageProvider messageProvider;
    private IChannelProvider channelProvider;

    MediatorLiveData<MyData> data = new MediatorLiveData<>();
    MutableLiveData<SearchParam> searchParamMutableLiveData = new MutableLiveData<>();

    public void init(FakeInjector injector) {
        // The null check makes a repeat call do nothing. Adding the same source again with a new
        // lambda would make MediatorLiveData.addSource throw.
        if (poolManager == null) {
            chatProvider = injector.getComponent(IChatProvider.class);
            poolManager = injector.getComponent(IPoolManager.class);
            userProvider = injector.getComponent(IUserProvider.class);
            messageProvider = injector.getComponent(IMessageProvider.class);
            channelProvider = injector.getComponent(IChannelProvider.class);
            // The emitted list is ignored. refilter reads getMyChats again, so only the change
            // signal matters.
            data.addSource(chatProvider.getAllChatsLive(), allChats -> {
                refilter();
            });
            data.addSource(searchParamMutableLiveData, searchParam -> refilter());

        }
    }

    private void refilter() {
        poolManager.execute(() -> {
            List<IChatData> chatData = chatProvider.getMyChats();
            // The parameter is read when the task runs, not when it was queued. A query posted by
            // setSearchQuery is seen once the main thread has applied it, and applying it also
            // queues another refilter.
            SearchParam searchParam = searchParamMutableLiveData.getValue();
            // A null parameter or an empty query skips filtering, so every chat from getMyChats is
            // kept.
            if (searchParam != null && !JivoStringUtils.isEmpty(searchParam.getQuery())) {
                List<IChatData> toRemove = new ArrayList<>();
                DataProvider.Filter<IFullClientInfo> filter = createFilter(searchParam.getQuery());
                for (IChatData chat : chatData) {
                    Integer clientId = chat.getClient();
                    // The client record from the user provider is preferred, and the chat's own
                    // client info is the fallback. A chat with neither is removed while a query is
                    // active.
                    IFullClientInfo clientInfo = userProvider.getClient(clientId);
                    if (clientInfo == null) {
                        clientInfo = chat.getClientInfo();
                    }
                    if (clientInfo != null && filter.accept(clientInfo)) {
                        continue;
                    } else {
                        toRemove.add(chat);
                    }
                }
                // This changes the list from getMyChats in place, so that list must support
                // removal.
                chatData.removeAll(toRemove);
            }
            List<IChatInfo> infos = new ArrayList<>();
            for (IChatData chat : chatData) {
                int contragentId = chat.getId();
                // The same fallback is repeated for the chats that remain. Without a query,
                // clientInfo can still be null when it reaches ChatInfo.create.
                IFullClientInfo clientInfo =
                        userProvider.getClient(chat.getClient());
                if (clientInfo == null) {
                    clientInfo = chat.getClientInfo();
                }
                IChatInfo info = ChatInfo.create(chat, clientInfo);
                infos.add(info);
            }
            Collections.sort(infos, this::comparator);
            MyData myData = new MyData();
            myData.setChatInfos(infos);
            myData.setRequestState(RequestState.SUCCESS);
            myData.setSearchFilter(searchParam);

            // postValue is needed off the main thread. If several posts arrive before the main
            // thread handles them, observers get only the last MyData.
            data.postValue(myData);

            return infos;
        });
    }

    public LiveData<MyData> getChatData() {
        return data;
    }

    /**
     * Orders by last message using the inbox comparator. Ties fall to String.compareTo on the
     * name, which is case-sensitive, so "Bob" sorts before "alice".
     */
    private int comparator(IChatInfo t1, IChatInfo t2) {
        int compare = InboxChatInfoComparator.INSTANCE.compare(t1.getLastMessage(),
                t2.getLastMessage());
        if (compare != 0) {
            return compare;
        }
        return t1.getName().compareTo(t2.getName());
    }

    public void setSearchQuery(String query) {
        // A new SearchParam is made each time, so even an unchanged query posts a new value and
        // triggers refilter.
        SearchParam searchParam = new SearchParam();
        searchParam.setQuery(query);
        searchParamMutableLiveData.postValue(searchParam);
    }

    /**
     * A client passes if the query is a case-insensitive substring of its name, email or phone.
     * For example, query "ann" matches the name "Joanna". A null or empty query passes everyone,
     * and a null field never matches.
     */
    public DataProvider.Filter<IFullClientInfo> createFilter(String query) {
        return new DataProvider.Filter<IFullClientInfo>() {
            @Override
            public boolean accept(IFullClientInfo filterable) {
                boolean filter = filter(filterable.getName());
                if (!filter) {
                    filter = filter(filterable.getEmail()) || filter(filterable.getPhone());
                }
                return filter;
            }

            public boolean filter(String name) {
                if (query == null || query.isEmpty()) {
                    return true;
                } else if (name == null) {
                    return false;
                }
                // Both sides are lower-cased with the default locale before the substring check.
                return name.toLowerCase().contains(query.toLowerCase());
            }
        };
    }
}

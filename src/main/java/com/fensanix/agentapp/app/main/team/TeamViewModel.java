/*
 * Builds the team page list: one row per agent, including the current user, each paired with the
 * team chat held with that agent. init wires the providers and makes the MediatorLiveData listen
 * to all chats, the agent list, the search parameter, the current user and the scheduler's work
 * state; a change in any of them runs refilter. refilter runs on the pool manager. It merges the
 * current user into a copy of the agents, applies the search filter, maps agents to chat ids, then
 * builds, sorts and posts a TeamData.
 */
package com.fensanix.agentapp.app.main.team;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.main.my.ChatInfo;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamViewModel extends ViewModel {

    private IChatProvider chatProvider;

    private IPoolManager poolManager;
    private IUserProvider userProvider;
    private IMessageProvider messageProvider;

    MediatorLiveData<TeamData> data = new MediatorLiveData<>();
    MutableLiveData<SearchParam> searchParamMutableLiveData = new MutableLiveData<>();

    public void init(FakeInjector injector) {
        // The null check keeps a repeat init from adding the five sources again, which addSource
        // would reject.
        if (chatProvider == null) {
            chatProvider = injector.getComponent(IChatProvider.class);
            poolManager = injector.getComponent(IPoolManager.class);
            userProvider = injector.getComponent(IUserProvider.class);
            messageProvider = injector.getComponent(IMessageProvider.class);
            // Every source ignores its emitted value; each change just runs refilter, which reads
            // all inputs fresh.
            data.addSource(chatProvider.getAllChatsLive(), allChats -> {
                refilter();
            });
            data.addSource(userProvider.getAgentsLive(), agents -> {
                refilter();
            });
            data.addSource(searchParamMutableLiveData, searchParam -> refilter());

            data.addSource(userProvider.getMyUserLive(), agents -> {
                refilter();
            });

            data.addSource(JivoApplication.get().getSchedulerRepository().getWorkState(), agents -> {
                refilter();
            });
        }
    }

    private void refilter() {
        poolManager.execute(() -> {
            List<IOperatorInfo> agents = userProvider.getAgents();
            // A null agent list is treated as empty, so the current user can still appear alone.
            if (agents == null) {
                agents = new ArrayList<>();
            }
            List<IChatData> chatData = chatProvider.getTeamChats();

            // A copy is used so that adding the current user and removing filtered agents leave
            // the provider's list untouched.
            List<IOperatorInfo> agentsCopy = new ArrayList<>(agents);
            IOperatorInfo aInfo = userProvider.getMyUser();
            if (aInfo != null) {
                boolean alreadyExist = false;
                for (IOperatorInfo operatorInfo : agentsCopy) {
                    // The current user is added only if no agent has the same id, compared with
                    // equals on the boxed ids. For example, agents [3, 7] with own id 7 stay as
                    // they are; with own id 5, the user is appended.
                    if (operatorInfo.getId().equals(aInfo.getId())) {
                        alreadyExist = true;
                        break;
                    }
                }
                if (!alreadyExist) {
                    agentsCopy.add(aInfo);
                }
            }

            SearchParam searchParam = searchParamMutableLiveData.getValue();
            // While the query is non-empty the filter rejects the current user, so the self row
            // disappears during a search.
            if (searchParam != null && !JivoStringUtils.isEmpty(searchParam.getQuery())) {
                List<IOperatorInfo> toRemove = new ArrayList<>();
                DataProvider.Filter<IOperatorInfo> filter = createFilter(searchParam.getQuery());
                for (IOperatorInfo agent : agentsCopy) {
                    if (filter.accept(agent)) {
                        continue;
                    } else {
                        toRemove.add(agent);
                    }
                }
                agentsCopy.removeAll(toRemove);
            }

            // getAgentId is unboxed here and in the comparator, so it must not be null.
            int myId = JivoApplication.getAgentId();

            // map agentId -> chatId
            Map<Integer, Integer> chatIdByAgentId = new HashMap<>();
            // If several chats map to the same agent, put overwrites the earlier entry, so the
            // last chat in getTeamChats order wins.
            for (IChatData xChat : chatData) {
                getContragentFromChat(myId, xChat, chatIdByAgentId);
            }

            List<IChatInfo> infos = new ArrayList<>();
            for (IOperatorInfo agent : agentsCopy) {
                // Agents without a mapped chat get a null chat id.
                Integer chatId = chatIdByAgentId.get(agent.getId());
                IOperatorInfo existingAgent = agent;
                IChatInfo info = ChatInfo.create(chatId, existingAgent);
                info.setIsEmail(false);
                // getId is a boxed Integer compared to an int, so it is unboxed and compared by
                // value.
                info.setIsSelf(existingAgent.getId() == myId);
                infos.add(info);
            }

            Collections.sort(infos, this::comparator);
            TeamData teamData = new TeamData();
            teamData.setChatInfos(infos);
            teamData.setRequestState(RequestState.SUCCESS);
            teamData.setSearchFilter(searchParam);

            // Posted from the worker thread; only the last TeamData posted before the main thread
            // handles it reaches observers.
            data.postValue(teamData);

            return infos;
        });
    }

    /**
     * Sort keys in order: the current user first, then rows with unread messages, then today's
     * newest last message, then UserState ordering, then rows in work state first (t2 against t1
     * reverses the Boolean order), then the case-sensitive name.
     */
    private int comparator(IChatInfo t1, IChatInfo t2) {
        int myId = JivoApplication.getAgentId().intValue();
        if (t1.getId() == myId) {
            return -1;
        } else if (t2.getId() == myId) {
            return 1;
        }
        boolean t1hasNewMessages = t1.getUnreadMessageCount() > 0;
        boolean t2hasNewMessages = t2.getUnreadMessageCount() > 0;
        // The XOR is true only when exactly one row has unread messages; that row goes first.
        if (t1hasNewMessages ^ t2hasNewMessages) {
            return t1hasNewMessages ? -1 : 1;
        }
        int compare = TeamChatInfoComparator.INSTANCE.compare(t1.getLastMessage(),
                t2.getLastMessage());
        if (compare != 0) {
            return compare;
        }
        compare = t1.getState().compareTo(t2.getState());
        if (compare != 0) {
            return compare;
        }
        compare = Boolean.compare(t2.isWorkState(), t1.isWorkState());
        if (compare != 0) {
            return compare;
        }
        return t1.getName().compareTo(t2.getName());
    }

    // maps the first other agent of the chat (or the only agent) to the chat id
    private void getContragentFromChat(final int myId, final IChatData xchat,
            Map<Integer, Integer> chatIdByUserId) {
        // Maps a chat to one agent. With agents [5, 9] and own id 5, agent 9 gets the chat id. A
        // chat whose only agent is 5 maps 5 itself. An empty agent list maps nothing.
        List<Integer> agentsInGroup = xchat.getAgents();
        int agentsInGroupCount = agentsInGroup.size();
        for (Integer xagentInGroup : agentsInGroup) {
            if (agentsInGroupCount <= 1 || !xagentInGroup.equals(myId)) {
                chatIdByUserId.put(xagentInGroup, xchat.getId());
                break;
            }
        }
    }

    public LiveData<TeamData> getChatData() {
        return data;
    }

    public void setSearchQuery(String query) {
        SearchParam searchParam = new SearchParam();
        // A new SearchParam is posted on every call, so even a repeated query runs refilter.
        searchParam.setQuery(query);
        searchParamMutableLiveData.postValue(searchParam);
    }

    public DataProvider.Filter<IOperatorInfo> createFilter(String query) {
        return new DataProvider.Filter<IOperatorInfo>() {
            @Override
            public boolean accept(IOperatorInfo operatorInfo) {
                // The current user always fails, even for an empty query. Others pass if the query
                // is a case-insensitive substring of their name, email or info; a null field never
                // matches.
                if (operatorInfo.getId().intValue() - JivoApplication.getAgentId() == 0) {
                    // deny self
                    return false;
                }

                boolean filter = filter(operatorInfo.getName());
                if (!filter) {
                    filter = filter(operatorInfo.getEmail());
                }
                if (!filter) {
                    filter = filter(operatorInfo.getInfo());
                }
                return filter;
            }

            public boolean filter(String name) {
                if (query == null || query.isEmpty()) {
                    return true;
                } else if (name == null) {
                    return false;
                }
                return name.toLowerCase().contains(query.toLowerCase());
            }
        };
    }

}

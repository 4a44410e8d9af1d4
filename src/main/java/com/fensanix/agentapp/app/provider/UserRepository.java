/*
 * Caches agents and clients for the agent app and exposes them as plain getters and as LiveData,
 * fed by socket messages (the classes in subscriberList, each handled by an onMessage overload)
 * and by REST lookups run through network.refreshTokenIfNeeded. Other agents live in agentsMap
 * with one LiveData holder per id plus a list LiveData, while the signed-in agent is kept only in
 * selfUserDataSource. Clients are held as full info in clientsMap, as the last socket payload in
 * clientData, and as lazily created holders from getAndCreate. clientRequest marks client ids with
 * a REST call in flight so overlapping calls are dropped, and clear() empties every cache and
 * holder map, also on logout.
 */
package com.fensanix.agentapp.app.provider;

import android.content.Intent;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.chat.clientinfo.BotUser;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.core.IClientInfo;
import com.fensanix.agentapp.app.core.ICustomDataHolder;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.IAgentStateInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.Operator;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.AgentApiEntity;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.model.server.agent;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.interfaces.model.server.sock.AgentsUpdated;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.presence;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_client_info;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_rmo_context;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.work_time;
import com.fensanix.agentapp.app.interfaces.rest.ApiAgent;
import com.fensanix.agentapp.app.interfaces.rest.ApiClient;
import com.fensanix.agentapp.app.model.RmoClient;
import com.fensanix.agentapp.app.multidevices.AgentStateChanged;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.business.bot.Bot;
import com.fensanix.mobile.model.pojo.client.Client;
import com.fensanix.mobile.model.pojo.client.Reminder;
import com.fensanix.mobile.model.pojo.session.GeoIp;
import com.fensanix.mobile.model.pojo.session.PrechatNavigate;
import com.fensanix.mobile.model.pojo.session.Session;
import com.fensanix.mobile.model.pojo.session.Utm;
import com.fensanix.mobile.model.repository.ClientsRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Holders handed out before clear() are dropped from the maps by it, so they receive no further
 * updates; callers must ask again for a new holder.
 */
public class UserRepository implements IUserRepository, LogoutAware {

    /**
     * Supplies the signed-in user's id so lookups for that id are routed to selfUserDataSource
     * instead of agentsMap.
     */
    ISessionProvider sessionProvider;
    protected MutableLiveData<List<IOperatorInfo>> agentsLiveData = new MutableLiveData<>();
    /**
     * Other agents keyed by id; fetchAgentInfo and updateOperatorInfo skip
     * JivoApplication.getAgentId() when writing here, so the own agent is not stored.
     */
    protected Map<Integer, IOperatorInfo> agentsMap = new ConcurrentHashMap<>();

    /**
     * One holder per agent id, created by getAgentLive or updateOperatorInfo and removed only by
     * clear().
     */
    protected Map<Integer, MutableLiveData<IOperatorInfo>> agentsMutableMap = new HashMap<>();
    protected Map<Integer, IFullClientInfo> clientsMap = new ConcurrentHashMap<>();
    /**
     * Per-client holders; entries are created only inside getAndCreate.
     */
    protected Map<Integer, MutableLiveData<IFullClientInfo>> clientsMutableMap = new ConcurrentHashMap<>();

    /**
     * Last socket payload (update_client_info or RmoClient) per client id, even when it carries no
     * full client info; requestClientInfo reads custom data back from it.
     */
    protected SparseArray<IClientInfo> clientData = new SparseArray<>();

    /**
     * Message classes handled by this repository, returned unchanged by getSubscribeClassList;
     * each has a matching onMessage overload below.
     */
    List<Class> subscriberList = new ArrayList<>();
    IPoolManager poolManager;
    IRestNetwork network;
    ISelfUserDataSource selfUserDataSource;
    /**
     * Client ids with a fetch or unblock in flight; both operations share it, so a second call for
     * the same id while one runs is dropped, not queued.
     */
    ConcurrentHashMap<Integer, Boolean> clientRequest = new ConcurrentHashMap<>();

    public UserRepository(IPoolManager poolManager, IRestNetwork network, ISessionProvider sessionProvider, ISelfUserDataSource selfUserMemoryDataSource) {
        this.poolManager = poolManager;
        this.network = network;
        this.selfUserDataSource = selfUserMemoryDataSource;
        this.sessionProvider = sessionProvider;

        subscriberList.add(ResumeOkMsg.class);
        subscriberList.add(update_client_info.class);
        subscriberList.add(AgentsUpdated.class);
        subscriberList.add(AgentStateChanged.class);
        subscriberList.add(presence.class);
        subscriberList.add(update_rmo_context.class);
        subscriberList.add(RmoClient.class);
        subscriberList.add(work_time.class);
        subscriberList.add(login_ok.class);
    }

    @Override
    public IOperatorInfo getMyUser() {
        return selfUserDataSource.get();
    }

    @Override
    public IFullClientInfo getClient(int clientId) {
        return clientsMap.get(clientId);
    }


    /**
     * Returns null for an agent not yet loaded into agentsMap; the own id is answered from
     * selfUserDataSource because agentsMap never holds it.
     */
    @Override
    public IOperatorInfo getAgent(int user_id) {

        // Use this for getting user data when you sure that you have data inside repo
        // If not - use getAgentLive
        // TODO: Make user repository livedata chain push
        if (sessionProvider.getUserId() == user_id) {
            return selfUserDataSource.get();
        }
        return agentsMap.get(user_id);
    }

    @Override
    public IOperatorInfo getBot(int bot_id) {
        // Reads the bot repository's current LiveData value, so a bot not yet loaded yields a
        // BotUser with only its id.
        Bot bot = JivoApplication.get().mBotRepository.getBot(bot_id).getValue();
        if (bot == null) {
            return new BotUser(bot_id);
        }
        return new BotUser(bot_id, bot.getName(), bot.getDescription(), bot.getAvatar());
    }

    @Override
    public LiveData<IFullClientInfo> getClientLive(int clientId) {
        // Same holder as getClientFullLive for the same id.
        return getAndCreate(clientId);
    }

    @Override
    public LiveData<IOperatorInfo> getAgentLive(int agent_id) {

        // Only the first call for an id creates the holder and starts a fetch; later calls return
        // that holder even if the fetch failed, so there is no automatic retry here.
        MutableLiveData<IOperatorInfo> holder = agentsMutableMap.get(agent_id);
        if (holder == null) {
            holder = new MutableLiveData<>();
            agentsMutableMap.put(agent_id, holder);
            fetchAgentInfo(agent_id);
        }
        return holder;
    }

    /**
     * Runs after a token refresh; the REST entity replaces the cached operator, but the presence
     * state already held locally is carried over, since state comes from presence and
     * AgentStateChanged messages.
     */
    private void fetchAgentInfo(int agent_id) {
        network.refreshTokenIfNeeded(() -> {
            AgentApiEntity api = ApiAgent.Get(agent_id);
            Operator operator = new Operator(api);

            IOperatorInfo local = agentsMap.get(agent_id);
            if (local != null) {
                operator.setState(local.getState());
            }
            // The own agent is posted to its holder but kept out of agentsMap, matching
            // updateOperatorInfo.
            if (agent_id != JivoApplication.getAgentId()) {
                agentsMap.put(agent_id, operator);
            }
            // The holder getAgentLive put may have been dropped by clear() meanwhile.
            MutableLiveData<IOperatorInfo> holder = agentsMutableMap.get(agent_id);
            if (holder != null) {
                holder.postValue(operator);
            }
        });
    }

    @Override
    public LiveData<IFullClientInfo> getClientFullLive(int clientId) {
        return getAndCreate(clientId);
    }

    @Override
    public LiveData<IOperatorInfo> getMyUserLive() {
        return selfUserDataSource.getLive();
    }

    @Override
    public void invalidateFullClientInfo(int clientId) {
        // First attempt; a failure that is neither an ApiException nor already a retry is retried
        // once after five seconds.
        requestClientInfo(clientId, false);
    }

    @Override
    public void unblockClient(int clientId) {
        unblockClientInternal(clientId);
    }

    /**
     * Fetches a client over REST, maps it into a Client for ClientsRepository, merges local state
     * into the response and publishes it in clientsMap and its holder. At most two attempts run
     * per call: the first, and one scheduled retry with isRetry true.
     */
    private void requestClientInfo(int clientId, boolean isRetry) {
        if (clientRequest.containsKey(clientId)) {
            return;
        }

        // Set before the async work starts so a call arriving during the fetch returns at the
        // guard; it is removed on both success and failure.
        clientRequest.put(clientId, true);

        network.refreshTokenIfNeeded(() -> {
            try {
                client clientObj = new ApiClient(clientId).Get();

                ArrayList<Session> mappedSessions = new ArrayList<>();

                // Each server session becomes a Session with its prechat navigates, UTM and GeoIp
                // copied over; a null sessions list gives an empty list and null UTM or geoip stay
                // null.
                if (clientObj.sessions != null) {
                    for (client.session currentSession : clientObj.sessions) {
                        ArrayList<PrechatNavigate> prechatNavigates = new ArrayList<>();
                        // converting prechat navigates from Clients responce
                        if (currentSession.prechat_navigates != null) {
                            for (client.session.prechat_navigate currentNav : currentSession.prechat_navigates) {
                                prechatNavigates.add(
                                    new PrechatNavigate(
                                        currentNav.getUrl(),
                                        currentNav.getTitle(),
                                        currentNav.getTime()
                                    )
                                );
                            }
                        }

                        // converting utm object from client responce
                        Utm currentUTM = null;
                        if (currentSession.getUtm() != null) {
                            currentUTM = (new Utm(
                                currentSession.getUtm().getCampaign(),
                                currentSession.getUtm().getSource()));
                        }

                        //converting geoip object from client responce
                        GeoIp geoip = null;
                        if (currentSession.geoip != null) {
                            geoip = new GeoIp(
                                currentSession.geoip.getCountry(),
                                currentSession.geoip.getRegion(),
                                currentSession.geoip.getCity(),
                                currentSession.geoip.getOrganization(),
                                currentSession.geoip.getCountry_code(),
                                "",
                                "",
                                "",
                                ""
                            );
                        }

                        mappedSessions.add(
                            new Session(
                                currentSession.getCreated_ts().intValue(),
                                prechatNavigates,
                                currentUTM,
                                currentSession.getIp(),
                                geoip
                            )
                        );
                    }
                }

                Reminder mappedReminder = null;

                IReminderBody reminder = clientObj.getReminderData();
                if (reminder != null) {
                    String status = "";
                    if (reminder.getStatus() != null) {
                        status = reminder.getStatus().toString();
                    }
                    // Reminder fields the reminder body does not carry are filled with 0L, and two
                    // timestamp fields with the current time.
                    mappedReminder = new Reminder(
                        reminder.getText(),
                        status,
                        reminder.getId(),
                        0L,
                        reminder.getAgentId(),
                        0L,
                        reminder.getNotifyTime(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        0L
                    );
                }

                // Modifying clients repository
                ClientsRepository clientsRepository = JivoApplication.get().getClientsRepository();
                Client client = new Client(
                    clientObj.client_id,
                    clientObj.name,
                    clientObj.display_name,
                    clientObj.avatar_url,
                    clientObj.visitorId,
                    clientObj.widget_id,
                    clientObj.chats_count,
                    mappedReminder,
                    clientObj.phone, // phone
                    clientObj.description, // description
                    false,
                    clientObj.visits_count,
                    mappedSessions,
                    0L
                );

                // Now we putting results to client repository
                JivoApplication.get().getSchedulers().getUi().execute(() -> {
                    clientsRepository.createOrUpdateClient(client);
                    JivoApplication.get().getTasksRepository().updateClientTasks(clientObj);
                });

                // The fresh response lacks local state, so when a cached entry exists its state is
                // kept, custom data is taken from the last socket payload if it holds any, and the
                // old visitorId is kept when the response has none.
                IFullClientInfo stored = clientsMap.get(clientId);

                if (stored != null) {
                    clientObj.setState(stored.getState());
                    IClientInfo info = clientData.get(clientId);
                    if (info instanceof ICustomDataHolder) {
                        List<client.custom_data> saved = ((ICustomDataHolder) info).getCustomData();
                        if (saved != null) {
                            clientObj.setCustomData(saved);
                        }
                    }
                    if (clientObj.getVisitorId() == null) {
                        clientObj.setVisitorId(stored.getVisitorId());
                    }
                }


                // Stored and unflagged before posting; updateIfAbsent false means the holder value
                // is replaced even if it already has one.
                clientsMap.put(clientId, clientObj);
                clientRequest.remove(clientId);
                notifyClientChanges(clientId, clientObj, false);
            } catch (Exception e) {
                Timber.e(e, "ERR-CL: Client request error");
                clientRequest.remove(clientId);
                // ApiExceptions and failures of the retry itself are rethrown to
                // refreshTokenIfNeeded; any other error on the first attempt schedules one retry.
                // Example: a network error on the first call schedules a retry; if that also fails
                // it is rethrown, not rescheduled.
                if (e instanceof ApiRest.ApiException || isRetry) {
                    throw e;
                } else {
                    // The callable returns null only to satisfy the scheduler's signature.
                    poolManager.schedule(() -> {
                        requestClientInfo(clientId, true);
                        return null;
                    }, 5, TimeUnit.SECONDS);
                }
            }

        });
    }

    /**
     * Shares the clientRequest guard with requestClientInfo. A false result from unblock() and any
     * exception both end in the catch block, which clears the flag and broadcasts the failure.
     */
    private void unblockClientInternal(int clientId) {
        if (clientRequest.containsKey(clientId)) {
            return;
        }

        clientRequest.put(clientId, true);

        network.refreshTokenIfNeeded(() -> {
            try {
                ApiClient api = new ApiClient(clientId);
                boolean ok = api.unblock();
                // Cleared right after the REST call, before the holder is touched, so a new
                // request for this client can start from here on.
                clientRequest.remove(clientId);


                // If no holder existed, getAndCreate creates one and seeds it with postValue, and
                // getValue returns null until that post is delivered on the main thread, so this
                // branch is skipped then.
                MutableLiveData<IFullClientInfo> holder = getAndCreate(clientId);
                IFullClientInfo clientInfo = holder.getValue();
                if (clientInfo != null) {
                    if (ok) {
                        clientInfo.removeFromBlacklist();
                    }
                    // Re-posted even when unblock returned false, so observers get the unchanged
                    // client before the failure broadcast.
                    holder.postValue(clientInfo);
                }

                if (!ok) {
                    // Thrown so a false result takes the same path as a network exception.
                    throw new ApiRest.ApiException(ApiRest.error.valueOf("unblock"), "Can not unblock client");
                }



            } catch (Exception e) {
                clientRequest.remove(clientId);

                sendUnblockFailed();

                Timber.e(e);
            }
        });
    }

    /**
     * Sends a local broadcast whose action is ChatActivity's class name, with the flag
     * arg_unblock_failed set to true.
     */
    private void sendUnblockFailed() {
        JivoApplication context = JivoApplication.get();

        Intent intent = new Intent(ChatActivity.class.getName());
        intent.putExtra("arg_unblock_failed", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * With updateIfAbsent false the client is always posted; with true it is posted only when the
     * holder has no value yet. getValue does not see posts still pending, so two quick calls may
     * both post.
     */
    private void notifyClientChanges(int clientId, IFullClientInfo client, boolean updateIfAbsent) {
        MutableLiveData<IFullClientInfo> liveData = getAndCreate(clientId);

        IFullClientInfo liveValue = liveData.getValue();
        if (liveValue != null && updateIfAbsent) {
            return;
        }

        liveData.postValue(client);
    }

    /**
     * Each of the three caches is cleared in its own try so a failure in one does not stop the
     * rest; the list LiveData gets null, and dropping the holder maps cuts off observers of the
     * old holders.
     */
    @Override
    public void clear() {
        try {
            clientData.clear();
        } catch (Exception e) {
            Timber.e(e, "cannot clear clientdata");
        }
        try {
            clientsMap.clear();
        } catch (Exception e) {
            Timber.e(e, "cannot clear clientdata");
        }
        try {
            agentsMap.clear();
        } catch (Exception e) {
            Timber.e(e, "cannot clear clientdata");
        }
        agentsLiveData.postValue(null);
        agentsMutableMap.clear();
        clientsMutableMap.clear();
        selfUserDataSource.clear();
    }




    /**
     * Nothing to start.
     */
    @Override
    public void start() {

    }


    @Override
    public void externalClientChanges(List<IFullClientInfo> clients) {
        try {
            for (IFullClientInfo c : clients) {
                IFullClientInfo full = clientsMap.get(c.getId());
                if (full == null) {
                    full = clientsMap.get(c.getId());
                    if (full == null) {
                        clientsMap.put(c.getId(), c);
                    }
                } else if (!JivoStringUtils.isEmpty(c.getVisitorId())) {
                    full.setVisitorId(c.getVisitorId());
                }
            }
            // Only a single-client update is pushed to observers, and only to a holder that has no
            // value yet. Example: a list of three clients updates the caches but posts nothing.
            if (clients.size() == 1) {
                IFullClientInfo clientInfo = clients.get(0);
                notifyClientChanges(clientInfo.getId(), clientInfo, true);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public IClientInfo getClientData(int clientId) {
        // The raw socket payload, or null if none has arrived for this client.
        return clientData.get(clientId);
    }

    @Override
    public List<IOperatorInfo> getAgents() {
        // Snapshot copy of agentsMap, so it never includes the own agent.
        return new ArrayList<IOperatorInfo>(agentsMap.values());
    }

    @Override
    public LiveData<List<IOperatorInfo>> getAgentsLive() {
        return agentsLiveData;
    }

    @Override
    public List<IOperatorInfo> getAgentsById(Collection<Integer> agent_ids) {
        // A null collection gives an immutable empty list. The own id is answered from
        // selfUserDataSource and ids not cached are skipped, so the result can be shorter than the
        // input. Example: ids [own, 7, 99] with only 7 cached gives [self, agent 7].
        if (agent_ids == null) {
            return Collections.emptyList();
        }

        List<IOperatorInfo> allAgents = new ArrayList<>();

        for (Integer i : agent_ids) {
            if (i.equals(JivoApplication.getAgentId())) {
                allAgents.add(selfUserDataSource.get());
                continue;
            }
            IOperatorInfo agentInfo = agentsMap.get(i);
            if (agentInfo != null) {
                allAgents.add(agentInfo);
            }
        }
        return allAgents;
    }

    /**
     * Synchronized so two threads cannot create two holders for one id. A new holder is seeded
     * through postValue, so its value appears only after the main thread handles the post.
     */
    private synchronized MutableLiveData<IFullClientInfo> getAndCreate(int clientId) {

        MutableLiveData<IFullClientInfo> liveData = clientsMutableMap.get(clientId);

        if (liveData == null) {
            liveData = new MutableLiveData<>();
            clientsMutableMap.put(clientId, liveData);
            if (clientsMap.get(clientId) != null) {
                liveData.postValue(clientsMap.get(clientId));
            }
        }

        return liveData;
    }

    //MESSAGE SUBSCRIPTION

    public void onMessage(update_rmo_context msg) {
        // Rebuilds the agents list from the context's agents.
        updateAgents(msg.getRmoContext().getAgents());
    }

    public void onMessage(AgentsUpdated updated) {
        // Each agent is updated, then the full list is posted once rather than once per agent.
        for (agent info : updated.getAgentsUpdated()) {
            updateOperatorInfo(info);
        }
        notifyAgentListChanged();
    }

    /**
     * Visitors are skipped. Otherwise the payload is always stored in clientData, and when it
     * carries client_info that object becomes the cached full client and replaces the holder's
     * value.
     */
    public void onMessage(update_client_info msg) {
        // Skip visitors which are "Client" on that stage
        if (msg.getState() != null) {
            if (msg.getState().equals("visitor")) {
                return;
            }
        }
        int client_id = msg.client_id;
        clientData.put(client_id, msg);
        client clientInfo = msg.client_info;
        if (clientInfo != null) {
            // Prechat navigates arrive on the outer message and are attached to the client object
            // before caching.
            clientInfo.setPrechatNavigation(msg.prechat_navigates);
            clientsMap.put(client_id, clientInfo);
            notifyClientChanges(client_id, clientInfo, false);
        }
    }

    public void onMessage(RmoClient msg) {
        // Skip visitors which are "Client" on that stage
        if (msg.getState() != null) {
            if (msg.getState().equals("visitor")) {
                return;
            }
        }
        // Stores the payload and asks for the full client over REST; that request is dropped if
        // one for this client is already in flight.
        int client_id = msg.getClientInfo().client_id;
        clientData.put(client_id, msg);
        invalidateFullClientInfo(client_id);
    }

    public void onMessage(ResumeOkMsg okMsg) {
        // Agents are refreshed only when a context is present; the own agent is saved either way.
        RmoContext rmoContext = okMsg.getRmoContext();
        if (rmoContext != null) {
            updateAgents(rmoContext.getAgents());
        }
        Operator operator = new Operator(okMsg.getAgentInfo());
        selfUserDataSource.save(operator);
    }

    public void onMessage(login_ok okMsg) {
        Operator operator = new Operator(okMsg.agent_info);
        selfUserDataSource.save(operator);
    }

    private void updateAgents(List<agent> agents) {
        // Posts a new list built only from this message, leaving out the own agent. Agents missing
        // from it stay in agentsMap but drop out of the list until notifyAgentListChanged posts
        // again. Example: agents [own, 5, 6] posts [5, 6]; a null list posts nothing.
        if (agents != null) {
            List<IOperatorInfo> userList = new ArrayList<>();
            for (agent a : agents) {
                IOperatorInfo info = updateOperatorInfo(a);
                if (!a.agent_id.equals(JivoApplication.getAgentId())) {
                    userList.add(info);
                }
            }
            agentsLiveData.postValue(userList);
        }
    }

    public void onMessage(work_time msg) {
        // Only the own agent's work state is tracked.
        selfUserDataSource.saveWorkState(msg.params.work_state);
    }

    @Override
    public void updateAvatar(String url) {
        selfUserDataSource.updateAvatar(url);
    }

    @Override
    public void removeAvatar() {
        selfUserDataSource.removeAvatar();
    }


    /**
     * A new holder is always posted to. An existing one is posted to only when the incoming data
     * differs from the cached entry or the holder's value; otherwise the cached instance is
     * returned, so the state set by changeAgentState on it survives.
     */
    private IOperatorInfo updateOperatorInfo(agent operator) {
        int agent_id = operator.agent_id;
        MutableLiveData<IOperatorInfo> holder = agentsMutableMap.get(agent_id);

        IOperatorInfo operatorInfo = new Operator(operator);
        boolean shouldNotify;

        if (holder == null) {
            holder = new MutableLiveData<>();
            shouldNotify = true;
            agentsMutableMap.put(agent_id, holder);
        } else {
            IOperatorInfo holderInfo = holder.getValue();
            IOperatorInfo map = agentsMap.get(agent_id);
            shouldNotify = !operatorInfo.equals(map) || !operatorInfo.equals(holderInfo);
            if (!shouldNotify) {
                operatorInfo = map;
            }
        }
        if (shouldNotify) {
            // The own agent gets holder updates but no agentsMap entry.
            if (agent_id != JivoApplication.getAgentId()) {
                agentsMap.put(agent_id, operatorInfo);
            }
            holder.postValue(operatorInfo);
        }
        return operatorInfo;
    }


    public void onMessage(presence msg) {
        changeAgentState(msg.agent_info);
    }

    public void onMessage(AgentStateChanged msg) {
        changeAgentState(msg.getParams());
    }

    /**
     * Own state changes go to selfUserDataSource. For another agent not cached yet the change is
     * dropped, so no holder is created. Otherwise the cached Operator is changed in place,
     * reposted to its holder, and the full list is reposted.
     */
    private void changeAgentState(IAgentStateInfo info) {

        int agent_id = info.getAgentId();
        UserState state = UserState.forId(info.getAgentState());

        if (agent_id == sessionProvider.getUserId()) {
            selfUserDataSource.saveStateChange(state);
        } else {
            IOperatorInfo newInfo = getAgent(agent_id);
            if (newInfo == null) {
                return;
            }
            ((Operator) newInfo).setState(state);
            agentsMutableMap.get(agent_id).postValue(newInfo);
            notifyAgentListChanged();
        }
    }

    private void notifyAgentListChanged() {
        // Snapshot of agentsMap, so the own agent is never in it, unlike lists built by
        // getAgentsById.
        agentsLiveData.postValue(new ArrayList<IOperatorInfo>(agentsMap.values()));
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return subscriberList;
    }

    @Override
    public void onLogout() {
        // Logout drops all cached agents, clients and the own user.
        clear();
    }
}

/*
 * Receives raw socket text, reads each frame's name and fans the message out: first as a typed
 * object to subscribers registered by message class, then to the application's socket message
 * handler, then to built-in handlers for accept results, context updates, typing events and login
 * on another device. It caches the client, agent and widget lists from the latest context frame
 * and uses the client list to mark chat online state once chats are initialised. Client, agent and
 * chat queries are delegated to the injected repository and providers. A push receiver registered
 * in the constructor flags pushes to suppress from login state and session id, and logout clears
 * caches and providers.
 */
package com.fensanix.agentapp.app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.connect.connection;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.model.server.agent;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_another_dev;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_rmo_context;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.client_reconnected;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.model.RmoClient;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.SessionNotification;
import com.fensanix.agentapp.app.typing.ClientService;
import com.fensanix.agentapp.app.typing.ITypingProvider;
import com.fensanix.agentapp.app.typing.TypingClient;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.mobile.model.pojo.rmo.Widget;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.log.Logs;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Класс для получения и хранения списка клиентов и прочей общей информации.
 */
public class DataProvider extends data implements  ApiSocket.MessageListener, LogoutAware {

    private static final String TAG = "DataProvider";

    /**
     * Contract for receivers of typed socket messages; postMessage finds by reflection a public
     * onMessage method whose parameter is exactly the message class, so each subscriber needs one
     * for every class it lists.
     */
    public interface Subscriber<T> {


        List<Class> getSubscribeClassList();

    }

    /**
     * Cached from the latest context frame; each list is replaced whole and left unchanged when
     * the frame omits that part.
     */
    private List<Widget> widgets;
    private List<RmoClient> clients;
    private List<agent> agents;
    private Gson gson;
    /**
     * Maps an exact message class to its subscribers; filled in the constructor and keyed by
     * runtime class, so a subclass of a listed class is not delivered.
     */
    private Map<Class, List<Subscriber>> listOfMessageSubscribers = new HashMap<>();

    private IMessageProvider messageProvider;
    private IChatProvider chatProvider;
    private IUserRepository userRepository;
    private ISocketStatusController socketStatusController;
    private ITypingProvider typingProvider;
    private MessageFactory messageFactory;

    public DataProvider(IMessageProvider messageProvider, IChatProvider chatProvider, IUserRepository userRepository,
                        ISocketStatusController socketStatusController, ITypingProvider typingProvider, IFeaturesProvider featuresProvider) {
        super();
        this.messageProvider = messageProvider;
        this.chatProvider = chatProvider;
        this.userRepository = userRepository;
        this.socketStatusController = socketStatusController;
        this.typingProvider = typingProvider;
        // Gson must be set before the factory, which is built with it.
        gson = JivoApplication.get().getGson();
        messageFactory = new MessageFactory(gson);

        // A provider that lists the same class twice, or is subscribed twice, receives that
        // message twice.
        subscribeToList(userRepository);
        subscribeToList(chatProvider);
        subscribeToList(messageProvider);
        subscribeToList(socketStatusController);
        subscribeToList(featuresProvider);

        IntentFilter filter = new IntentFilter("com.fensanix.mobile.push_intent");
        // Priority 500 places this receiver ahead of lower-priority receivers of the ordered
        // broadcast, so its result code is set before they run.
        filter.setPriority(500);
        ContextCompat.registerReceiver(JivoApplication.get(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JivoRemoteNotification notification = (JivoRemoteNotification) intent.getSerializableExtra("PUSH_PAYLOAD");
                if (proccessNotification(notification)) {
                    Logs.getTelDebug().i("DataProvider, break ordered broadcast");
                    // RESULT_CANCELED marks the push as handled here for receivers later in the
                    // ordered broadcast.
                    setResultCode(Activity.RESULT_CANCELED);
                }
            }
        },filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Returns true when the push should be suppressed. For a session push: true if logged in with
     * a different session id (current A, push B), or if a login is running; otherwise it logs out
     * when in the background and returns false. For any other push, including null: true when not
     * logged in or while a login runs, else false.
     */
    private boolean proccessNotification(JivoRemoteNotification notification){
        if (notification != null && notification.getNotificationPayload() !=null && notification.getNotificationPayload() instanceof SessionNotification) {
            SessionNotification sessionNotification = (SessionNotification) notification.getNotificationPayload();
            if(JivoApplication.get().isLogin()) {
                login_ok loginInfo = JivoApplication.get().getLoginInfo();
                String sessId = sessionNotification.getSessionId();
                // Without login info or a push session id the comparison is skipped and the
                // login-in-process check decides.
                if(loginInfo != null && sessId != null) {
                    String curSessId = loginInfo.getSessionId();
                    if(!sessId.equals(curSessId)) {
                        Timber.i("different session id");
                        return true;
                    }
                }
            }
            if(JivoApplication.get().isLoginInProcess()) {
                Timber.i("log in in process");
                return true;
            }
            // Если находимся в бэкграунде, выполняем логаут
            IActivityMonitor monitor = JivoApplication.get().getProvider(IActivityMonitor.class);
            // In the foreground the session is kept and the push goes through.
            if (monitor.isBackground()) {
                connection.logout();
            }
            return false;
        }else if(!JivoApplication.get().isLogin()) {
            Timber.i("logout return;");
            return true;
        }else if(JivoApplication.get().isLoginInProcess()) {
            Timber.i("login in progress, skip ");
            return true;
        }
        return false;
    }

    @Override
    public void onLogout() {
        clear();
    }

    private <T> void postMessage(T message) {
        // Lookup uses the exact runtime class, matching how subscribeToList keyed the map.
        List<Subscriber> subscriberList = listOfMessageSubscribers.get(message.getClass());
        if (subscriberList != null) {
            for (Subscriber subscriber : subscriberList) {
                // Each subscriber is called in its own try block, so a missing onMessage or a
                // thrown exception is logged and the rest still receive the message.
                try {
                    Method method = subscriber.getClass().getMethod("onMessage", message.getClass());
                    method.invoke(subscriber, message);

                } catch (Exception e) {
                    Timber.e(e);
                }
            }

        } else {
            Timber.i("no subscribers %s", message.getClass());
        }
    }

    public void subscribeToList(Subscriber subscriber) {
        // Lists are created on first use per class; no duplicate check is made.
        for (Class classMsg : (List<Class>) subscriber.getSubscribeClassList()) {
            List<Subscriber> subscribers = listOfMessageSubscribers.get(classMsg);
            if (subscribers == null) {
                subscribers = new ArrayList<>();
                listOfMessageSubscribers.put(classMsg, subscribers);
            }
            subscribers.add(subscriber);
        }
    }


    private void unsubscribeToList(Subscriber subscriber, List<Class> subscribeClasses) {

        // Removes one occurrence per class; classes with no list are ignored.
        for (Class classMsg : subscribeClasses) {
            List<Subscriber> subscribers = listOfMessageSubscribers.get(classMsg);
            if (subscribers != null) {
                subscribers.remove(subscriber);
            }

        }

    }

    @Override
    final public void onSocketMessage(String message) {
        onMessageSockWithRetry(message, false);
    }

    /**
     * Order matters: subscribers get the typed object first, then the application's socket message
     * handler gets the raw text, then the name-specific handlers below run. Only an IOException
     * from the blocks in the try can trigger a retry, which reruns the whole method once, so
     * subscribers and the socket handler see that message a second time.
     */
    private void onMessageSockWithRetry(String msgSock, boolean isRetried) {
        Timber.i("onMessageSockWithRetry");
        // A lone dot is the pong and is not JSON, so it is dropped before parsing.
        if (msgSock.equals(".")) {
            Timber.d("Received PONG");
            return;
        }
        // Only the name is needed here; each handler below reparses the full text into its own
        // type.
        SocketFrame frame = gson.fromJson(msgSock, SocketFrame.class);
        String name = frame.getName();
        if (name == null) {
            return;
        }

        // When the factory returns null nothing is posted, but the handlers below still run.
        Object msg = messageFactory.createObjectOfClass(name, msgSock);
        if (msg != null) {
            postMessage(msg);
        }
        JivoApplication.get().getSocketMessageHandler().handle(msgSock);
        if (name.equals("client_reconnected")) {
            onClientReconnected(gson.fromJson(msgSock, client_reconnected.class));
        }
        if (name.equals("login_another_dev")) {
            onLoginAnother(gson.fromJson(msgSock, login_another_dev.class));
        }

        try {

            // resume_ok and update_rmo_context both end in the same context refresh.
            if (name.equals(ResumeOkMsg.NAME)) {
                onRmoContextUpdated(gson.fromJson(msgSock, ResumeOkMsg.class).getRmoContext());
            }

            if (name.equals(AcceptOk.NAME)) {
                onAcceptOk(gson.fromJson(msgSock, AcceptOk.class));
            }

            // Both frame names are treated as an accept failure.
            if (name.equals(AcceptFailed.NAME) || name.equals("accept_failed") ) {
                onAcceptFailed(gson.fromJson(msgSock, AcceptFailed.class));
            }

            if (name.equals("update_rmo_context")) {
                onRmoContextUpdated(gson.fromJson(msgSock, update_rmo_context.class));
            }

            if (name.equals(TypingClient.NAME)) {
                typingProvider.onEventTyping(gson.fromJson(msgSock, TypingClient.class));
            }

            if (name.equals(ClientService.NAME)) {
                typingProvider.onEventClientService(gson.fromJson(msgSock, ClientService.class));
            }

            name.equals("logout_ok");


        } catch (IOException e) {
            // Lib.xHandler decides whether the error is worth a retry; isRetried stops a second
            // one.
            if(Lib.xHandler(e) && !isRetried) {
                onMessageSockWithRetry(msgSock, true);
            }else{
                Timber.e(e, "error on socket");
            }
        }
    }

    /**
     * If another agent took the chat and that agent is the current one (accepted id "42", own id
     * 42), the chat is opened as on success; a different id is broadcast as the owner. A null or
     * non-numeric id, or any exception in that block, sends id 0, as do all other reasons.
     */
    private void onAcceptFailed(AcceptFailed fail) {
        Timber.e("Accept chat failed, msg=[%s]", fail);
        if (fail.isAcceptedOtherAgent()) {
            try {
                int accept_other_agent_id = Integer.parseInt(fail.getAccepted_agent_id());
                int my_agent_id = JivoApplication.getAgentId();
                if (accept_other_agent_id == my_agent_id) {
                    launchChat(fail.getClientId(), fail.getChatId());
                } else {
                    handleAcceptFailed(accept_other_agent_id, fail.reason);
                }
            } catch (Exception pe) {
                handleAcceptFailed(0, fail.reason);
                Timber.e(pe, "failed to parse accepted agent [%s]", fail);
            }
        } else {
            handleAcceptFailed(0, fail.reason);
        }
    }

    private void onAcceptOk(AcceptOk ok) {
        launchChat(ok.getClientId(), ok.getChatId());
    }

    /**
     * Sent as a local broadcast whose action is ChatActivity's class name, so only receivers
     * registered with LocalBroadcastManager for that action get the ids.
     */
    private void launchChat(int client_id, int chatId) {
        Timber.i("send broadcast chat=%s  client=%s", chatId, client_id);
        Context context = JivoApplication.get();
        Intent intent = new Intent(ChatActivity.class.getName());
        intent.putExtra("arg_user_id", client_id);
        intent.putExtra("arg_chat_id", chatId);
        intent.putExtra("arg_isagent", false);
        (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
    }

    /**
     * Uses the same action as launchChat, told apart by arg_accept_failed; the reason extra is
     * left out when null or empty, and callers pass agent id 0 when no owner is known.
     */
    private void handleAcceptFailed(int accept_other_agent_id, String reason) {
        Timber.i("send broadcast for accept failed");
        JivoApplication application = JivoApplication.get();
        Intent intent1 = new Intent(ChatActivity.class.getName());
        intent1.putExtra("arg_agent_id", accept_other_agent_id);
        intent1.putExtra("arg_accept_failed", true);
        if(!TextUtils.isEmpty(reason)) {
            intent1.putExtra("arg_accept_failed_reason", reason);
        }
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent1);
    }


    public void notifyLogout(LogoutReason reason) {
        // Delivered through EBus as a LogoutEvent carrying the reason.
        EBus.post(new LogoutEvent(reason));
    }

    /**
     * True for a chat with a real client (non-null, non-zero) in which the current agent is
     * invited; the null check before comparing to 0 avoids unboxing null.
     */
    public static boolean clientAsk(IChatData chat) {
        return chat != null && chat.getClient() != null && chat.getClient() != 0 &&
                chat.getClient() != null && chat.isInvited(JivoApplication.getAgentId());
    }

    /**
     * Same client test as clientAsk, but requires the current agent to be attending.
     */
    public static boolean clientChat(final IChatData chatData) {
        return chatData != null && chatData.getClient() != null && chatData.getClient() != 0 &&
                chatData.getClient() != null && chatData.isAttended(JivoApplication.getAgentId());
    }

    // Командный чат: без клиента и не групповой
    public static boolean teamChat(final IChatData chatData) {
        if (chatData == null) return false;
        // A client id of 0 counts the same as no client.
        return (chatData.getClient() == null || chatData.getClient() == 0) && !chatData.isGroup();
    }

    // Групповой чат
    public static boolean groupChat(final IChatData chatData) {
        return (chatData == null) ? false : chatData.isGroup();
    }

    /**
     * Проверяет, является ли данный чат входящим трансфером
     */
    public static boolean isIncomingTransfer(final IChatData chatData) {
        // Both must hold for the current agent: invited and having an inviter.
        if (chatData == null) return false;
        final Integer mid = JivoApplication.getAgentId();
        return (chatData.isInvited(mid) && chatData.hasInviter(mid));
    }

    public static IOperatorInfo incomingTransfer(final IChatData chat) {
        if (chat == null) return null;
        // Returns the inviter's agent info through the application's provider, or null when the
        // current agent is not invited.
        if (chat.isInvited(JivoApplication.getAgentId())) {
            return JivoApplication.get().getProvider().getAgent( chat.getInviter(JivoApplication.getAgentId()) );
        }
        return null;
    }

    /**
     * @return member to whom a given chat is transfered, or null otherwise
     */
    public static IOperatorInfo outgoingTransfer(final IChatData chat) {

        // A null transfer target gives null without a lookup.
        final Integer transferTo = chat.getTransferTo();
        return transferTo == null ? null :
                JivoApplication.get().getProvider().getAgent(transferTo);
    }

    /**
     * Formats the chosen template with the inviter's name, picking messageAssist when the current
     * agent is an assistant attendee, and appends that agent's comment in guillemets when asked.
     * Example: template "%s passed you a chat", inviter "Op1", comment "urgent" gives Op1 passed
     * you a chat: «urgent».
     */
    public static String incomingTransferMessage(final IChatData chat,
                                                 final String messageTransfer,
                                                 final String messageAssist,
                                                 boolean withComments) {
        if (chat == null) {
            return null;
        }
        final IOperatorInfo oi = incomingTransfer(chat);
        if (oi == null) {
            return null;
        }
        final Integer mid = JivoApplication.getAgentId();
        boolean assist = false;
        // The last attendee matching the current agent decides; an exception while scanning is
        // logged and keeps the value found so far.
        try {
            for (chat.attendee attendee : chat.getAttendees()) {
                // Subtracting compares by value, not by Integer reference.
                if (attendee.agent_id.intValue() - mid == 0) {
                    assist = attendee.assistant;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "while formating transfer to us");
        }
        // Comments are keyed by agent id, so only the comment left for the current agent is shown.
        final String comment = chat.getComments().get(mid);
        String result = String.format(assist ? messageAssist : messageTransfer, oi.getName());
        if (comment != null && withComments) {
            result += ": «" + comment + "»";
        }
        return result;
    }

    private void onRmoContextUpdated(update_rmo_context rmo_context) throws IOException {
        onRmoContextUpdated(rmo_context.getRmoContext());
    }

    /**
     * If data is already initialised, the user repository is restarted first; then each non-null
     * part of the context replaces its cache, and null parts keep the previous list.
     */
    private void onRmoContextUpdated(RmoContext context) throws IOException {
        if(inited){
            initProfile();
        }

        if (context != null && context.getClients() != null) {
            clients = context.getClients();
        }
        if (context != null && context.getAgents() != null) {
            agents = context.getAgents();
        }
        if (context != null && context.getWidgets() != null) {
            widgets = context.getWidgets();
        }
    }

    private void onLoginAnother(login_another_dev ana) {
        // The connection is logged out before listeners hear the reason.
        connection.logout();
        notifyLogout(LogoutReason.OTHER_DEVICE);
    }

    private void onClientReconnected(client_reconnected reconnected) {
    }

    public void logout() {
        // Only resets the flag; cached lists and providers stay until clear runs.
        inited = false;
    }

    @Override
    protected void initMessages() {
        messageProvider.init();
    }

    @Override
    protected void initProfile() {
        userRepository.start();
    }

    @Override
    protected void initChats() throws IOException {

        chatProvider.initChats(() -> {
            if (clients != null) {
                List<Integer> modifiedClients = new ArrayList<>();
                for (RmoClient client : clients) {
                    int chatID = client.getChatId();
                    IChatData chat = chatProvider.getChat(chatID);
                    if (chat != null) {
                        chat.setState((client.isConnectionLost() ? UserState.OFFLINE : UserState.ONLINE));
                        modifiedClients.add(chatID);
                    }
                }
                chatProvider.notifyExternalChatChange(modifiedClients.toArray(new Integer[modifiedClients.size()]));
            }
        });
        // Posted to the main looper because LiveData.observeForever must be called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            LiveData<Resource<Integer>> liveData = JivoApplication.get().getChatsRepository().loadChatsList("inbox");
            // An anonymous class rather than a lambda, so this inside the handlers is the observer
            // and it can remove itself after the first result or error.
            liveData.observeForever(new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(Resource<Integer> integerResource) {
                    ResourceHandler.of(integerResource)
                            .result(total -> {
                                liveData.removeObserver(this);
                            })
                            .error(message -> {
                                liveData.removeObserver(this);
                            }).handle();

                }
            });


            // The my and team lists are loaded the same way as inbox.
            LiveData<Resource<Integer>> liveDataMyake = JivoApplication.get().getChatsRepository().loadChatsList("my");
            liveDataMyake.observeForever(new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(Resource<Integer> integerResource) {
                    ResourceHandler.of(integerResource)
                            .result(total -> {
                                liveDataMyake.removeObserver(this);
                            })
                            .error(message -> {
                                liveDataMyake.removeObserver(this);
                            }).handle();

                }
            });

            LiveData<Resource<Integer>> liveDataTeam = JivoApplication.get().getChatsRepository().loadChatsList("team");
            liveDataTeam.observeForever(new Observer<Resource<Integer>>() {
                @Override
                public void onChanged(Resource<Integer> integerResource) {
                    ResourceHandler.of(integerResource)
                            .result(total -> {
                                liveDataTeam.removeObserver(this);
                            })
                            .error(message -> {
                                liveDataTeam.removeObserver(this);
                            }).handle();

                }
            });


        });

    }

    @Override
    public IFullClientInfo getClient(final Integer clientId) {
        return userRepository.getClient(clientId);
    }

    @Override
    public IFullClientInfo getClientNoCache(final Integer clientId, final Integer callerChatId) {
        final IFullClientInfo clientInfo = getClient(clientId);
        if (clientInfo == null) {
            chatProvider.getClientFromChat(clientId, callerChatId);
        }
        return clientInfo;
    }

    @Override
    public IOperatorInfo getAgent(final Integer agentId) {
        return userRepository.getAgent(agentId);
    }

    @Override
    public IChatData getChat(final Integer chatId) {
        // A null id returns null without asking the chat provider.
        if (chatId == null) {
            return null;
        }
        return chatProvider.getChat(chatId);
    }

    public void clear() {
        // Clears cached lists and every provider's data, then resets the flag; onLogout calls
        // this.
        JivoCollectionUtils.clearCollections(widgets, clients, agents);
        userRepository.clear();
        chatProvider.clear();
        messageProvider.clear();
        inited = false;
    }


    public IClientInfo getClientInfo(int clientId) {
        // Repository data wins; only when it has nothing is the cached client list searched, and
        // the first client with that id is returned, else null.
        IClientInfo user = userRepository.getClientData(clientId);
        if (clients != null && user == null) {
            for (RmoClient client : clients) {
                if (client.getClientInfo().getClientId().intValue() == clientId) {
                    user = client;
                    break;
                }
            }
        }

        return user;
    }

    public LiveData<List<IOperatorInfo>> getAllAgentsLive(){
        return userRepository.getAgentsLive();
    }

    public List<IOperatorInfo> getAgents(Collection<Integer> ids) {
        return userRepository.getAgentsById(ids);
    }

    /**
     * OTHER_DEVICE is the reason posted here when the server reports a login on another device.
     */
    public enum LogoutReason {
        AGENT_DELETED, OTHER_DEVICE, NEED_GOOGLE_AUTH, MAINTENANCE, INCORRECT_PASSWORD
    }

    public interface Filter<T> {
        boolean accept(T item);
    }

}

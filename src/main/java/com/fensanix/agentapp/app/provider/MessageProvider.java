/*
 * Keeps each chat's messages in memory as one immutable-style Messages container per chat id,
 * paired with a MutableLiveData that notifyExternal posts to after every change. Outgoing agent
 * messages are added to their chat at once as LOCAL_UNSENT, queued, and sent one at a time through
 * the network provider; the reply to each send, matched by its private id in keys, marks the
 * message delivered or failed and then starts the next send. History pages are fetched over REST
 * and merged into the container, and socket events reach onMessage(Class, Object), which picks the
 * overload for the event class by reflection. start() must run for reconnect events to retry the
 * queue, and clear() wipes every store on logout.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.input.InputMessageRepository;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.core.MessageShowReplyEvent;
import com.fensanix.agentapp.app.core.MessagesErrorLoadingEvent;
import com.fensanix.agentapp.app.core.MessagesStartLoadingEvent;
import com.fensanix.agentapp.app.core.NewMessageEvent;
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileData;
import com.fensanix.agentapp.app.features.fileupload.UploadMessageBody;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.MessageStatus;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_removed;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.transfer_fail;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message_update;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.client_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state_group;
import com.fensanix.agentapp.app.interfaces.rest.ApiMessage;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.multidevices.ReadMessage;
import com.fensanix.agentapp.app.reminder.ApiReminder;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.typing.ITypingProvider;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements LogoutAware so that onLogout resets every per-chat store, the send queue and the
 * local id counter through clear().
 */
@SuppressWarnings("WeakerAccess")
public class MessageProvider implements IMessageProvider, LogoutAware {

    /**
     * Passed as the first %s argument of every Timber call in this class, so each log line starts
     * with it.
     */
    private static final String TAG = "MessageProvider";

    //region Fields
    /**
     * Основное хранилище сообщений из чатов. Ключ - идентификатор чата.
     */
    protected Map<Integer, Messages> chatMessages = new ConcurrentHashMap<>();

    /**
     * Хранилище {@link MutableLiveData}, которые будут оповещать о изменении состояния сообщений чата.
     */
    protected Map<Integer, MutableLiveData<Messages>> chatMessagesLive = new ConcurrentHashMap<>();

    /**
     * Список классов на {@link Message} для которых этот класс получит оповещения о событиях, когда
     * с {@link WebSocket} придет событие с таким сообщением.
     */
    List<Class> socketMessageList = new ArrayList<>();

    /**
     * Список сообщений, которые еще не отправлены на сервер.
     */
    private List<IMessage> unsentMessage = new CopyOnWriteArrayList<>();

    //endregion

    private final IRestNetwork restNetwork;
    /**
     * Source of chat objects for every lookup here; its live list of all chats also decides which
     * cached message containers survive in onChatChanged.
     */
    private final IChatProvider chatProvider;
    private ITypingProvider typingProvider;
    private IUnreadMessageProvider unreadMessageProvider;
    private InputMessageRepository inputMessageRepository;
    /**
     * Gates sending: checkAndSend and the reconnect handler both read isConnectionAlive before any
     * message goes out.
     */
    private IConnectivityProvider connectivityProvider;
    /**
     * Runs the deferred work: executeNetwork for adding new messages, execute for each send, and
     * schedule for delayed retries and reply events.
     */
    private IPoolManager poolManager;
    private final IUserRepository userProvider;
    private INetworkProvider networkProvider;
    private IMediaUploadProvider mediaUploadProvider;

    /**
     * Maps the private id returned by a networkProvider send call to the queued message.
     * sendMessage adds the entry, the delivery callbacks read it, and clearAndSendNext removes it.
     */
    private Map<String, IMessage> keys = new ConcurrentHashMap<>();

    /**
     * Next local id for a new outgoing message; addChatNewMessage takes it and increments it, and
     * clear() puts it back to its start value.
     */
    int concurrentId;

    /**
     * Collects its collaborators, seeds the local id counter, fills the socket subscription list
     * and starts observing the chat list. The observer is registered here, so pruning of removed
     * chats works even before init() or start() runs.
     */
    public MessageProvider(InputMessageRepository input,
                           IUserRepository userRepo,
                           IChatProvider chatProvider,
                           IUnreadMessageProvider unreadProvider,
                           IPoolManager poolManager,
                           IConnectivityProvider connectivityProvider,
                           INetworkProvider networkProvider,
                           IRestNetwork restNetwork,
                           IMediaUploadProvider mediaUploadProvider) {

        this.inputMessageRepository = input;
        this.unreadMessageProvider = unreadProvider;
        this.restNetwork = restNetwork;
        this.mediaUploadProvider = mediaUploadProvider;

        // clear() sets the counter back to this same value, so local ids after a logout start from
        // the same number again.
        concurrentId = 1073741823;
        this.connectivityProvider = connectivityProvider;
        this.poolManager = poolManager;
        this.chatProvider = chatProvider;

        this.networkProvider = networkProvider;

        this.userProvider = userRepo;

        //region Hashing sockets list for receiving a socket message
        socketMessageList.add(chat_message.class); // message for receiving of the message in the chat
        // getSubscribeClassList hands this list to the socket layer, which then calls
        // onMessage(Class, Object). Because that method finds its handler with getMethod, an event
        // class is handled only if a public onMessage overload takes exactly that class.
        socketMessageList.add(chat_message_update.class); // messages for updating messages on the server
        socketMessageList.add(client_message.class);
        socketMessageList.add(MessageModel.class);
        socketMessageList.add(transfer_fail.class);
        socketMessageList.add(message_state.class);
        socketMessageList.add(ReadMessage.class);
        socketMessageList.add(chat_removed.class);
        //endregion

        chatProvider.getAllChatsLive().observeForever(this::onChatChanged);

    }

    /**
     * Initialize the component. Usually this method call and component must perform required action
     */
    @Override
    public void init() {
        // Tries to flush the outgoing queue; it returns at once when the queue is empty or the
        // connection is down.
        checkAndSend();
    }

    /**
     * Start component after {@link #init()} called.
     */
    @Override
    public void start() {
        // The guard keeps a repeated start() from registering twice. Registration is what lets
        // onConnectivityStatusChanged receive ReconnectEvent.
        if (!EBus.isRegistered(this)) {
            EBus.register(this);
        }

        // Another send attempt once the subscriber is registered.
        checkAndSend();
    }

    //region Work with inner live data

    private void onChatChanged(List<IChatData> chatData) {
        // LiveData may hold null before the first chat list arrives; pruning on null would remove
        // every cached chat.
        if (chatData == null) {
            return;
        }

        // Finds cached chat ids that are missing from the new list. Example: cached ids {1, 2, 3}
        // and list ids {1, 3} give removeList [2].
        List<Integer> removeList = new ArrayList<>();
        for (Integer chat: chatMessages.keySet()) {
            boolean needRemove = true;
            for (IChatData data: chatData) {
                if (!chat.equals(data.getId())) {
                    continue;
                }

                needRemove = false;
                break;
            }

            if (needRemove) {
                removeList.add(chat);
            }
        }

        // Both maps drop the id together. A later getMessagesLive for that chat then builds a
        // fresh empty container and LiveData.
        for (Integer chat: removeList) {
            chatMessages.remove(chat);
            chatMessagesLive.remove(chat);
        }

    }

    // endregion

    //region Message send and receive
    // ============================================================================
    // <Методы отправки сообщений>

    /**
     * Добавить новое сообщение в чат и попытаться его отправить. Так же сохранить его в кеш и
     * опубликовать изменения таким образом, чтобы UI об этом узнал
     */
    @Override
    public void addChatNewMessage(IMessage message, int chatId) {
        // An id unknown to chatProvider drops the message silently; nothing is queued.
        IChatData chat = chatProvider.getChat(chatId);
        if (chat == null) {
            return;
        }
        addChatNewMessage(message, chat);
    }


    /**
     * Добавить новое сообщение в чат и попытаться его отправить. Так же сохранить его в кеш и
     * опубликовать изменения таким образом, чтобы UI об этом узнал
     *
     * @param message Само сообщение
     * @param chat    Чат куда надо добавить сообщение
     */
    @Override
    public void addChatNewMessage(IMessage message, IChatData chat) {
        // Only a MessageModel can be wrapped into a ChatMessage, so any other IMessage is ignored
        // without error.
        if (!(message instanceof MessageModel)) {
            return;
        }

        // The local id is also copied into synchId below. The duplicate check in
        // innerAddChatMessageSync and the container's delivery marking use these values to find
        // this local copy again.
        message.setId(concurrentId++);
        ChatMessage localMessage = new ChatMessage((MessageModel) message, chat);
        // Creation time is stored in whole seconds: milliseconds divided by 1000, truncated to
        // int.
        localMessage.setCreatedTs((int) (new Date().getTime() / 1000));
        // LOCAL_UNSENT is the exact status checkAndSend looks for when it picks the next message
        // to send.
        localMessage.setStatus(MessageStatusType.LOCAL_UNSENT);
        localMessage.setToOtherAgent(message.isToOtherAgent());
        localMessage.setSynchId(message.getId());
        localMessage.setRepliedMsgId(message.getRepliedMsgId());
        // The order inside the task matters. The message is shown in the chat first, then appended
        // to the queue, and only then is checkAndSend called, so that pass can find it.
        poolManager.executeNetwork(() -> {
            innerAddChatMessageSync(localMessage, chat.isGroup());
            unsentMessage.add(localMessage);
            checkAndSend();
        });
    }

    /**
     * Добавить сообщение и попытаться посетить нототифиакции {@link Messages}
     *
     * @param message Само сообщение
     * @param isGroup флаг того, что сообщение из группы
     */
    private void innerAddChatMessageSync(ChatMessage message, boolean isGroup) {
        // Merges one message into its chat: it resolves the chat, checks for a duplicate, adds or
        // replaces the message, updates the chat's last message and unread count, and posts
        // events. Exceptions thrown on this call path are logged and not rethrown.
        try {
            int chatId = message.getChatId();
            // When the chat is not cached, fetchChat hands the callback to chatProvider.initChat,
            // so the body below may run later on another thread. A null chat ends the callback
            // with no change.
            fetchChat(chatId, message.isAgent, isGroup, (data) -> {
                if (data == null) {
                    return;
                }

                // A message counts as a duplicate if it has the same id, or the same non-zero
                // synchId, or if a LOCAL_SENDING message has the same text and a time less than
                // 1000 away. Example: times 100 and 600 with equal text match.
                boolean containsMessage = false;

                List<ChatMessage> messages = getMessages(chatId);
                for (ChatMessage msg: messages) {
                    if (msg.getId() == message.getId()) {
                        containsMessage = true;
                    } else if (msg.getSynchId() != 0 && message.getSynchId() != 0 && msg.getSynchId() == message.getSynchId()) {
                        containsMessage = true;
                    } else if (MessageStatusType.LOCAL_SENDING.is(msg.getStatus()) && Math
                            .abs(message.time - msg.time) < 1000 && message.getMessage().equals(msg.getMessage())) {
                        // Sometimes, we can add message twice and we have strange effect to filter same messages
                        containsMessage = true;
                    }

                    if (containsMessage) {
                        break;
                    }
                }

                // Contains message mean that we received duplicate from local or from empty chat
                Messages container = createAndGet(chatId);
                if (containsMessage) {
                    container = container.updateMessage(message);
                } else {
                    // A reply whose target is not attached yet is linked only if the target is
                    // among the loaded messages; otherwise getRepliedMessage stays null.
                    if (message.getRepliedMsgId() != null && message.getRepliedMsgId() > 0 && message
                            .getRepliedMessage() == null) {
                        for (ChatMessage item: messages) {
                            if (item.getId() == message.getRepliedMsgId()) {
                                message.setRepliedMessage(new MessageModel(item));
                                break;
                            }
                        }
                    }

                    container = container.addMessage(message);
                }

                // addMessage and updateMessage return a container, and the result must be stored
                // back before notifyExternal, which reads the map to get the value it posts.
                chatMessages.put(chatId, container);
                notifyExternal(chatId);

                // Index 0 is treated as the newest message; the container is never empty here
                // because a message was just added or updated.
                ChatMessage containerLastMessage = container.getMessages().get(0);
                // Count as unread when the chat has no last message or it differs from the newest one
                if (data.getLastMessage() == null || data.getLastMessage().getId() != containerLastMessage
                        .getId()) {
                    // Example: the chat's last message has id 50 and the container's newest has id
                    // 51, so unread goes from n to n+1. If an older message was only updated and
                    // the newest is still 50, the count stays the same.
                    data.setUnreadCount(data.getUnreadCount() + 1);
                }

                // Update last Message
                data.setLastMessage(containerLastMessage);
                // Only reminder messages change client data; every other type passes through
                // unchanged.
                notifyClientChangesIfNeeded(message, data);

                // These events are posted for duplicates too, because both the add path and the
                // update path reach this point.
                EBus.post(new NewMessageEvent(message));
                EBus.post(new ChatsUpdatedEvent());
            });
        } catch (Exception e) {
            Timber.e(e, "%s: there is an error via inner add message to chat", TAG);
        }
    }

    /**
     * For reminder messages, copies the reminder into the repository's client info and into the
     * chat's own client info. A COMPLETED or DELETED reminder clears it from both instead.
     */
    private void notifyClientChangesIfNeeded(ChatMessage message, IChatData chat) {
        if (message.getType() == ChatMessage.MSG_REMINDER) {
            IFullClientInfo clientInfo = userProvider.getClient(chat.getClient());
            IFullClientInfo chatClientInfo = chat.getClientInfo();

            IReminderBody reminder = message.getBody(IReminderBody.class);

            if (reminder.getStatus() == ReminderStatus.COMPLETED || reminder
                    .getStatus() == ReminderStatus.DELETED) {

                clientInfo.setReminderData(null);
                chatClientInfo.setReminderData(null);
            } else {
                clientInfo.setReminderData(reminder);
                chatClientInfo.setReminderData(reminder);
            }

            // Only the repository copy is pushed out as an external change; the chat's copy was
            // changed in place above.
            userProvider.externalClientChanges(Collections.singletonList(clientInfo));
        }
    }

    /**
     * Получить список сообщений для чата. В виде списка из {@link ChatMessage}
     *
     * @param chatId Идентификатор чата
     * @return Список сообщений, если он не был создан для указанного чата, но список будет пустым.
     */
    private List<ChatMessage> getMessages(Integer chatId) {
        // A null id yields an empty immutable list and creates no container.
        if (chatId == null) {
            return Collections.emptyList();
        }

        // Any other id creates an empty container and LiveData as a side effect if none existed.
        return createAndGet(chatId).getMessages();
    }

    /**
     * Получить объект данных для чата из локального репозитория. Если не надено в локальном репо, то
     * попытаться загрузить их с сервера
     *
     * @param chatID идентификатор чата
     * @param isAgent флаг того, что это приватный чат между админом и агентом
     * @param isGroup флаг того, что это групповой чат
     * @param callback Callback который будет вызван после загрузки чата
     * @throws Exception если получить чат не удалось
     */
    private void fetchChat(Integer chatID, boolean isAgent, boolean isGroup, IRestNetwork.FetchChatAction callback)
            throws Exception {
        // A cached chat runs the callback on the calling thread at once. Otherwise initChat
        // receives the callback, which may be null, and the moment it runs depends on that
        // provider.
        IChatData chat = chatProvider.getChat(chatID);
        if (chat != null) {
            if (callback != null) {
                callback.execute(chat);
            }
        } else {
            chatProvider.initChat(chatID, isAgent, isGroup, callback);
        }
    }


    /**
     * Получить структуру хранящую сообщения чата. Если ее не было, то создать.
     *
     * @param chatId Идентификатор чата
     * @return {@link Messages} структура для хранения всех связынных сообщений чата
     */
    private Messages createAndGet(int chatId) {
        // Creates the container and its LiveData together so that notifyExternal always has a
        // LiveData for a chat that has messages. An existing container is returned as it is.
        Messages messages = chatMessages.get(chatId);
        if (messages == null) {
            messages = new Messages();
            chatMessages.put(chatId, messages);

            MutableLiveData<Messages> value = new MutableLiveData<>(messages);
            chatMessagesLive.put(chatId, value);
        }

        return messages;
    }


    /**
     * Общая функция для отправки сообщений на сервер. Сначала опроеряется доступно ли соединение с
     * Интернетом. Если нет - сообщение не отправлется. Вызве данного метода происходит когда состояние
     * соединения переходит на END.
     */
    private synchronized void checkAndSend() {
        // Nothing queued: log and return. init, start and every send reply reach this early exit
        // once the queue drains.
        if (unsentMessage.isEmpty()) {
            Timber.i("%s: try to check and send - message queue is empty", TAG);
            return;
        }

        // Offline messages stay LOCAL_UNSENT in the queue; onConnectivityStatusChanged schedules
        // another pass 5 seconds after a reconnect ends with a live connection.
        if (!connectivityProvider.isConnectionAlive()) {
            Timber.w("%s: message queue is not empty, but connection is not alive", TAG);
            return;
        }

        // Each pass sends only the first message still in LOCAL_UNSENT; the next pass (for a new
        // message, after an RPC reply in clearAndSendNext, or after a reconnect) sends the next
        // one. The message is marked LOCAL_SENDING here, inside this synchronized pass and before
        // its send is scheduled, so a pass on another thread skips it instead of sending it again.
        for (IMessage message: unsentMessage) {
            if (MessageStatusType.LOCAL_UNSENT.is(message.getStatus())) {
                message.setStatus(MessageStatusType.LOCAL_SENDING);
                // The send runs as a separate task, so the lock on this method is held only while
                // the next message is chosen and marked, not during network work.
                poolManager.execute(() -> {
                    sendMessage(message, message.isGroup());
                });
                // We have only one message send at time
                return;
            }
        }
    }

    /**
     * Отпрвка одного сообщения на сервер. Сообщение формируется по типу когда это по e-mail, файл или
     * обычное сообщение
     * @param message Само сообщение которое нужно отправить
     * @param isGroup Флаг того, что это сообщение нужно отправить в групповый чат
     */
    private void sendMessage(IMessage message, boolean isGroup) {
        // checkAndSend has already marked the message LOCAL_SENDING.
        String privateId;
        // The routing order is: messages to another agent first, then messages with media, then
        // plain text. Within the media and text branches, type MSG_INCOMING selects email, and the
        // body type selects the other channels.
        if (message.isToOtherAgent()) {
            privateId = networkProvider.sendMessageToOtherAgent(message);
        } else if (message.getMedia() != null) {
            // An MSG_INCOMING message with media is sent as an email attachment, using the body's
            // from and to fields.
            if (message.getType() == IMessage.MSG_INCOMING) {
                MessageModel.MessageBody body = message.getBody();
                // email file
                privateId = networkProvider
                        .sendEmailFile(message.getChatId(), message.getSourceId(), message
                                .getMessage(), body.getFrom(), body.getTo(), message.getMedia());
            } else {
                MessageModel.MessageBody body = message.getBody();
                // A body of type whatsapp sends a file through that channel. Any other case sends
                // a chat file, flagged as a comment when the type is MSG_COMMENT.
                if (body != null && body.getType().equals("whatsapp")) {
                    // WhatsApp file
                    privateId = networkProvider
                            .sendWhatsAppFile(message.getChatId(), message.getSourceId(), Long
                                    .parseLong(body.getFrom()), body.getTo(), message.getMedia());
                } else {
                    // chat file
                    privateId = networkProvider
                            .sendFile(message.getChatId(), message.getSourceId(),
                                    message.getMedia(), message.getType() == IMessage.MSG_COMMENT);
                }
            }
        } else {
            if (message.getType() == IMessage.MSG_INCOMING) {
                MessageModel.MessageBody body = message.getBody();
                // email
                privateId = networkProvider.sendEmail(message.getChatId(), message.getSourceId(), message
                        .getMessage(), body.getFrom(), body.getTo());
            } else {
                MessageModel.MessageBody body = message.getBody();
                // With no body the message is plain chat text, which also passes the comment flag
                // and the replied id. A body of type sms goes as SMS, and any other body type goes
                // through the whatsapp sender.
                if (body == null) {
                    // chat
                    privateId = networkProvider
                            .sendMessage(message.getChatId(), message.getSourceId(), message.getMessage(), message
                                    .getType() == IMessage.MSG_COMMENT, message.getRepliedMsgId());
                } else if (body.getType().equals("sms")) {
                    // SMS
                    privateId = networkProvider
                            .sendSMS(message.getChatId(), message.getSourceId(), message.getMessage(),
                                    Long.parseLong(body.getFrom()), body.getTo());
                } else {
                    // WhatsApp
                    privateId = networkProvider
                            .sendWhatsApp(message.getChatId(), message.getSourceId(), message
                                    .getMessage(), Long.parseLong(body.getFrom()), body.getTo());
                }
            }
        }

        // Registering the private id lets the RPC reply, which carries only ids, be traced back to
        // this queued message.
        keys.put(privateId, message);

        // The lambdas below use this value as the key both for failure marking and for removing
        // the message from the queue.
        String response = privateId;
        // Group and other-agent messages expect a message_state_group reply that carries the local
        // id; others expect message_state with private_id, chat_id and msg_id. A null reply marks
        // failure. Both outcomes then call clearAndSendNext, so a failed message leaves the queue
        // and the next one is sent.
        if (isGroup || message.isToOtherAgent()) {
            networkProvider.subscribeToRpc(privateId, message_state_group.class, group -> {
                if (group != null) {
                    onMessageDeliveredToServer(group.getLocalId(), message
                            .getChatId(), group.getId());
                } else {
                    onMessageDeliveryIsFailed(response);
                }

                clearAndSendNext(response);
            });
        } else {
            networkProvider.subscribeToRpc(privateId, message_state.class, item -> {
                if (item != null) {
                    onMessageDeliveredToServer(item.private_id, item.chat_id, item.msg_id);
                } else {
                    onMessageDeliveryIsFailed(response);
                }

                clearAndSendNext(response);
            });
        }
    }

    /**
     * A private id not in keys is ignored. Otherwise the container is given the private id, the
     * local id and the server's msgId, is stored back, and is published.
     */
    private void onMessageDeliveredToServer(String privateId, int chatId, long msgId) {
        IMessage message = keys.get(privateId);
        if (message == null) {
            return;
        }

        Timber.i("%s: mark message as delivered to server[privateId=%s, fakeMsgId=%d, msgId=%d]", TAG, privateId, message
                .getId(), msgId);
        Messages container = createAndGet(chatId);
        container = container.markMessageAsDeliveredToServer(privateId, message.getId(), msgId);

        chatMessages.put(chatId, container);
        notifyExternal(chatId);
    }

    /**
     * The failure reply carries no chat data, so the chat id comes from the queued message found
     * through keys; an unknown private id changes nothing.
     */
    private void onMessageDeliveryIsFailed(String privateId) {
        IMessage message = keys.get(privateId);
        if (message == null) {
            return;
        }

        Timber.i("%s: mark message as delivery is failed[privateId=%s, fakeMsgId=%d]", TAG, privateId, message
                .getId());
        Messages container = createAndGet(message.getChatId());
        container = container.markMessageDeliveryIsFailed(privateId, message.getId());

        chatMessages.put(message.getChatId(), container);
        notifyExternal(message.getChatId());
    }



    /**
     * Removes the message from keys and from the queue, then sends the next one. If id is not in
     * keys, remove returns null, the queue stays as it is, and checkAndSend still runs.
     */
    private void clearAndSendNext(String id) {
        IMessage message = keys.remove(id);
        unsentMessage.remove(message);
        checkAndSend();
    }

    /**
     * Builds a typing indicator that is never stored in a container. The synthetic messages here
     * each use their own fixed id: MAX_VALUE-4 here, -3 for transfer from us, -2 for taken and -1
     * for transfer to us. For example this one is 2147483643.
     */
    @Override
    public ChatMessage getClientTypingMessage(ITypingProvider typingProvider,
            Integer chatId,
            Integer client) {
        // The current agent is set as the receiver, and the client is set as sender and source.
        int agentId = JivoApplication.getAgentId();
        ChatMessage message = new ChatMessage();
        message.setType(ChatMessage.MSG_CLIENT_TYPING);
        message.chat = chatId;
        message.text = typingProvider.getTypingMessage(client);
        message.setId(Integer.MAX_VALUE - 4);
        message.setToOtherAgent(false);
        message.setFromId(client);
        message.setCreatedTs((int) (new Date().getTime() / 1000));
        message.setSourceId(client);
        message.setSource(MessageSource.CLIENT.getType());
        message.setReceiverId(agentId);
        return message;
    }

    /**
     * Finds the highest id among messages not sent by this agent. Example: ids 10 (agent), 11 and
     * 12 (client) give 12.
     */
    @Override
    public void readMessages(int chatId, int clientId) {
        IChatData chat = chatProvider.getChat(chatId);
        if (chat == null) {
            return;
        }

        int agentId = JivoApplication.getAgentId();
        int lastMessageId = 0;

        List<ChatMessage> messages = getMessages(chatId);
        for (ChatMessage message: messages) {
            if (message.getSourceId() != agentId) {
                if (message.getId() > lastMessageId) {
                    lastMessageId = message.getId();
                }
            }
        }

        // With no client messages the id stays 0 and no read receipt is sent, but unread state is
        // still reset locally below.
        if (lastMessageId != 0) {
            networkProvider.sendMessageRead(chatId, clientId, lastMessageId);
        }

        unreadMessageProvider.readMessages(chat, clientId);
        chatProvider.notifyExternalChatChange(chatId);
    }

    /**
     * Only a message whose source is this agent and whose id matches can be deleted. A flagged
     * copy replaces it, so the original object is not modified, and the server is told only when a
     * match was found.
     */
    @Override
    public void deleteMessage(int chatId, int messageId) {
        IChatData chat = chatProvider.getChat(chatId);
        if (chat == null) {
            return;
        }

        ChatMessage toDeleteMsg = null;
        int agentId = JivoApplication.getAgentId();
        Messages container = createAndGet(chatId);
        for (ChatMessage message: container.getMessages()) {
            if (message.getSourceId() == agentId && message.getId() == messageId) {
                toDeleteMsg = new ChatMessage(message);
                toDeleteMsg.setDeleted(true);
                break;
            }
        }

        if (toDeleteMsg != null) {
            networkProvider.sendMessageDelete(chatId, messageId);
            container = container.updateMessage(toDeleteMsg);
            chatMessages.put(chatId, container);
            notifyExternal(chatId);
        }
    }

    /**
     * Same matching as deleteMessage. The copy gets the new text and this agent as editor, and the
     * server edit call gets null as its third argument.
     */
    @Override
    public void editMessage(int chatId, int messageId, String text) {
        IChatData chat = chatProvider.getChat(chatId);
        if (chat == null) {
            return;
        }

        ChatMessage toEditMsg = null;
        int agentId = JivoApplication.getAgentId();
        Messages container = createAndGet(chatId);
        for (ChatMessage message: container.getMessages()) {
            if (message.getSourceId() == agentId && message.getId() == messageId) {
                toEditMsg = new ChatMessage(message);
                toEditMsg.text = text;
                toEditMsg.setUpdatedBy(agentId);
                break;
            }
        }

        if (toEditMsg != null) {
            networkProvider.sendMessageEdit(chatId, messageId, null, text);
            container = container.updateMessage(toEditMsg);
            chatMessages.put(chatId, container);
            notifyExternal(chatId);
        }
    }

    /**
     * Empties the messages, LiveData, queue and private-id stores and resets the local id counter.
     * Any exception is logged instead of being thrown to the logout caller.
     */
    @Override
    public void clear() {
        try {
            chatMessages.clear();
            chatMessagesLive.clear();
            unsentMessage.clear();
            keys.clear();
            concurrentId = 1073741823;
        } catch (Exception e) {
            Timber.e(e, "%s: can not clear all data", TAG);
        }
    }

    /**
     * Never returns null: a chat with nothing cached gets a new empty container and LiveData.
     */
    @Override
    public LiveData<Messages> getMessagesLive(int chatId) {
        return getInnerMessagesLive(chatId);
    }

    /**
     * When no LiveData exists, it puts a new empty container into chatMessages as well, keeping
     * both maps in step for this id.
     */
    private MutableLiveData<Messages> getInnerMessagesLive(int chatId) {
        MutableLiveData<Messages> messages = chatMessagesLive.get(chatId);
        if (messages == null) {
            Messages value = new Messages();
            messages = new MutableLiveData<>(value);
            chatMessages.put(chatId, value);
            chatMessagesLive.put(chatId, messages);
        }

        return messages;
    }

    /**
     * postValue may be called from any thread and delivers on the main thread. Several posts made
     * before delivery reach observers only as the last value. The chat provider is notified too,
     * so chat lists refresh.
     */
    @Override
    public void notifyExternal(int chatId) {
        MutableLiveData<Messages> messages = getInnerMessagesLive(chatId);

        Messages value = createAndGet(chatId);
        // Logs the container's parts on each publish.
        Timber.d("%s: STATE changed to %s", TAG, value.getParts().toString());
        messages.postValue(value);
        chatProvider.notifyExternalChatChange(chatId);
    }

    // </MessageProvider>
    //endregion

    @Override
    public void setTypingProvider(ITypingProvider typingProvider) {
        // Stores the typing provider; getClientTypingMessage takes its provider as a parameter
        // instead.
        this.typingProvider = typingProvider;
    }

    /**
     * Draft text per chat is kept by inputMessageRepository; this class only forwards to it.
     */
    @Override
    public String getInputMessage(int chatId) {
        return inputMessageRepository.getInputMessage(chatId);
    }

    /**
     * Saves the unsent draft text for the chat through the same repository.
     */
    @Override
    public void setInputMessage(int chatId, String message) {
        inputMessageRepository.saveInputMessage(chatId, message);
    }

    /**
     * Sends telemetry first, then calls the REST completion once the token is refreshed. On
     * success the client's cached full info is invalidated so it loads again; a null result is
     * only logged.
     */
    @Override
    public void completeReminder(int chatId, Integer clientId, int reminderId) {
        Timber.i("%s: request to complete reminder[client=%s, reminder=%s]", TAG, clientId, reminderId);
        Herald.announce(Announcement.TASK_COMPLETE.tag("chat"));

        try {
            restNetwork.refreshTokenIfNeeded(() -> {
                if (ApiReminder.complete(JivoApplication.getSiteId(), clientId, reminderId) != null) {
                    Timber.i("%s: reminder is successfully completed", TAG);
                    userProvider.invalidateFullClientInfo(clientId);
                } else {
                    Timber.e("%s: completion process for reminder is failed", TAG);
                }
            });
        } catch (Exception e) {
            Timber.e(e, "%s: there is an error via complete reminder process", TAG);
        }
    }

    /**
     * Builds a single string from this chat's message texts for a caller-given character budget,
     * or returns null for short histories.
     */
    @Override
    public String getMessagesForAi(long chatId, final long maxLength) {
        List<ChatMessage> messages = getMessages((int) chatId);

        List<ChatMessage> filtered = new ArrayList<>();
        for (ChatMessage message: messages) {
            // message.chat is an Integer that is unboxed and compared numerically with the long
            // chatId; messages with a null chat are skipped.
            if (message.chat != null && message.chat == chatId) {
                filtered.add(message);
            }
        }

        // The threshold counts filtered messages, including ones with null text, so 3 or fewer
        // messages give null.
        if (filtered.size() < 4) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        // insert(0, ...) reverses the order of the list. For messages [c, b, a] the result is "a b
        // c ". Collection stops once the text lengths would pass maxLength characters.
        for (ChatMessage msg: filtered) {
            if (msg.text == null) {
                continue;
            }
            // Example: maxLength 10 with texts "hello" then "world": 0+5 fits and gives "hello "
            // (length 6), then 6+5=11 exceeds 10, so collection stops.
            if (builder.length() + msg.text.length() > maxLength) {
                break;
            }

            builder.insert(0, msg.getMessage() + " ");
        }

        return builder.toString();
    }

    /**
     * Makes placeholder rows for pending uploads, one per upload entry, in input order. They are
     * returned but not stored in any container.
     */
    @Override
    public List<? extends ChatMessage> getUploadFileList(Integer chatId, List<IUploadFileData> chatUploadFileList) {
        List<ChatMessage> uploadMessageList = new ArrayList<>();

        // Start value: 2147483647 / 3 = 715827882, times 2 = 1431655764. The pre-increment below
        // makes the first id 1431655765, and each call starts again from the same value.
        int tempId = Integer.MAX_VALUE / 3 * 2; // Fake id

        for (IUploadFileData uploadFileData: chatUploadFileList) {

            ChatMessage uploadMessage = new ChatMessage();

            uploadMessage.setId(++tempId);
            uploadMessage.setFromId(JivoApplication.getAgentId());
            uploadMessage.setSource(MessageSource.AGENT.getType());
            uploadMessage.setSourceId(JivoApplication.getAgentId());
            // The upload time is in milliseconds and is stored as whole seconds.
            uploadMessage.setCreatedTs((int) (new Date(uploadFileData.getTime()).getTime() / 1000));
            uploadMessage.setStatus(MessageStatusType.LOCAL_UNSENT);
            uploadMessage.setBody(new UploadMessageBody(uploadFileData));

            uploadMessage.setType(ChatMessage.MSG_UPLOAD);
            uploadMessageList.add(uploadMessage);
        }

        return uploadMessageList;
    }

    /**
     * Posts a sticky start event that stays until it is consumed. Both the success path and the
     * error path consume it.
     */
    @Override
    public void requestInitialPage(int chatId, boolean isAgent, boolean isGroup) {
        MessagesStartLoadingEvent startLoading = new MessagesStartLoadingEvent(chatId);
        EBus.postSticky(startLoading);

        restNetwork.refreshTokenIfNeeded(() -> {
            try {
                ApiMessage api = new ApiMessage(chatId);
                // Group and agent chats always load through ListForGroup(0); other chats use
                // initialPage.
                List<MessageModel> page = isGroup || isAgent ? api.ListForGroup(0) : api.initialPage();

                // Messages are built only after the chat data is resolved, because each
                // ChatMessage is created with the chat object.
                fetchChat(chatId, isAgent, isGroup, (data) -> {
                    ArrayList<ChatMessage> chatMessages = new ArrayList<>(page.size());
                    for (MessageModel message: page) {
                        chatMessages.add(new ChatMessage(message, data));
                    }

                    Messages messages = createAndGet(chatId);
                    messages = messages.addInitialPage(chatMessages);

                    this.chatMessages.put(chatId, messages);
                    notifyExternal(chatId);

                    EBus.consume(startLoading);
                });
            } catch (Exception e) {
                Timber.e(e, "%s: there is an error via request for initial page", TAG);

                EBus.consume(startLoading);
                EBus.post(new MessagesErrorLoadingEvent(chatId, e.getLocalizedMessage()));
            }
        });
    }

    /**
     * Works in two stages. A reply placeholder is inserted and published first. Then, after token
     * refresh, the page of older messages for the reply id is fetched. If the reply is found in
     * it, the older and newer pages are merged and a MessageShowReplyEvent follows 500 ms later.
     */
    @Override
    public void requestHistoryForReply(int chatId, boolean isAgent, boolean isGroup, long actualReplyId) {
        try {
            fetchChat(chatId, isAgent, isGroup, (data) -> {
                if (data == null) {
                    return;
                }

                Messages messages = createAndGet(chatId);
                messages = messages.insertReply(actualReplyId, data);
                chatMessages.put(chatId, messages);
                notifyExternal(chatId);

                restNetwork.refreshTokenIfNeeded(() -> {
                    ApiMessage api = new ApiMessage(chatId);

                    ChatMessage replyMessage = null;

                    List<MessageModel> oldestPage = isGroup || isAgent ? api.ListForGroup(0) : api
                            .oldestPage(actualReplyId);

                    ArrayList<ChatMessage> oldestChatMessages = new ArrayList<>(oldestPage.size());
                    for (MessageModel model: oldestPage) {
                        ChatMessage message = new ChatMessage(model, data);
                        oldestChatMessages.add(new ChatMessage(model, data));
                        // getId() is an int compared with the long reply id, so it is widened to
                        // long before the comparison.
                        if (message.getId() == actualReplyId) {
                            replyMessage = message;
                        }
                    }

                    // If the reply is not in the fetched page, only the placeholder from the first
                    // stage stays in the container.
                    if (replyMessage != null) {
                        Messages localMessages = createAndGet(chatId);

                        localMessages = localMessages.addOldestPage(actualReplyId, oldestChatMessages);

                        // The newer page is requested with the chat taken from the found reply
                        // message and with the reply id as its cursor.
                        List<MessageModel> latestPage = isGroup || isAgent ? api.ListForGroup(0) : api
                                .latestPage(replyMessage.chat, actualReplyId);

                        ArrayList<ChatMessage> latestChatMessages = new ArrayList<>(latestPage.size());
                        for (MessageModel model: latestPage) {
                            latestChatMessages.add(new ChatMessage(model, data));
                        }

                        localMessages = localMessages.addLatestPage(actualReplyId, latestChatMessages);

                        this.chatMessages.put(chatId, localMessages);
                        notifyExternal(chatId);

                        // The event is scheduled after the notifyExternal above, so it follows the
                        // publish of the merged pages.
                        poolManager.schedule(() -> {
                            EBus.post(new MessageShowReplyEvent((int) actualReplyId));
                        }, 500, TimeUnit.MILLISECONDS);
                    }
                });
            });
        } catch (Exception e) {
            Timber.e(e, "%s: there is an error via request for message history", TAG);
            EBus.post(new MessagesErrorLoadingEvent(chatId, e.getLocalizedMessage()));
        }
    }

    /**
     * Loads the page older than the current oldest message, using the container's own oldest id as
     * the cursor.
     */
    @Override
    public void requestOldestPage(int chatId, boolean isAgent, boolean isGroup) {
        restNetwork.refreshTokenIfNeeded(() -> {
            try {
                Messages messages = createAndGet(chatId);
                long oldestMessageId = messages.getOldestMsgId();
                if (oldestMessageId == 0) {
                    // No messages for chat yet
                    return;
                }

                ApiMessage api = new ApiMessage(chatId);
                // Group and agent chats ignore the cursor and always request ListForGroup(0).
                List<MessageModel> page = isGroup || isAgent ? api.ListForGroup(0) : api
                        .oldestPage(oldestMessageId);

                fetchChat(chatId, isAgent, isGroup, (data) -> {
                    ArrayList<ChatMessage> chatMessages = new ArrayList<>(page.size());
                    for (MessageModel message: page) {
                        chatMessages.add(new ChatMessage(message, data));
                    }

                    // The page is merged into the current container, read after the network request.
                    Messages updated = createAndGet(chatId).addOldestPage(oldestMessageId, chatMessages);

                    this.chatMessages.put(chatId, updated);
                    notifyExternal(chatId);
                });
            } catch (Exception e) {
                Timber.e(e, "%s: there is an error via request for oldest page", TAG);
                EBus.post(new MessagesErrorLoadingEvent(chatId, e.getLocalizedMessage()));
            }
        });
    }

    /**
     * Same as the other overload, but the cursor comes from the caller and there is no empty-chat
     * check, so a historyId of 0 is still sent.
     */
    @Override
    public void requestOldestPage(int chatId, boolean isAgent, boolean isGroup, long historyId) {
        restNetwork.refreshTokenIfNeeded(() -> {
            try {

                ApiMessage api = new ApiMessage(chatId);
                List<MessageModel> page = isGroup || isAgent ? api.ListForGroup(0) : api
                        .oldestPage(historyId);

                fetchChat(chatId, isAgent, isGroup, (data) -> {
                    ArrayList<ChatMessage> chatMessages = new ArrayList<>(page.size());
                    for (MessageModel message: page) {
                        chatMessages.add(new ChatMessage(message, data));
                    }

                    Messages messages = createAndGet(chatId);
                    messages = messages.addOldestPage(historyId, chatMessages);

                    this.chatMessages.put(chatId, messages);
                    notifyExternal(chatId);
                });
            } catch (Exception e) {
                Timber.e(e, "%s: there is an error via request for oldest page for message", TAG);
                EBus.post(new MessagesErrorLoadingEvent(chatId, e.getLocalizedMessage()));
            }
        });
    }

    //region Socket message handlers


    /**
     * Обработчик для всех прийхдящих событий из сокета. В зависимости от типа {@link Message} будет
     * производится его обработка и реортинг во внешние компненты через методы {@link
     * #notifyExternal(int)}, в зависимости какой компонет работает с данным классом.
     *
     * @param messageClass Класс прийшешего события
     * @param message      Само сообщение
     */
    public void onMessage(Class messageClass, Object message) {
        // getMethod finds only public methods whose parameter is exactly messageClass, so handlers
        // must stay public. Exceptions thrown by a handler arrive wrapped in
        // InvocationTargetException and are only logged, as is a class with no matching overload.
        try {
            MessageProvider.class.getMethod("onMessage", messageClass).invoke(this, message);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Timber.e(e, "%s: there is an error via handling socket message", TAG);
        }
    }

    /**
     * A client_message is always merged as a non-group message.
     */
    public void onMessage(client_message message) throws IOException {
        ChatMessage mes = new ChatMessage(message);

        innerAddChatMessageSync(mes, false);
    }

    /**
     * Null is_group and is_team flags count as false. is_team is passed as fetchChat's agent flag.
     * The merge step then calls fetchChat again, which finds the now cached chat.
     */
    public void onMessage(final chat_message message) throws Exception {
        boolean isGroup = message.params.is_group != null && message.params.is_group;
        boolean isTeam = message.params.is_team != null && message.params.is_team;

        fetchChat(message.params.chat_id, isTeam, isGroup, (data) -> {
            ChatMessage chatMessage = new ChatMessage(message.params, data);
            innerAddChatMessageSync(chatMessage, isGroup);
        });
    }

    /**
     * Takes the same path as a new message; the duplicate check in innerAddChatMessageSync turns
     * it into a replacement of the stored row.
     */
    public void onMessage(chat_message_update message) throws Exception {
        boolean isGroup = message.params.is_group != null && message.params.is_group;
        boolean isTeam = message.params.is_team != null && message.params.is_team;

        fetchChat(message.params.chat_id, isTeam, isGroup, (data) -> {
            ChatMessage chatMessage = new ChatMessage(message.params, data);
            innerAddChatMessageSync(chatMessage, isGroup);
        });
    }

    /**
     * If the agent cancelled the transfer themselves (the flag set by cancelTransfer), the flag is
     * only reset and no failure line is added. Otherwise a rejection message is added. In both
     * cases the transfer target is cleared and the chat is published.
     */
    public void onMessage(transfer_fail message) throws IOException {
        IChatData chat = chatProvider.getChat(message.chat_id);
        if (chat == null) {
            return;
        }

        if (chat.isTransferCancel()) {
            chat.setCancelTransfer(false);
        } else {
            addTransferCancelMessage(chat, message.agent_id);
        }
        chat.setTransferTo(null);
        notifyExternal(message.chat_id);
    }

    /**
     * Drops the cached messages, LiveData, draft text and draft file for the removed chat. Any
     * exception is logged so the socket dispatcher is not interrupted.
     */
    public void onMessage(chat_removed message) {
        try {
            int chatId = message.params.chat_id;
            chatMessages.remove(chatId);
            chatMessagesLive.remove(chatId);

            inputMessageRepository.onChatRemoved(chatId);
            mediaUploadProvider.saveDraftFile(chatId, null);
        } catch (Exception e) {
            Timber.e(e, "%s: there is an error via handling chat_removed message", TAG);
        }
    }

    /**
     * Re-posts the read notice on the event bus for its subscribers; this class keeps no read
     * state.
     */
    public void onMessage(ReadMessage readMessage) {
        EBus.post(readMessage);
    }

    /**
     * Extra channel details are attached only when both channel_type and widget_id are present;
     * otherwise null goes to the container. The status string is mapped through forStringValue.
     */
    public void onMessage(message_state messageState) {
        Timber.d("%s: try to handle message_state message", TAG);
        MessageStatus messageStatus = null;

        if (messageState.channel_type != null && messageState.widget_id != null) {
            messageStatus = new MessageStatus();
            messageStatus.setChannelType(messageState.channel_type);
            messageStatus.setWidgetId(messageState.widget_id);
            messageStatus.setStatus(messageState.status);
        }

        Messages messages = createAndGet(messageState.chat_id);
        messages = messages
                .updateMessageStatus(messageState.msg_id, MessageStatusType
                        .forStringValue(messageState.status), messageStatus);

        chatMessages.put(messageState.chat_id, messages);
        notifyExternal(messageState.chat_id);
    }
    // endregion

    @Override
    public List<Class> getSubscribeClassList() {
        // Returns the live list filled in the constructor, not a copy.
        return socketMessageList;
    }

    @Override
    public void onLogout() {
        // Logout empties every in-memory store through clear().
        clear();
    }

    /**
     * Runs on a background thread. Only a reconnect that reached END with the connection alive
     * schedules a queue pass, 5 seconds later.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectivityStatusChanged(ReconnectEvent event) {
        if (event.getState() == Secure.State.END && connectivityProvider.isConnectionAlive()) {
            poolManager.schedule(this::checkAndSend, 5, TimeUnit.SECONDS);
        }
    }

    //region Transfer operation
    /**
     * Перевод по одному пользователю.
     *
     * @param chatId        Идентификатор чата
     * @param operatorId    на кого переводим
     * @param clientId      Идентификатор клиента
     * @param isJoin        является ли операция инвайтом в чат
     * @param mesageContent сопроводительное сообщение
     */
    @Override
    public void transferChat(int chatId,
            int operatorId,
            int clientId,
            boolean isJoin,
            String mesageContent) {
        // The transfer request is sent before the chat lookup, so it goes out even when the chat
        // is unknown; local transfer state is set only for a known chat.
        Timber.i("%s: transfer chat[%d] with client [%d] to [%d] with %s: %s", TAG, chatId, operatorId, clientId, isJoin, mesageContent);

        networkProvider.sendTransfer(chatId, operatorId, clientId, isJoin, mesageContent);

        IChatData chat = chatProvider.getChat(chatId);
        if (chat != null) {
            chat.setTransferTo(operatorId);
            chat.setTransferMessage(mesageContent);
            chat.setIsJoin(isJoin);
            notifyExternal(chatId);
        } else {
            Timber.e("%s: error local transfer - chat not found", TAG);
        }

    }

    /**
     * Перевод в группу или на агента.
     *
     * @param chatId      Идентификатор чата
     * @param clientId    Идентификатор клиента
     * @param departmentId   идентификатор группы или агента
     * @param isGroup     является ли перевод переводом в группу
     * @param comment     комментарий к переводу
     */
    @Override
    public void transferChatTo(int chatId,
            int clientId,
            int departmentId,
            boolean isGroup,
            String comment) {
        // Only records the transfer locally: target, group flag, comment, and join set to false,
        // then publishes the chat.
        if (isGroup) {
            Timber.i("%s: transfer chat[%d] to group[%d] with comment=%s", TAG, chatId, departmentId, comment);
        } else {
            Timber.i("%s: transfer chat[%d] to agent[%d] with comment=%s", TAG, chatId, departmentId, comment);
        }

        IChatData chat = chatProvider.getChat(chatId);
        if (chat != null) {
            chat.setTransferTo(departmentId);
            chat.setTransferToGroup(isGroup);
            chat.setTransferMessage(comment);
            chat.setIsJoin(false);
            notifyExternal(chatId);
        } else {
            Timber.e("%s: Can not transfer chat, it not found", TAG);
        }
    }


    /**
     * Отмена перевода
     *
     * @param chatId   Идентификатор чата
     * @param clientId Идентификатор клиента
     */
    @Override
    public void cancelTransfer(int chatId, int clientId) {
        // The telemetry event is chosen by isJoin, invite cancel or transfer cancel. The cancel
        // flag set here is what onMessage(transfer_fail) checks to skip the rejection line.
        IChatData chat = chatProvider.getChat(chatId);
        if (chat != null) {
            Announcement.TelemetryEvent announcement =
                    chat.isJoin() ? Announcement.INVITE_CANCEL : Announcement.TRANSFER_CANCEL;
            Herald.announce(announcement);

            chat.setCancelTransfer(true);
            chat.setTransferTo(null);

            notifyExternal(chatId);
        }

        // The cancel request is sent even when the chat is not known locally.
        networkProvider.sendCancelTransfer(chatId, clientId);
    }
    //endregion

    @Override
    public ChatMessage getTakenMessage(Integer chatId) {
        // Returns null unless the chat's removed params name a non-zero agent, who becomes the
        // source and sender of the synthetic message.
        IChatData chat = chatProvider.getChat(chatId);
        if (chat != null && chat.getRemovedParams() != null && chat.getRemovedParams()
                .getAgentId() != 0) {
            ChatMessage messageCarrier = new ChatMessage();
            messageCarrier.setType(ChatMessage.MSG_TAKEN);
            messageCarrier.chat = chat.getId();
            messageCarrier.setSourceId(chat.getRemovedParams().getAgentId());
            messageCarrier.setSource(MessageSource.AGENT.getType());
            messageCarrier.sender_agent = chat.getRemovedParams().getAgentId();
            messageCarrier.setId(Integer.MAX_VALUE - 2);
            return messageCarrier;
        }

        return null;
    }

    @Override
    public ChatMessage getTransferToUsMessage(Integer chatId) {
        // The assistant flag comes from the current agent's attendee entry and stays false if no
        // entry matches. The text is the comment stored for this agent, and the inviter is used as
        // both source and sender.
        IChatData chat = chatProvider.getChat(chatId);
        int agentId = JivoApplication.getAgentId();
        boolean assistant = false;
        for (chat.attendee att: chat.getAttendees()) {
            if (att.agent_id == agentId) {
                assistant = att.assistant;
                break;
            }
        }
        String comment = chat.getComments().get(agentId);

        ChatMessage messageCarrier = new ChatMessage();
        messageCarrier.setType(ChatMessage.MSG_TRANSFER_TOUS);
        messageCarrier.chat = chat.getId();
        messageCarrier.text = comment;
        messageCarrier.setSourceId(chat.getInviter(agentId));
        messageCarrier.setSource(MessageSource.AGENT.getType());
        messageCarrier.sender_agent = chat.getInviter(agentId);
        messageCarrier.setId(Integer.MAX_VALUE - 1);
        MessageModel.MessageBody body = new MessageModel.MessageBody();
        body.assistant = assistant;
        messageCarrier.setBody(body);
        return messageCarrier;
    }

    @Override
    public ChatMessage getTransferFromUsMessage(Integer chatId) {
        // A group transfer sets the group as target with assistant false. An agent transfer looks
        // up the operator, marks the message as going to another agent, and takes the assistant
        // flag from isJoin.
        IChatData chat = chatProvider.getChat(chatId);
        int agentId = JivoApplication.getAgentId();
        ChatMessage messageCarrier = new ChatMessage();
        messageCarrier.setType(ChatMessage.MSG_TRANSFER_FROMUS);
        messageCarrier.chat = chat.getId();
        messageCarrier.text = chat.getTransferMessage();
        messageCarrier.setId(Integer.MAX_VALUE - 3);
        messageCarrier.setCreatedTs((int) (new Date().getTime() / 1000));
        messageCarrier.setReceiverId(chat.getClient());
        if (chat.getTransferToGroup()) {
            messageCarrier.setToOtherAgent(false);
            messageCarrier.transferGroup = chat.getTransferTo();
            MessageModel.MessageBody body = new MessageModel.MessageBody();
            body.assistant = false;
            messageCarrier.setBody(body);
        } else {
            IOperatorInfo operator = userProvider.getAgent(chat.getTransferTo());
            messageCarrier.setToOtherAgent(true);
            messageCarrier.setFromId(agentId);
            messageCarrier.transferAgent = operator.getId();
            messageCarrier.setSourceId(agentId);
            messageCarrier.setSource(MessageSource.AGENT.getType());

            MessageModel.MessageBody body = new MessageModel.MessageBody();
            body.assistant = chat.isJoin();
            messageCarrier.setBody(body);
        }
        return messageCarrier;
    }

    /**
     * Adds a local rejection line to the container without publishing it; the transfer_fail
     * handler calls notifyExternal right after.
     */
    private void addTransferCancelMessage(IChatData chat, int agentId) {
        int chatId = chat.getId();
        Messages container = createAndGet(chatId);
        // The new id is one above the newest message, for example newest 41 gives 42; an empty
        // chat gives 0.
        int newMessageId = container.getMessages().isEmpty() ? 0 : container.getMessages()
                .get(0).getId() + 1;
        ChatMessage messageCarrier = new ChatMessage();
        messageCarrier.setId(newMessageId);
        messageCarrier.time = (int) (new Date().getTime() / 1000);
        messageCarrier.sender_agent = agentId;
        messageCarrier.text = JivoApplication.get()
                .getString(R.string.Chat_System_Transfer_Failed_RejectByAgent);
        // The resource string is used as a format pattern and filled with the rejecting agent's
        // name.
        messageCarrier.text = String.format(messageCarrier.text, userProvider
                .getAgent(agentId).getName());
        container = container.addMessage(messageCarrier);
        chatMessages.put(chatId, container);
    }
}

package com.fensanix.agentapp.app.provider;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.Transfer;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.cancel_transfer;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.SendMessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message_update;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.model.MessageData;
import com.fensanix.agentapp.app.multidevices.ReadMessageNew;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListenerAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Sends the agent's frames over the shared ApiSocket. The send calls return the private id the
 * server's reply carries, so a caller can wait for it with subscribeToRpc.
 */
public class SocketNetworkProvider implements INetworkProvider {

    private static final String TAG = SocketNetworkProvider.class.getSimpleName();

    private final IPoolManager poolManager;
    private final Gson gson;
    /** The waiters of the frames post sent, until subscribeToRpc takes them. */
    private final Map<String, RpcWaiter<?>> waiters = new ConcurrentHashMap<>();

    public SocketNetworkProvider(IPoolManager poolManager, Gson gson) {
        this.poolManager = poolManager;
        this.gson = gson;
    }

    /**
     * clientSources is the text and msgId the SMS widget id; text is the phone.
     */
    @Override
    public String sendSMS(long chatId, long clientId, String clientSources, Long msgId, String text) {
        return post(MessageData.Factory.sms(chatId, clientId, clientSources, msgId, text));
    }

    /**
     * clientSourceClientId is the text and msgId the WhatsApp widget id; text is the phone.
     */
    @Override
    public String sendWhatsApp(long chatId, long clientId, String clientSourceClientId, Long msgId, String text) {
        return post(MessageData.Factory.whatsapp(chatId, clientId, clientSourceClientId, msgId, text));
    }

    /**
     * msgId is the WhatsApp widget id and clientSourceClientId the phone.
     */
    @Override
    public String sendWhatsAppFile(long chatId, long clientId, Long msgId, String clientSourceClientId, MessageModel.MessageMedia media) {
        return post(MessageData.Factory.whatsAppFile(chatId, clientId, msgId, clientSourceClientId, media));
    }

    /**
     * emailExtId is the message text, which a file message does not carry; emailExtBody and
     * emailExtSubject are the from and to addresses.
     */
    @Override
    public String sendEmailFile(long chatId, long clientId, String emailExtId, String emailExtBody,
                                String emailExtSubject, MessageModel.MessageMedia media) {
        return post(MessageData.Factory.emailFile(chatId, clientId, emailExtBody, emailExtSubject, media));
    }

    /**
     * verified marks the file as a comment, seen only by agents.
     */
    @Override
    public String sendFile(long chatId, long clientId, MessageModel.MessageMedia media, boolean verified) {
        MessageData data = verified
                ? MessageData.Factory.commentFile(chatId, clientId, media)
                : MessageData.Factory.file(chatId, clientId, media);
        return post(data);
    }

    @Override
    public void send(Object o) {
        if (!ApiSocket.postMessage(o)) {
            Timber.w("%s: no socket to send %s", TAG, o.getClass().getSimpleName());
        }
    }

    @Override
    public String sendMessageToUser(IMessage message) {
        return post(MessageData.Factory.message(message.getChatId(), (long) message.getSourceId(),
                message.getMessage(), message.getRepliedMsgId()));
    }

    /**
     * Goes out as a send_message request; the server answers with a message_state_group frame
     * whose id is the returned value.
     */
    @Override
    public String sendMessageToOtherAgent(IMessage message) {
        MessageModel model = new MessageModel(message.getMessage(), message.getChatId());
        model.media = message.getMedia();
        SendMessageModel request = new SendMessageModel(model);
        model.private_id = request.id;
        waitForReply(request.id);
        send(request);
        return request.id;
    }

    @Override
    public String sendCommentToChat(IMessage message) {
        chat_message frame = chat_message.comment(message);
        waitForReply(frame.params.private_id);
        send(frame);
        return frame.params.private_id;
    }

    @Override
    public void sendMessageDelete(int chatId, int messageId) {
        chat_message_update frame = new chat_message_update();
        frame.params.chat_id = chatId;
        frame.params.msg_id = messageId;
        frame.params.deleted = true;
        send(frame);
    }

    /**
     * agentId is the chat's client id and disableNotify whether the agent is invited to assist
     * rather than given the chat.
     */
    @Override
    public void sendTransfer(int chatId, int toAgentId, int agentId, boolean disableNotify, String message) {
        send(new Transfer(agentId, chatId, toAgentId, message, disableNotify));
    }

    /**
     * newState is the chat's client id, the only value the frame carries.
     */
    @Override
    public void sendCancelTransfer(int chatId, int newState) {
        send(new cancel_transfer(newState));
    }

    /**
     * The server keeps the message's type, so type is not sent.
     */
    @Override
    public void sendMessageEdit(int chatId, int messageId, Integer type, String message) {
        chat_message_update frame = new chat_message_update();
        frame.params.chat_id = chatId;
        frame.params.msg_id = messageId;
        frame.params.text = message;
        send(frame);
    }

    /**
     * isWebMsg sends the text as a comment; msgId is the id of the message replied to, or null.
     */
    @Override
    public String sendMessage(long chatId, long clientId, String text, boolean isWebMsg, Long msgId) {
        MessageData data = isWebMsg
                ? MessageData.Factory.comment(chatId, clientId, text)
                : MessageData.Factory.message(chatId, clientId, text, msgId);
        return post(data);
    }

    /**
     * subject and sources are the from and to addresses.
     */
    @Override
    public String sendEmail(long chatId, long clientId, String text, String subject, String sources) {
        return post(MessageData.Factory.email(chatId, clientId, text, subject, sources));
    }

    /**
     * messageId is the chat's client id and previousMessage the newest message read.
     */
    @Override
    public void sendMessageRead(int chatId, int messageId, int previousMessage) {
        send(new ReadMessageNew(chatId, messageId, Collections.singletonList(previousMessage)));
    }

    /**
     * The listener is called once: with the first frame routed to key, parsed as clazz, or with
     * null when the frame does not parse or the socket is gone before it arrives.
     */
    @Override
    public <T> void subscribeToRpc(String key, Class<T> clazz, RpcResponse<T> responseListener) {
        // A frame this provider posted has been waited for since before it went out: its reply
        // may come before this call.
        @SuppressWarnings("unchecked")
        RpcWaiter<T> waiter = (RpcWaiter<T>) waiters.remove(key);
        if (waiter == null) {
            waiter = listen(key);
        }
        if (waiter == null) {
            poolManager.execute(() -> responseListener.onMessage(null));
            return;
        }
        waiter.answer(clazz, responseListener);
    }

    /**
     * Starts waiting for the reply routed to key, or returns null when there is no socket.
     */
    private <T> RpcWaiter<T> listen(String key) {
        final ApiSocket socket;
        try {
            socket = ApiSocket.isActive() ? ApiSocket.getInstance() : null;
        } catch (Exception e) {
            Timber.e(e, "%s: can not subscribe to %s", TAG, key);
            return null;
        }
        if (socket == null) {
            return null;
        }

        RpcWaiter<T> waiter = new RpcWaiter<>(socket, key);
        socket.addSocketMessageListener(key, waiter);
        socket.addSocketStatusListener(waiter);
        return waiter;
    }

    /**
     * Posts the message frame and returns its private id, also when there was no socket to take
     * it: the reply then never comes and subscribeToRpc reports the failure. The reply is waited
     * for from before the frame goes out, so one that comes before subscribeToRpc is kept for it.
     */
    private String post(MessageData data) {
        waitForReply(data.getPrivateId());
        send(data);
        return data.getPrivateId();
    }

    /**
     * Called before the frame whose reply is routed to key goes out; subscribeToRpc takes the
     * waiter.
     */
    private void waitForReply(String key) {
        RpcWaiter<Object> waiter = listen(key);
        if (waiter != null) {
            waiters.put(key, waiter);
        }
    }

    /**
     * Waits for one reply routed to key, or for the socket to go away, whichever comes first, and
     * hands it to the listener that answer gives, before or after it comes.
     */
    private class RpcWaiter<T> extends ApiSocketStatusListenerAdapter implements ApiSocket.MessageListener {
        private final ApiSocket socket;
        private final String key;
        private Class<T> clazz;
        private RpcResponse<T> responseListener;
        private final AtomicBoolean done = new AtomicBoolean(false);
        private boolean arrived;
        private String message;

        RpcWaiter(ApiSocket socket, String key) {
            this.socket = socket;
            this.key = key;
        }

        @Override
        public void onSocketMessage(String message) {
            finish(message);
        }

        @Override
        public void onSocketDisconnected(ApiSocketStatus status) {
            finish(null);
        }

        @Override
        public void onSocketFailed(ApiSocketStatus status) {
            finish(null);
        }

        void answer(Class<T> clazz, RpcResponse<T> responseListener) {
            synchronized (this) {
                this.clazz = clazz;
                this.responseListener = responseListener;
                if (!arrived) {
                    return;
                }
            }
            poolManager.execute(this::respond);
        }

        // Runs off the socket's own loops, which are still iterating the listeners removed here.
        private void finish(String message) {
            if (!done.compareAndSet(false, true)) {
                return;
            }
            poolManager.execute(() -> {
                socket.removeSocketMessageListener(this);
                socket.removeSocketStatusListener(this);
                synchronized (this) {
                    this.message = message;
                    arrived = true;
                    if (responseListener == null) {
                        return;
                    }
                }
                respond();
            });
        }

        private void respond() {
            T response = null;
            if (message != null) {
                try {
                    response = gson.fromJson(message, clazz);
                } catch (Exception e) {
                    Timber.e(e, "%s: can not parse reply to %s", TAG, key);
                }
            }
            responseListener.onMessage(response);
        }
    }
}

/*
 * Runs one signaling session over a transport picked by GWConnector and adds a sequenced,
 * acknowledged message layer on top of it. Outgoing payloads are wrapped in numbered REC_msg
 * envelopes and kept in a seq-ordered queue until the server acks them. Incoming envelopes advance
 * mLastRx, which is acked in batches. Transport callbacks and timers post their work to the shared
 * executor, which mutates the fields declared below. A fresh connection waits for the server's
 * _lastrx, optionally runs a dummy peer connection check, and is reported open once the connect
 * exchange finishes. When the transport drops, GWReconnector may restore the session, and the
 * _lastrx exchange then decides which queued messages are resent.
 */
package com.melbevex.sdk.internal.signaling.connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SupportedFeatures;
import com.melbevex.sdk.internal.call.ISdpCreateObserver;
import com.melbevex.sdk.internal.call.ISdpSetObserver;
import com.melbevex.sdk.internal.call.PCAudioParameters;
import com.melbevex.sdk.internal.call.PCFactoryWrapper;
import com.melbevex.sdk.internal.call.PCStream;
import com.melbevex.sdk.internal.proto.M___confirmPC;
import com.melbevex.sdk.internal.proto.M___connectionFailed;
import com.melbevex.sdk.internal.proto.M___connectionSuccessful;
import com.melbevex.sdk.internal.proto.M___createConnection;
import com.melbevex.sdk.internal.proto.M___createPC;
import com.melbevex.sdk.internal.proto.M___destroyPC;
import com.melbevex.sdk.internal.proto.M___muteLocal;
import com.melbevex.sdk.internal.proto.M__ping;
import com.melbevex.sdk.internal.proto.M__pong;
import com.melbevex.sdk.internal.proto.M_login;
import com.melbevex.sdk.internal.proto.M_loginSuccessful;
import com.melbevex.sdk.internal.proto.M_refreshOauthToken;
import com.melbevex.sdk.internal.proto.M_refreshOauthTokenSuccessful;
import com.melbevex.sdk.internal.proto.REC_ack;
import com.melbevex.sdk.internal.proto.REC_close;
import com.melbevex.sdk.internal.proto.REC_error;
import com.melbevex.sdk.internal.proto.REC_id;
import com.melbevex.sdk.internal.proto.REC_lastrx;
import com.melbevex.sdk.internal.proto.REC_msg;
import com.melbevex.sdk.internal.proto.Utils;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageAuth;
import com.melbevex.sdk.internal.proto.WSMessageCall;
import com.melbevex.sdk.internal.proto.WSMessageChat;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;
import com.melbevex.sdk.internal.proto.WSMessageConnect;
import com.melbevex.sdk.internal.proto.WSMessagePush;
import com.melbevex.sdk.internal.proto.WSReconnectMessage;
import com.melbevex.sdk.internal.signaling.ConnectionState;
import com.melbevex.sdk.internal.signaling.IConnection;
import com.melbevex.sdk.internal.signaling.IConnectionListener;
import com.melbevex.sdk.internal.signaling.IConnectorResult;
import com.melbevex.sdk.internal.signaling.IReconnectCheck;
import com.melbevex.sdk.internal.signaling.transport.ITransport;
import com.melbevex.sdk.internal.signaling.transport.ITransportListener;
import com.melbevex.sdk.internal.signaling.transport.ITransportMessageListener;
import com.melbevex.sdk.internal.utils.MelbeVexUtils;
import com.melbevex.webrtc.PeerConnection;
import com.melbevex.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents connection to real Melbevex Signaling server
 */
@SuppressWarnings("FieldCanBeLocal")
public class GWConnection implements IConnection, IConnectorResult, ITransportListener, ITransportMessageListener {

    /**
     * Seq of the most recent incoming REC_msg. It is sent back in _lastrx and in periodic acks.
     */
    private int mLastRx = 0;
    /**
     * Highest incoming seq already acked to the server. The batch-ack task compares it with
     * mLastRx so that it sends only when new messages have arrived.
     */
    private int mLastRxAck = 0;
    /**
     * Highest of our own seqs that the server has confirmed, either through _lastrx or through an
     * ack. Queue entries at or below it are dropped.
     */
    private int mRemoteLastRx = 0;
    /**
     * Seq for the next outgoing REC_msg. It starts at 1 and grows after every sendMessage call,
     * even when nothing was actually sent.
     */
    private int mOutgoingMessageSeq = 1;

    /**
     * Diagnostic timestamps in ms for acks. Keys are "o:<seq>" for acks we send and "i:<seq>" for
     * acks we receive. Insertion order is kept so the periodic dump reads chronologically.
     */
    private final Map<String, Long> mAckTimestamps = new LinkedHashMap<>();
    /**
     * Orders messages by ascending seq, so peek and poll always return the oldest unconfirmed
     * message.
     */
    private final Comparator<REC_msg> mMessageComparator = (message, t1) -> message.seq - t1.seq;
    /**
     * Every REC_msg built by sendMessage, pings included, stays here until an ack or _lastrx with
     * an equal or higher seq removes it. This is what allows resending after a reconnect.
     */
    private final Queue<REC_msg> mOutgoingMessageQueue = new PriorityQueue<>(11, mMessageComparator); // default capacity is 11

    private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;

    private IReconnectCheck mReconnectCheck;
    private boolean mIsHuawei;

    private final ScheduledExecutorService mExecutor;
    private ScheduledFuture<?> mPingFuture;
    private ScheduledFuture<?> mPongFuture;
    private ScheduledFuture<?> mLastAckFuture;
    private ScheduledFuture<?> mLastRxAckFuture;
    private ScheduledFuture<?> mAckLogFuture;
    private ScheduledFuture<?> mOpenTimeout;

    private final Gson mGson;
    private PCFactoryWrapper mPCFactoryWrapper;

    private GWConnector mGWConnector;
    private GWReconnector mReconnector;
    private GWConnectivityCheck mGWConnectivityCheck;
    private ITransport mTransport;
    private IConnectionListener mListener;

    /**
     * Chosen in openConnection. It selects the client role and decides whether a fresh connection
     * must pass the dummy peer connection check before it counts as open.
     */
    private boolean mConnectivityCheck;
    /**
     * False until the server's _lastrx has been handled on the current transport. While false,
     * sendMessage only queues messages, and queued messages are sent again only by the reconnect
     * branch of handleLastRxMessage.
     */
    private boolean mReadyForMessages;

    /**
     * The executor must be the same one that the connector, the reconnector and all posted
     * handlers use. Every state change is made through it, except in closeConnection and
     * sendMessage, which run on the caller's thread.
     */
    public GWConnection(ScheduledExecutorService executor) {
        mExecutor = executor;
        mGWConnector = new GWConnector(mExecutor);
        // The registered factories let fromJson pick a concrete message subclass per family.
        // decodeWSMessage depends on this to tell the call, auth, push, reconnect and connect
        // payloads apart.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapterFactory(Utils.messageAuthTypeFactory)
                .registerTypeAdapterFactory(Utils.messageCallTypeFactory)
                .registerTypeAdapterFactory(Utils.messagePushTypeFactory)
                .registerTypeAdapterFactory(Utils.messageReconnectTypeFactory)
                .registerTypeAdapterFactory(Utils.messageConnectTypeFactory)
                .create();
    }

    public void setConnectionListener(IConnectionListener listener) {
        mListener = listener;
    }

    /**
     * The request is posted to the executor and ignored unless the state is DISCONNECTED. The
     * outcome arrives later through onTransportConnected or onTransportConnectFail, and finally
     * through the listener as opened or closed.
     */
    public void openConnection(boolean connectivityCheck, List<String> serverList, boolean isHuawei) {
        mExecutor.execute(() -> {
            Logger.i(gwConInfo() + "openConnection");
            if (mConnectionState != ConnectionState.DISCONNECTED) {
                Logger.e(gwConInfo() + "connection is already opened.");
                return;
            }
            // This 40 s guard covers the whole open sequence, including the connectivity check. It
            // is cancelled by connectionEstablished, connectionFailed, onTransportConnectFail,
            // closeConnection and the close branch of onClose.
            mOpenTimeout = mExecutor.schedule(() -> {
                Logger.e("GWConnection: open connection timeout");
                cleanup(true);
                if (mListener != null) {
                    mListener.onConnectionClosed(GWConnection.this, "timeout");
                }
            }, 40000, TimeUnit.MILLISECONDS);

            // Setting CONNECTING here makes handleMsgMessage route the next payloads to the
            // connect handshake and not to the listener.
            mConnectionState = ConnectionState.CONNECTING;
            mConnectivityCheck = connectivityCheck;
            mIsHuawei = isHuawei;
            long supportedFeatures = supportedFeatures();
            // The connector calls this object back through IConnectorResult when a transport is
            // connected or every attempt has failed.
            mGWConnector.start(serverList, clientRole(), isHuawei, supportedFeatures, this);
        });
    }

    /**
     * cleanup(false) keeps the transport attached so the close handshake can still use it. With a
     * transport, the state becomes DISCONNECTING, which stops onClose from reconnecting. A
     * REC_close is then sent and the transport is closed either by the ack or by the 5 s timer.
     * Without a transport, closing is reported at once with a null reason.
     */
    public void closeConnection(boolean closeTransport) {
        Logger.i(gwConInfo() + "closeConnection");
        cleanup(false);
        if (mOpenTimeout != null) {
            mOpenTimeout.cancel(true);
            mOpenTimeout = null;
        }
        if (mTransport != null) {
            mConnectionState = ConnectionState.DISCONNECTING;
            // The close envelope reuses the seq that the next REC_msg would take and is not
            // queued, so it is never resent.
            encodeAndSendMessage(new REC_close(mOutgoingMessageSeq), true);
            waitAckForCloseAndCloseTransport();
            if (closeTransport) {
                // With closeTransport set, the transport is closed right away, without waiting for
                // the server's ack.
                mTransport.close(1000);
            }
        } else {
            if (mListener != null) {
                mListener.onConnectionClosed(GWConnection.this, null);
            }
        }
    }

    @Override
    public boolean sendMessage(WSMessage message) {
        // Chat messages are flattened into event, service, request_uuid and payload keys. Every
        // other message travels as name plus params.
        Map<String, Object> messageMap = new HashMap<>();

        if (message instanceof WSMessageChat) {
            messageMap.put("event", message.messageName);
            WSMessageChat mes = (WSMessageChat) message;
            messageMap.put("service", "chat");
            messageMap.put("request_uuid", mes.request_uuid);
            messageMap.put("payload", mes.payload);
        } else {
            messageMap.put("name", message.messageName);
            messageMap.put("params", message.params);
        }

        // The message is queued before the send attempt, so it can still be resent after a
        // reconnect even if this send fails or the session is not ready yet.
        REC_msg messageToSend = new REC_msg(mOutgoingMessageSeq, messageMap);
        mOutgoingMessageQueue.add(messageToSend);

        String modifiedMessage = getModifiedMessageForLog(message);

        if(mReadyForMessages) {
            // Full JSON logging is skipped for pings and for messages that
            // getModifiedMessageForLog shortens, such as login and token refresh. Those messages
            // get the short form logged below.
            boolean result = encodeAndSendMessage(messageToSend, (modifiedMessage == null) && !(message instanceof M__ping));
            if (modifiedMessage != null) {
                MelbeVexUtils.logLargeString(gwConInfo() + "SEND" + (result? ": " : "(failed): ") + getModifiedMessageForLog(message) + ", seq: " + mOutgoingMessageSeq);
            }
        }

        // Example: if three messages are sent in a row on a new object, they carry seqs 1, 2 and
        // 3, and the counter is left at 4.
        mOutgoingMessageSeq++;

        return false;
    }

    public void setReconnectCheck(IReconnectCheck reconnectCheck) {
        mReconnectCheck = reconnectCheck;
    }

    /**
     * Starts a 5 s fallback that closes the transport if the server never acks our REC_close.
     * handleAckMessage cancels this timer and closes the transport as soon as any ack arrives.
     */
    private void waitAckForCloseAndCloseTransport() {
        Logger.i(gwConInfo() + "waitAckForCloseAndCloseTransport");
        if (mLastAckFuture != null) {
            mLastAckFuture.cancel(true);
            mLastAckFuture = null;
        }
        mLastAckFuture = mExecutor.schedule(() -> {
            final ITransport transport = mTransport;
            if (transport != null) {
                transport.close(1000);
            }
            mLastAckFuture = null;
        }, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns a short log text for login (user name only) and for token refresh. For every other
     * message it returns null, which tells sendMessage to log the full JSON.
     */
    private String getModifiedMessageForLog(WSMessage message) {
        String modifiedMessageForLog = null;
        if (message instanceof M_login) {
            modifiedMessageForLog = "login " + ((M_login) message).user();
        }
        if (message instanceof M_refreshOauthToken) {
            modifiedMessageForLog = "refreshOauthToken";
        }
        return modifiedMessageForLog;
    }

    public void setPCFactoryWrapper(PCFactoryWrapper pcFactoryWrapper) {
        mPCFactoryWrapper = pcFactoryWrapper;
    }

    /**
     * Serializes through the WSReconnectMessage type so the registered adapter writes the
     * envelope. Returns false with no transport or on a serialization error, and otherwise returns
     * the transport's send result.
     */
    private boolean encodeAndSendMessage(WSReconnectMessage messageToSend, boolean shouldLogMessage) {
        if (mTransport == null) {
            Logger.e(gwConInfo() + "encodeAndSendMessage: message is not sent, transport is not connected");
            return false;
        }
        String jsonMessage;
        try {
            jsonMessage = mGson.toJson(messageToSend, WSReconnectMessage.class);
        } catch (JsonParseException e) {
            Logger.e(gwConInfo() + "sendMessage: failed to convert to json");
            return false;
        }
        boolean result = mTransport.sendMessage(jsonMessage);
        if (messageToSend instanceof REC_msg) {
            if (shouldLogMessage) {
                MelbeVexUtils.logLargeString(gwConInfo() + "SEND" + (!result ? "(failed): " : ": ") + jsonMessage);
            }
        } else if (messageToSend instanceof REC_ack) {
            // Outgoing acks are not logged one by one. Only their timestamp is recorded, and the
            // periodic task or cleanup dumps the timestamps.
            mAckTimestamps.put("o:" + ((REC_ack) messageToSend).seq, System.currentTimeMillis());
        } else {
            Logger.i(gwConInfo() + "SEND" + (!result ? "(failed): " : ": ") + jsonMessage);
        }
        return result;
    }

    private void handleLastRxMessage(REC_lastrx recLastRx) {
        // The server's _lastrx is answered with our own mLastRx, so the server can also tell which
        // of its messages to resend.
        encodeAndSendMessage(new REC_lastrx(mLastRx), true);

        // Any seq the server reports is stored, so the zero check below separates a fresh session
        // from a resumed one.
        mRemoteLastRx = recLastRx.seq;

        // the connectivity check is started only on a fresh connection (_lastrx seq number is 0)
        if (mConnectionState == ConnectionState.CONNECTING && mRemoteLastRx == 0 && mConnectivityCheck) {
            mGWConnectivityCheck = new GWConnectivityCheck();
            mGWConnectivityCheck.configure();
        }

        // The resume path restarts the keepalive, because onClose cancelled the ping task. It then
        // trims the queue of confirmed messages, resends the rest and tells the listener the
        // session is back.
        if (mConnectionState == ConnectionState.RECONNECTING) {
            mConnectionState = ConnectionState.CONNECTED;
            sendPing();

            // Drops confirmed messages from the head of the queue. Example: the queue holds 3, 4,
            // 5 and 6 and the server reports 4. Then 3 is removed, 4 is removed and the loop stops
            // on the equality check. A head above mRemoteLastRx ends the loop at once.
            boolean hasUnconfirmedMessages = true;
            while (hasUnconfirmedMessages) {
                REC_msg message = mOutgoingMessageQueue.peek();
                if (message == null) {
                    // queue is empty
                    break;
                }
                if (message.seq > mRemoteLastRx) {
                    Logger.i(gwConInfo() + "handleLastRxMessage: all messages are unconfirmed, resend them");
                    hasUnconfirmedMessages = false;
                }
                if (message.seq <= mRemoteLastRx) {
                    mOutgoingMessageQueue.remove(message);
                    Logger.i(gwConInfo() + "handleLastRxMessage: removed message with seq " + message.seq + " from messageQueue, mRemoteLastRx: " + mRemoteLastRx);
                }
                if (message.seq == mRemoteLastRx) {
                    Logger.i(gwConInfo() + "handleLastRxMessage: removed all confirmed messages from queue");
                    hasUnconfirmedMessages = false;
                }
            }

            // Resends every message the server has not seen, in seq order. Resent messages are
            // taken off the queue and put back afterwards, so they stay until confirmed.
            // In the example above, 5 and 6 are sent again.
            List<REC_msg> messagesToRevert = new ArrayList<>();
            while (true) {
                REC_msg message = mOutgoingMessageQueue.poll();
                if(message == null) {
                    break;
                }
                if(message.seq > mRemoteLastRx) {
                    encodeAndSendMessage(message, false);
                    messagesToRevert.add(message);
                    Logger.i(gwConInfo() + "handleLastRxMessage: resending message with seq " + message.seq + ", mRemoteLastRx: " + mRemoteLastRx);
                } else {
                    if (!messagesToRevert.isEmpty()) {
                        mOutgoingMessageQueue.addAll(messagesToRevert);
                        messagesToRevert.clear();
                    }
                    break;
                }
            }
            // Puts the resent messages back, so they leave the queue only when a later ack covers
            // them.
            mOutgoingMessageQueue.addAll(messagesToRevert);
            messagesToRevert.clear();

            if (mListener != null) {
                mListener.onConnectionReconnected(GWConnection.this);
            }
        }

        // Set for both fresh and resumed sessions. From here on, sendMessage writes to the
        // transport at once.
        mReadyForMessages = true;
    }

    /**
     * Keeps the server-assigned session id, together with the current host, for reconnecting. Only
     * the first id is used until cleanup discards the reconnector, and without a reconnector
     * onClose cannot resume.
     */
    private void handleIdMessage(REC_id recId) {
        final String host = mTransport.getHost();
        if (host != null && mReconnector == null) {
            long supportedFeatures = supportedFeatures();
            mReconnector = new GWReconnector(recId.id, host, supportedFeatures, mExecutor);
        }
    }

    /**
     * While a close is pending, any ack completes it: the transport is closed with code 1000 and
     * the queue is left untouched. Otherwise, queue heads with seq up to the ack are removed.
     * Example: with queue 7, 8, 9 and ack 8, only 9 remains.
     */
    private void handleAckMessage(REC_ack recAck) {
        mAckTimestamps.put("i:" + recAck.seq, System.currentTimeMillis());
        if (mLastAckFuture != null && mTransport != null) {
            // waiting for ack to complete connection close
            mLastAckFuture.cancel(true);
            mLastAckFuture = null;
            mTransport.close(1000);
            return;
        }
        mRemoteLastRx = recAck.seq;
        boolean hasMessagesToDelete = true;
        while (hasMessagesToDelete) {
            REC_msg message = mOutgoingMessageQueue.peek();
            if(message != null && message.seq <= mRemoteLastRx) {
                mOutgoingMessageQueue.remove(message);
            } else {
                hasMessagesToDelete = false;
            }
        }
    }

    private void handleCloseMessage(REC_close recClose) {
        // The server's close is acked with its own seq before our side runs its own close
        // handshake.
        encodeAndSendMessage(new REC_ack(recClose.seq), true);
        closeConnection(true);
    }

    private void handleErrorMessage(REC_error recError) {
        // A server error ends the session the same way as a local close, only without acking
        // anything.
        closeConnection(true);
    }

    private void handleMsgMessage(REC_msg recMessage, String jsonMessage) {
        // mLastRx advances before the payload is parsed, so a message that later fails to decode
        // is still acked.
        mLastRx = recMessage.seq;

        // The batch-ack task is restarted on the first message and whenever 50 messages are
        // unacked. Example: mLastRxAck is 100 and seq 150 arrives, so the delay is 0 and 150 is
        // acked at once, then checked every 5 s. On seq 1 the first ack waits 5 s.
        if (recMessage.seq == 1 || (recMessage.seq - mLastRxAck) == 50) {
            if (mLastRxAckFuture != null) {
                mLastRxAckFuture.cancel(false);
                mLastRxAckFuture = null;
            }
            long initialDelay = ((mLastRx - mLastRxAck) == 50) ? 0 : 5000;
            mLastRxAckFuture = mExecutor.scheduleAtFixedRate(() -> {
                // Acks only when something new arrived since the last ack, so idle periods send
                // nothing.
                if (mLastRx > mLastRxAck) {
                    mLastRxAck = mLastRx;
                    encodeAndSendMessage(new REC_ack(mLastRxAck), true);
                }
            }, initialDelay, 5000, TimeUnit.MILLISECONDS);
        }

        String messagePayload;
        try {
            // The payload is pulled out with org.json so Gson can decode it on its own. A
            // malformed payload is dropped after logging.
            JSONObject jsonObject = new JSONObject(jsonMessage);
            messagePayload = jsonObject.getJSONObject("payload").toString();
        } catch (JSONException e) {
            Logger.e(gwConInfo() + "onMessage: failed to parse message payload " + e.getMessage());
            return;
        }

        // During the handshake, payloads are decoded only as connect messages and are never
        // forwarded to the listener.
        if (mConnectionState == ConnectionState.CONNECTING) {
            WSMessageConnect message;
            try {
                message = mGson.fromJson(messagePayload, WSMessageConnect.class);
            } catch (JsonParseException e) {
                Logger.e(gwConInfo() + "onMessage: failed to parse connection message");
                return;
            }
            MelbeVexUtils.logLargeString(gwConInfo() + "onMessage: " + jsonMessage);
            handleConnectMessage(message);
        } else {
            // After the handshake, messages are dropped when there is no listener. They have still
            // been counted in mLastRx and will be acked.
            if (recMessage.payload == null || mListener == null) {
                Logger.e(gwConInfo() + "onMessage: invalid message payload");
                return;
            }
            WSMessage message = decodeWSMessage(messagePayload);
            if (message == null) {
                return;
            }
            // A pong only disarms the pong timeout armed by sendPing, so the next ping starts a
            // fresh one. It is not passed to the listener.
            if (message instanceof M__pong) {
                if (mPongFuture != null && !mPongFuture.isCancelled()) {
                    mPongFuture.cancel(true);
                    mPongFuture = null;
                }
                return;
            }
            if (message instanceof M_loginSuccessful) {
                Logger.i(gwConInfo() + "onMessage: loginSuccessful, seq: " + recMessage.seq);
            } else if (message instanceof M_refreshOauthTokenSuccessful) {
                Logger.i(gwConInfo() + "onMessage: refreshOauthTokenSuccessful, seq: " + recMessage.seq);
            } else if (message instanceof WSMessageChatIncoming &&
                    (((WSMessageChatIncoming) message).getEvent().equals("onSendMessage")
                            || ((WSMessageChatIncoming) message).getEvent().equals("onEditMessage")
                            || ((WSMessageChatIncoming) message).getEvent().equals("onRetransmitEvents"))) {
                // For these chat events, the regex replaces every quoted "text" value with
                // asterisks before logging. The listener still receives the unmodified message.
                Logger.i(gwConInfo() + "onMessage: " + jsonMessage.replaceAll("\"text\" : \"[^\"]*\"", "\"text\" : \"*****\""));
            } else {
                MelbeVexUtils.logLargeString(gwConInfo() + "onMessage: " + jsonMessage);
            }
            mListener.onMessageReceived(GWConnection.this, message);
        }
    }

    /**
     * With the check enabled, every connect message is handed to the check object, which decides
     * success or failure. Without it, createConnection alone completes the open.
     */
    private void handleConnectMessage(WSMessageConnect message) {
        if (mConnectionState == ConnectionState.CONNECTING) {
            if (mConnectivityCheck) {
                mGWConnectivityCheck.handleConnectMessage(message);
            } else if (message instanceof M___createConnection) {
                connectionEstablished();
            }
        }
    }

    /**
     * Every 10 s a ping is sent through sendMessage, so it is queued and sequenced like any other
     * message. If the previous pong timer is still pending, only a warning is logged. Otherwise a
     * 10 s pong timer is armed, and on expiry it closes the transport with code 1002 and runs
     * onClose directly.
     */
    private void sendPing() {
        Runnable ping = () -> {
            sendMessage(new M__ping());
            if (mPongFuture != null) {
                Logger.w(gwConInfo() + "sendPing: pong has not been received");
            } else {
                mPongFuture = mExecutor.schedule(() -> {
                    Logger.e(gwConInfo() + "pong timeout");
                    mTransport.close(1002);
                    // onClose matches the transport by identity, so a later close callback from
                    // the transport itself is ignored once mTransport has been cleared.
                    onClose(mTransport, "pong timeout");
                }, 10000, TimeUnit.MILLISECONDS);
            }
        };
        mPingFuture = mExecutor.scheduleAtFixedRate(ping, 0, 10000, TimeUnit.MILLISECONDS);
    }

    /**
     * The open timeout is cancelled before the listener hears of the open, so the timeout cannot
     * also report a close for this attempt.
     */
    private void connectionEstablished() {
        if (mOpenTimeout != null) {
            mOpenTimeout.cancel(true);
            mOpenTimeout = null;
        }
        mConnectionState = ConnectionState.CONNECTED;
        sendPing();
        // Every 120 s, any collected ack timestamps are dumped and the map is cleared, so the map
        // stays small between dumps.
        mAckLogFuture = mExecutor.scheduleAtFixedRate(() -> {
            if (!mAckTimestamps.isEmpty()) {
                MelbeVexUtils.logLargeString(gwConInfo() + mAckTimestamps);
            }
            mAckTimestamps.clear();
        }, 120, 120, TimeUnit.SECONDS);
        if (mListener != null) {
            Logger.i(gwConInfo() + "connection is established");
            mListener.onConnectionOpened(GWConnection.this);
        }
    }

    /**
     * cleanup(true) detaches the transport without closing it, and then the cause is reported as
     * the close reason. This path serves both connectivity check failures and the check's 30 s
     * timeout.
     */
    private void connectionFailed(final String cause) {
        Logger.e(gwConInfo() + "connectionFailed: " + cause);
        if (mOpenTimeout != null) {
            mOpenTimeout.cancel(true);
            mOpenTimeout = null;
        }
        cleanup(true);
        if (mListener != null) {
            mListener.onConnectionClosed(GWConnection.this, cause);
        }
    }

    /**
     * Tries each message family in a fixed order and returns the first parse that raises no
     * JsonParseException. A payload accepted by an earlier family never reaches later ones. If
     * every family fails, the error is logged and null is returned, and the caller then drops the
     * message.
     */
    private WSMessage decodeWSMessage(String message) {
        try {
            return mGson.fromJson(message, WSMessageCall.class);
        } catch (JsonParseException ignored) {
        }
        try {
            return mGson.fromJson(message, WSMessageAuth.class);
        } catch (JsonParseException ignored) {
        }
        try {
            return mGson.fromJson(message, WSMessagePush.class);
        } catch (JsonParseException ignored) {
        }
        try {
            return mGson.fromJson(message, WSMessageConnect.class);
        } catch (JsonParseException ignored) {
        }
        try {
            return mGson.fromJson(message, WSMessageChatIncoming.class);
        } catch (JsonParseException e) {
            Logger.e("Signaling: onMessage: failed to parse " + message + e.getMessage());
        }
        return null;
    }

    // connector handlers

    @Override
    public void onTransportConnected(ITransport transport) {
        Logger.i(gwConInfo() + "onTransportConnected: " + transport);
        if (mTransport != null) {
            Logger.e(gwConInfo() + "onTransportConnected: transport " + mTransport + " is already selected, new transport: " + transport);
            return;
        }
        mTransport = transport;
        transport.setTransportListener(GWConnection.this);
        mTransport.setMessageListener(GWConnection.this);
        if (mConnectionState != ConnectionState.RECONNECTING) {
            mReadyForMessages = false;
        }
    }

    @Override
    public void onTransportConnectFail(String reason) {
        Logger.i(gwConInfo() + "onTransportConnectFail: " + reason);
        cleanup(true);
        mConnectionState = ConnectionState.DISCONNECTED;
        if (mOpenTimeout != null) {
            mOpenTimeout.cancel(true);
            mOpenTimeout = null;
        }
        if (mListener != null) {
            mListener.onConnectionClosed(GWConnection.this, reason);
        }
    }

    // transport message listener

    @Override
    public void onMessage(ITransport transport, String message) {
        // The transport's thread only posts the raw text. Envelope decoding and every handler run
        // on the executor, one at a time.
        mExecutor.execute(() -> {
            WSReconnectMessage msg;
            try {
                msg = mGson.fromJson(message, WSReconnectMessage.class);
            } catch (JsonParseException e) {
                Logger.e(gwConInfo() + "onMessage: failed to parse message: " + e.getMessage());
                return;
            }
            if (msg instanceof REC_msg) {
                handleMsgMessage((REC_msg) msg, message);
            } else {
                boolean isAck = msg instanceof REC_ack;
                // Acks are not logged here because they are frequent. handleAckMessage records
                // their timestamps.
                if (!isAck) {
                    Logger.i(gwConInfo() + "onMessage: " + message);
                }
                if (msg instanceof REC_lastrx) {
                    handleLastRxMessage((REC_lastrx) msg);
                } else if (msg instanceof REC_id) {
                    handleIdMessage((REC_id) msg);
                } else if (isAck) {
                    handleAckMessage((REC_ack) msg);
                } else if (msg instanceof REC_close) {
                    handleCloseMessage((REC_close) msg);
                } else if (msg instanceof REC_error) {
                    handleErrorMessage((REC_error) msg);
                }
            }
        });
    }

    @Override
    public void onClose(ITransport transport, String reason) {
        mExecutor.execute(() -> {
            // Callbacks from a transport that is no longer current are ignored. This includes the
            // second close after a pong timeout.
            if (mTransport != transport) {
                return;
            }
            Logger.w(gwConInfo() + "onClose: " + transport);

            if (mPingFuture != null) {
                mPingFuture.cancel(true);
                mPingFuture = null;
            }
            if (mPongFuture != null) {
                mPongFuture.cancel(true);
                mPongFuture = null;
            }
            mTransport = null;
            mReadyForMessages = false;
            // Reconnecting needs a reconnect check that allows it now, and a reconnector built
            // from a received _id. A local close (DISCONNECTING) or a reconnect already in
            // progress leads to the close path instead.
            if (mReconnectCheck != null && mReconnector != null
                    && mConnectionState != ConnectionState.DISCONNECTING
                    && mConnectionState != ConnectionState.RECONNECTING
                    && mReconnectCheck.shouldReconnectNow()) {
                mConnectionState = ConnectionState.RECONNECTING;
                Logger.i(gwConInfo() + "onClose: start reconnecting");
                if (mListener != null) {
                    mListener.onConnectionReconnecting(GWConnection.this);
                }
                // The reconnector reports back to this object, and a new transport then goes
                // through onTransportConnected and the _lastrx resume path.
                mReconnector.start(mIsHuawei, clientRole(), GWConnection.this);
            } else if (mListener != null) {
                if (mOpenTimeout != null) {
                    mOpenTimeout.cancel(true);
                    mOpenTimeout = null;
                }
                cleanup(true);
                mListener.onConnectionClosed(GWConnection.this, reason);
            }
        });
    }

    /**
     * notStopTransport set to true detaches our listeners and drops the transport reference
     * without closing it. When false, the transport stays attached so closeConnection can still
     * send REC_close and receive the ack. In both cases, every timer except the open timeout and
     * the close-ack timer is cancelled, and the connector, reconnector and check are stopped.
     */
    private void cleanup(boolean notStopTransport) {
        if (mLastRxAckFuture != null) {
            mLastRxAckFuture.cancel(true);
            mLastRxAckFuture = null;
        }
        if (mGWConnector != null) {
            mGWConnector.stop();
            mGWConnector = null;
        }
        if (mReconnector != null) {
            mReconnector.stop();
            mReconnector = null;
        }
        if (mGWConnectivityCheck != null) {
            mGWConnectivityCheck.stop();
            mGWConnectivityCheck = null;
        }
        if (mPingFuture != null) {
            mPingFuture.cancel(false);
            mPingFuture = null;
        }
        if (mPongFuture != null) {
            mPongFuture.cancel(false);
            mPongFuture = null;
        }
        // Clearing the reconnect check means a later transport close cannot trigger a reconnect,
        // because onClose requires it.
        mReconnectCheck = null;
        if (mAckLogFuture != null) {
            mAckLogFuture.cancel(false);
            mAckLogFuture = null;
        }
        if (!mAckTimestamps.isEmpty()) {
            MelbeVexUtils.logLargeString(gwConInfo() + "cleanup: " + mAckTimestamps);
        }
        mAckTimestamps.clear();
        if (mTransport != null && notStopTransport) {
            mTransport.setTransportListener(null);
            mTransport.setMessageListener(null);
            mTransport = null;
        }
    }

    /**
     * The role sent with the connection depends only on whether the connectivity check was
     * requested in openConnection.
     */
    private String clientRole() {
        return mConnectivityCheck ? "zclient" : "voxmobile";
    }

    private long supportedFeatures() {
        // Gives the confirm-incoming-connection flag bit when that feature is enabled and 0 when
        // it is not. The value goes to both the connector and the reconnector.
        return SupportedFeatures.confirmIncomingConnection? SupportedFeatures.confirmIncomingConnectionFlag : 0;
    }

    private String gwConInfo() {
        // Prefixes every log line with the current connection state.
        return "GWConnection[" + mConnectionState + "]: ";
    }

    /**
     * Helper class for checking partial connectivity
     * with a dummy peer connection.
     */
    private class GWConnectivityCheck {

        /**
         * Dummy peer connection that answers the server's offer. It is closed on destroyPC or
         * stop.
         */
        private PCStream mPCStream = null;
        /**
         * 30 s limit for the check, reported as "Server not ready". Only destroyPC or stop cancels
         * it.
         */
        private ScheduledFuture<?> mTimeoutFuture = null;
        /**
         * Set by connectionSuccessful. On destroyPC, it decides whether the connection is reported
         * open.
         */
        private boolean mIsConnectionSuccessful;

        GWConnectivityCheck() {
        }

        /**
         * The configuration has no ICE servers, TCP candidates disabled and continual gathering.
         * The stream uses default audio parameters and must be started before createPC arrives,
         * because runConnectivityCheck uses it directly.
         */
        void configure() {
            mTimeoutFuture = mExecutor.schedule(() -> connectionFailed("Server not ready"),
                    30000, TimeUnit.MILLISECONDS);
            PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(new ArrayList<>());
            configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            configuration.bundlePolicy = PeerConnection.BundlePolicy.BALANCED;
            configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE;
            configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            configuration.keyType = PeerConnection.KeyType.ECDSA;

            mPCStream = new PCStream(mPCFactoryWrapper, configuration, null, "__default");
            mPCStream.initPeerConnection(new PCAudioParameters(), null);
            mPCStream.start();
        }

        /**
         * Called from cleanup, so every failure path that cleans up also releases the dummy peer
         * connection.
         */
        void stop() {
            Logger.i(gwConInfo() + "Connectivity check stop");
            if (mTimeoutFuture != null) {
                mTimeoutFuture.cancel(true);
                mTimeoutFuture = null;
            }
            if (mPCStream != null) {
                mPCStream.close();
                mPCStream = null;
            }
        }

        /**
         * The steps are: apply the server's offer, send muteLocal(false), create an answer, apply
         * it locally, then send confirmPC with the answer's SDP. Every peer connection callback is
         * posted back to the executor so the steps run in order with the rest of the connection.
         * Any failed step ends the attempt with "Connectivity check failed".
         */
        private void runConnectivityCheck(M___createPC message) {
            final String callId = message.callId();
            mPCStream.setRemoteDescription(message.sdpOffer(), new ISdpSetObserver() {
                @Override
                public void onSetSuccess() {
                    mExecutor.execute(() -> {
                        Logger.d(gwConInfo() + "remote sdp is set");
                        sendMessage(new M___muteLocal(callId, false));

                        mPCStream.createAnswer(new ISdpCreateObserver() {
                            @Override
                            public void onCreateSuccess(SessionDescription localSDP) {
                                mExecutor.execute(() -> {
                                    Logger.d(gwConInfo() + "local sdp is created:");
                                    MelbeVexUtils.logLargeString(localSDP.description);
                                    mPCStream.setLocalDescription(localSDP, new ISdpSetObserver() {
                                        @Override
                                        public void onSetSuccess() {
                                            mExecutor.execute(() -> {
                                                Logger.d(gwConInfo() + "local sdp is set");
                                                sendMessage(new M___confirmPC(callId, localSDP.description));
                                            });
                                        }

                                        @Override
                                        public void onSetFailure(String error) {
                                            mExecutor.execute(() -> {
                                                Logger.e(gwConInfo() + "local sdp set is failed, " + error);
                                                connectionFailed("Connectivity check failed");
                                            });
                                        }
                                    });
                                });
                            }

                            @Override
                            public void onCreateFail(String error) {
                                mExecutor.execute(() -> {
                                    Logger.e(gwConInfo() + "local sdp is not created, " + error);
                                    connectionFailed("Connectivity check failed");
                                });
                            }
                        }, false, true);
                    });
                }

                @Override
                public void onSetFailure(String error) {
                    mExecutor.execute(() -> {
                        Logger.e(gwConInfo() + "remote sdp set is failed, " + error);
                        connectionFailed("Connectivity check failed");
                    });
                }
            });
        }

        /**
         * The check leaves the outcome to the server: a successful destroyPC reports the
         * connection open, and connectionFailed at any point ends it.
         */
        void handleConnectMessage(WSMessageConnect message) {
            // 1. receive rec___createPC, setRemote, setLocal, send rec___confirmPC
            // 2. receive rec___connectionFailed -> check failed
            // 3. rec___destroyPC and rec___connectionSuccessful received: check successful,
            //    we are not waiting ice completed
            // 4. rec___destroyPC and rec___connectionFailed: check failed
            if (message instanceof M___createPC) {
                runConnectivityCheck((M___createPC) message);
            }
            if (message instanceof M___connectionFailed) {
                // connectionFailed runs cleanup, which calls stop on this object, so the stream
                // and the timer are released.
                connectionFailed("handleConnectMessage: Connectivity check failed");
            }
            if (message instanceof M___connectionSuccessful) {
                Logger.i(gwConInfo() + "handleConnectMessage: Connectivity check is successful");
                mIsConnectionSuccessful = true;
            }
            // destroyPC cancels the 30 s timer and closes the stream. When connectionSuccessful
            // has not arrived before it, nothing is reported here, and the 40 s open timeout is
            // the only pending timer.
            if (message instanceof M___destroyPC) {
                if (mTimeoutFuture != null) {
                    mTimeoutFuture.cancel(true);
                    mTimeoutFuture = null;
                }
                if (mPCStream != null) {
                    mPCStream.close();
                    mPCStream = null;
                }
                if (mIsConnectionSuccessful) {
                    connectionEstablished();
                }
            }
        }
    }
}

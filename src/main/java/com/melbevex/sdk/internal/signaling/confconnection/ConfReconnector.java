/*
 * ConfReconnector performs the connect-and-handshake step for a conference socket: it opens a
 * VoxWebSocket for the request, sends the random string once the socket is open, and waits for a
 * CONF_hello reply. On that reply it detaches from the socket, resets its failure count and hands
 * the socket to its IConnectorResult. If the socket closes first it retries after a delay until
 * the attempt limit, then reports failure. Every transport callback is re-posted to the shared
 * executor and acted on only if it comes from the current socket, and each start yields at most
 * one result.
 */
package com.melbevex.sdk.internal.signaling.confconnection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.proto.CONF_hello;
import com.melbevex.sdk.internal.proto.Utils;
import com.melbevex.sdk.internal.proto.WSConfMessage;
import com.melbevex.sdk.internal.signaling.IConnectorResult;
import com.melbevex.sdk.internal.signaling.transport.ITransport;
import com.melbevex.sdk.internal.signaling.transport.ITransportListener;
import com.melbevex.sdk.internal.signaling.transport.ITransportMessageListener;
import com.melbevex.sdk.internal.signaling.transport.VoxWebSocket;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

class ConfReconnector implements ITransportListener, ITransportMessageListener {
    /**
     * With the pre-increment at the retry check, closes 1 to 9 schedule a retry and the 10th
     * reports failure, so there are 10 attempts in all.
     */
    private static final int MAX_NUMBER_OF_RECONNECT_ATTEMPTS = 10;
    private final ScheduledExecutorService mExecutor;
    private final Gson mGson;
    private final Request mRequest;
    private final String mRandom;
    /**
     * Not reset by start, only by a CONF_hello, so failures count across restarts.
     */
    private int mFailedAttempts;
    private ITransport mTransport;
    /**
     * Cleared after any result is delivered and by stop, so each start produces at most one
     * callback.
     */
    private IConnectorResult mReconnectorResult;
    private ScheduledFuture<?> mReconnectFuture;
    ConfReconnector(ScheduledExecutorService executor, Request request, String random) {
        mExecutor = executor;
        mRequest = request;
        mRandom = random;
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .registerTypeAdapterFactory(Utils.messageConfTypeFactory)
                .create();
    }

    void start(String callId, IConnectorResult reconnectorResult ) {
        Logger.i("ConfReconnector: start for " + callId);
        mReconnectorResult = reconnectorResult;
        startInternal(callId);
    }

    /**
     * A fresh socket per attempt; replacing mTransport makes callbacks from older sockets fail the
     * identity checks.
     */
    private void startInternal(String callId) {
        mTransport = new VoxWebSocket(callId);
        mTransport.setTransportListener(this);
        mTransport.setMessageListener(this);
        mTransport.open(mRequest);
    }

    /**
     * Clearing mTransport makes pending onOpen, onClose and onMessage tasks for the old socket do
     * nothing; cancel(true) drops a scheduled retry.
     */
    void stop() {
        Logger.i("ConfReconnector: stop");
        mReconnectorResult = null;
        if (mReconnectFuture != null) {
            mReconnectFuture.cancel(true);
            mReconnectFuture = null;
        }

        if (mTransport != null) {
            mTransport.close(1000);
            mTransport = null;
        }
    }

//ITransportListener methods

    @Override
    public void onOpen(ITransport transport) {
        mExecutor.execute(() -> {
            Logger.i("ConfReconnector: onOpen");
            if (mTransport == transport) {
                // The random string is the first frame sent; the server's CONF_hello in reply is
                // what completes the connection.
                mTransport.sendMessage(mRandom);
            }
        });
    }


    @Override
    public void onClose(ITransport transport, String reason) {
        mExecutor.execute(() -> {
            if (mTransport == transport) {
                if (++mFailedAttempts < MAX_NUMBER_OF_RECONNECT_ATTEMPTS) {
                    // Retries after 3000 ms reuse the closed socket's id; the worst case is nine
                    // 3-second waits, about 27 seconds plus connection time.
                    mReconnectFuture = mExecutor.schedule(() -> {
                        startInternal(mTransport.getId());
                    }, 3000, TimeUnit.MILLISECONDS);
                } else {
                    if (mReconnectorResult != null) {
                        mReconnectorResult.onTransportConnectFail("Failed to reconnect");
                        mReconnectorResult = null;
                    }
                }
            }
        });
    }

//ITransportMessageListener methods

    @Override
    public void onMessage(ITransport transport, String message) {
        mExecutor.execute(() -> {
            if (mTransport == transport) {
                WSConfMessage wsMessage;
                try {
                    wsMessage = mGson.fromJson(message, WSConfMessage.class);
                } catch (JsonParseException ex) {
                    Logger.e("ConfReconnector: onMessage: failed to parse: " + message + " " + ex.getMessage());
                    return;
                }
                // Only CONF_hello completes the handshake; any other message is logged and the
                // socket keeps waiting.
                if (wsMessage instanceof CONF_hello) {
                    Logger.i("ConfReconnector: onMessage: received connect confirmation");
                    // Listeners are detached and the field cleared before handing over, so this
                    // socket's later events skip the retry logic and stop() no longer closes it.
                    mTransport.setTransportListener(null);
                    mTransport.setMessageListener(null);
                    mTransport = null;
                    mFailedAttempts = 0;
                    if (mReconnectFuture != null) {
                        mReconnectFuture.cancel(true);
                        mReconnectFuture = null;
                    }
                    if (mReconnectorResult != null) {
                        // The parameter is passed because mTransport was already cleared above.
                        mReconnectorResult.onTransportConnected(transport);
                        mReconnectorResult = null;
                    }
                } else {
                    Logger.e("ConfReconnector: onMessage: unexpected message");
                }
            }// else weird, can be callback for previous transport
        });
    }
}

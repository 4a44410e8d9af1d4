/*
 * ConfConnection represents one call's conference socket. Its constructor builds an HTTP request
 * from the url and gives it, with the random token, to a ConfReconnector; openConnection starts
 * that reconnector, which reports back through IConnectorResult. onTransportConnected adopts the
 * confirmed transport and enables sending, while onTransportConnectFail reports closure to the
 * IConnectionListener. Incoming text is decoded with Gson as WSConfMessage and passed to the
 * listener; a transport close restarts the reconnector unless closeConnection has dropped it, in
 * which case closure is reported. Callbacks from any transport other than the current one are
 * ignored.
 */
package com.melbevex.sdk.internal.signaling.confconnection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.proto.Utils;
import com.melbevex.sdk.internal.proto.WSConfMessage;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.signaling.IConnection;
import com.melbevex.sdk.internal.signaling.IConnectionListener;
import com.melbevex.sdk.internal.signaling.IConnectorResult;
import com.melbevex.sdk.internal.signaling.transport.ITransport;
import com.melbevex.sdk.internal.signaling.transport.ITransportListener;
import com.melbevex.sdk.internal.signaling.transport.ITransportMessageListener;
import com.melbevex.sdk.internal.utils.MelbeVexUtils;

import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Request;

public class ConfConnection implements IConnection, ITransportListener, IConnectorResult, ITransportMessageListener {

    private final String mCallId;
    private final ScheduledExecutorService mExecutor;
    private final Gson mGson;
    private IConnectionListener mListener;
    private ConfReconnector mReconnector;
    private ITransport mTransport;
    /**
     * Set true by onTransportConnected and never cleared in this class.
     */
    private boolean mReadyForMessages;

    public ConfConnection(ScheduledExecutorService executor, String callId, String url, String random) {
        mCallId = callId;
        mExecutor = executor;
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .registerTypeAdapterFactory(Utils.messageConfTypeFactory)
                .create();
        // OkHttp's Request.Builder.url throws IllegalArgumentException for a url it cannot parse,
        // so a bad url fails here, in the constructor.
        Request request = new Request.Builder().url(url).build();
        mReconnector = new ConfReconnector(executor, request, random);
    }

    public void openConnection() {
        Logger.i(confConInfo() + "openConnection");
        if (mReconnector != null) {
            mReconnector.start(mCallId, this);
        }
    }

    /**
     * The reconnector is dropped before the transport is closed, so the onClose that follows finds
     * none and reports closure instead of reconnecting; 1000 is the WebSocket normal-closure code.
     */
    public void closeConnection() {
        Logger.i(confConInfo() + "closeConnection");
        if (mReconnector != null) {
            mReconnector.stop();
            mReconnector = null;
        }
        if (mTransport != null) {
            mTransport.close(1000);
        }
    }

    /**
     * Returns null on a parse failure, and onMessage then drops the message.
     */
    private WSMessage decode(String message) {
        WSConfMessage wsConfMessage;
        try {
            wsConfMessage = mGson.fromJson(message, WSConfMessage.class);
        } catch (JsonParseException ex) {
            Logger.e("Signaling: onMessage: failed to parse " + message + ex.getMessage());
            return null;
        }
        return wsConfMessage;
    }

    /**
     * Returns false only when serialization fails; with no transport or before
     * onTransportConnected the message is not sent and true is still returned.
     */
    @Override
    public boolean sendMessage(WSMessage message) {
        String jsonMessage = null;
        try {
            jsonMessage = mGson.toJson(message, WSConfMessage.class);
        } catch (JsonParseException ex) {
            Logger.e(confConInfo() + "sendConferenceMessage: failed to convert to JSON: " + ex.getMessage());
            return false;
        }
        if (mTransport != null && mReadyForMessages) {
            mTransport.sendMessage(jsonMessage);
            MelbeVexUtils.logLargeString(confConInfo() + "SEND: " + jsonMessage);
        }
        return true;
    }

    public void setConnectionListener(IConnectionListener listener) {
        mListener = listener;
    }

//ITransportListener

    @Override
    public void onMessage(ITransport transport, String message) {
        // Stale transports and a missing listener are filtered before any decoding work is done.
        if (mTransport != transport || mListener == null) {
            return;
        }
        Logger.i(confConInfo() + "onMessage: " + message);
        final WSMessage wsMessage = decode(message);
        if (wsMessage == null) {
            return;
        }
        // Copied to a local so the null check and the call use the same reference.
        IConnectionListener listener = mListener;
        if (listener != null) {
            listener.onMessageReceived(this, wsMessage);
        }
    }

    @Override
    public void onClose(ITransport transport, String reason) { //weird, callbacks can be called for previous transport
        Logger.i(confConInfo() + "onClose: on transport close");
        if (mTransport != transport) {
            return;
        }
        // Restarting reuses the same reconnector and this object as its result target, so a
        // success calls onTransportConnected again and replaces mTransport.
        if (mReconnector != null) {
            Logger.i(confConInfo() + "onClose: reconnecting");
            mReconnector.start(mCallId, this);
        } else if (mListener != null) {
            Logger.i(confConInfo() + "onClose: report connection closed");
            mListener.onConnectionClosed(this, reason);
        }
    }

//IConnectorResult

    @Override
    public void onTransportConnected(ITransport transport) {
        Logger.i(confConInfo() + "onTransportReconnected");
        // The reconnector has already detached itself from this transport, so after these calls
        // its events come only to this object.
        mTransport = transport;
        mTransport.setTransportListener(this);
        mTransport.setMessageListener(this);
        mReadyForMessages = true;
    }

    @Override
    public void onTransportConnectFail(String error) {
        Logger.i(confConInfo() + "onTransportReconnectFail");
        // The reconnector has given up; mTransport is left as it was, and the listener gets the
        // reconnector's error text as the reason.
        IConnectionListener listener = mListener;
        if (listener != null) {
            listener.onConnectionClosed(this, error);
        }
    }

    private String confConInfo() {
        return "ConfConnection[" + mCallId + "]: ";
    }
}

/*
 * Signaling is a process-wide singleton that owns one gateway connection and a set of conference
 * connections keyed by callId, and fans their events out to registered listeners. Public calls
 * mostly post work to one single-thread executor, which is also handed to every GWConnection and
 * ConfConnection, so connection setup, teardown and sends run one after another on that thread.
 * Connections report back through IConnectionListener; those events are forwarded through
 * VoxExecutor.smRun to signaling listeners (state changes) or message listeners (incoming
 * messages). Only one gateway connection can exist: a new one can be opened only after its
 * predecessor reports closure.
 */
package com.melbevex.sdk.internal.signaling;

import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.call.PCFactoryWrapper;
import com.melbevex.sdk.internal.proto.WSConfMessage;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.signaling.confconnection.ConfConnection;
import com.melbevex.sdk.internal.signaling.connection.GWConnection;
import com.melbevex.sdk.internal.utils.VoxExecutor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Signaling implements IConnectionListener {
    private static Signaling instance = null;
    /**
     * One thread runs tasks in submission order, so reads and writes of mGWConnection and the
     * conference map inside tasks never overlap; a send queued after an open runs after that open.
     */
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Copy-on-write lists let listeners be added or removed from any thread while a dispatch loop
     * iterates its own snapshot; a listener added mid-dispatch misses that event.
     */
    private final CopyOnWriteArrayList<ISignalingListener> mSignalingListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by the openGWConnection task and cleared only when onConnectionClosed receives a
     * GWConnection; closeConnection alone leaves it set.
     */
    private GWConnection mGWConnection = null;
    private final ConcurrentHashMap<String, ConfConnection> mConferenceConnections = new ConcurrentHashMap<>();
    /**
     * 40000 ms gives 40-second read and write timeouts to requests sent through makeHttpRequest.
     */
    private final OkHttpClient mOkClient = new OkHttpClient.Builder()
            .readTimeout(40000, TimeUnit.MILLISECONDS)
            .writeTimeout(40000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Synchronized so that two threads calling it first at the same time still create a single
     * instance.
     */
    public static synchronized Signaling getInstance() {
        if (instance == null) {
            instance = new Signaling();
        }
        return instance;
    }

    private Signaling() {

    }

    /**
     * Null is ignored, but duplicates are not: a listener added twice receives each event twice.
     */
    public void addSignalingListener(ISignalingListener listener) {
        if (listener != null) {
            mSignalingListeners.add(listener);
        }
    }

    /**
     * CopyOnWriteArrayList.remove drops one occurrence, so a listener added twice needs two
     * removals.
     */
    public void removeSignalingListener(ISignalingListener listener) {
        if (listener != null) {
            mSignalingListeners.remove(listener);
        }
    }

    public void addMessageListener(IMessageListener listener) {
        if (listener != null) {
            mMessageListeners.add(listener);
        }
    }

    public void removeMessageListener(IMessageListener listener) {
        if (listener != null) {
            mMessageListeners.remove(listener);
        }
    }

    /**
     * Only the creation of the Call happens on mExecutor; enqueue runs the request asynchronously,
     * so the callback fires on OkHttp's own threads.
     */
    public void makeHttpRequest(Request request, Callback callback) {
        mExecutor.execute(() -> {
            if (mOkClient != null) {
                Call call = mOkClient.newCall(request);
                call.enqueue(callback);
            } else {
                Logger.e("Signaling: makeHttpRequest: not able to make request");
            }
        });
    }

    /**
     * Returns before the connection exists; if a gateway connection is already present when the
     * task runs, the request is logged and dropped, whatever servers are passed.
     */
    public void openGWConnection(boolean useSecure, List<String> servers, boolean manualConfig, PCFactoryWrapper pcFactoryWrapper) {
        mExecutor.execute(() -> {
            if (mGWConnection != null) {
                Logger.e("Signaling: openGWConnection: gateway connection already exists");
                return;
            }
            mGWConnection = new GWConnection(mExecutor);
            // The listener and factory are attached before openConnection so that any callback
            // raised while opening already reaches this object.
            mGWConnection.setConnectionListener(this);
            mGWConnection.setPCFactoryWrapper(pcFactoryWrapper);
            mGWConnection.openConnection(useSecure, servers, manualConfig);
        });
    }

    /**
     * With a gateway, closure is only requested here and listeners learn of it later through
     * onConnectionClosed; without one, listeners get onDisconnected(null) at once, on the executor
     * thread rather than through smRun.
     */
    public void closeConnection() {
        mExecutor.execute(() -> {
            if (mGWConnection != null) {
                mGWConnection.closeConnection(false);
            } else {
                //weird state, report connection closure
                for (ISignalingListener listener : mSignalingListeners) {
                    listener.onDisconnected(null);
                }
            }
        });
    }

    public void sendMessage(WSMessage message) {
        mExecutor.execute(() -> {
            if (mGWConnection != null) {
                mGWConnection.sendMessage(message);
            } else {
                Logger.e("Signaling: failed to send message, connection is closed");
            }
        });
    }

    /**
     * Runs on the caller's thread and does nothing if no gateway connection exists yet; since
     * openGWConnection creates it in a later task, a call made straight after openGWConnection may
     * find null.
     */
    public void setReconnectCheck(IReconnectCheck reconnectCheck) {
        if (mGWConnection != null) {
            mGWConnection.setReconnectCheck(reconnectCheck);
        }
    }

    //IConnectionListener
    @Override
    public void onConnectionOpened(IConnection connection) {
        // Connection events are forwarded through VoxExecutor.smRun rather than calling listeners
        // on the connection's thread.
        VoxExecutor.getInstance().smRun(() -> {
            for (ISignalingListener listener : mSignalingListeners) {
                listener.onConnected();
            }
        });
    }

    @Override
    public void onConnectionClosed(IConnection connection, String reason) {
        // The field is detached and cleared on mExecutor before listeners are notified, so a
        // listener reacting to onDisconnected can open a new gateway connection.
        mExecutor.execute(() -> {
            if (connection instanceof GWConnection) {
                mGWConnection.setConnectionListener(null);
                mGWConnection = null;
                VoxExecutor.getInstance().smRun(() -> {
                    for (ISignalingListener listener : mSignalingListeners) {
                        listener.onDisconnected(reason);
                    }
                });
            }
            // A closed conference connection is only detached; its map entry stays, so
            // hasConferenceConnection stays true until closeConferenceSocket removes it.
            if (connection instanceof ConfConnection) {
                ((ConfConnection) connection).setConnectionListener(null);
            }
        });
    }

    @Override
    public void onConnectionReconnecting(IConnection connection) {
        VoxExecutor.getInstance().smRun(() -> {
            for (ISignalingListener listener : mSignalingListeners) {
                listener.onReconnecting();
            }
        });
    }

    @Override
    public void onConnectionReconnected(IConnection connection) {
        VoxExecutor.getInstance().smRun(() -> {
            for (ISignalingListener listener : mSignalingListeners) {
                listener.onReconnected();
            }
        });
    }

    @Override
    public void onMessageReceived(IConnection connection, WSMessage message) {
        VoxExecutor.getInstance().smRun(() -> {
            for (IMessageListener listener : mMessageListeners) {
                listener.onMessage(message);
            }
        });
    }

    @Override
    public void onMessageReceived(IConnection connection, WSConfMessage message) {
        // Same fan-out as the WSMessage overload; which overload a connection hits depends on the
        // static type it passes.
        VoxExecutor.getInstance().smRun(() -> {
            for (IMessageListener listener : mMessageListeners) {
                listener.onMessage(message);
            }
        });
    }

    //conference connections handling
    public void openConferenceSocket(String callId, Map<String, String> conferenceInfo) {
        mExecutor.execute(() -> {
            // A null map or one missing either the "url" or "rand" key is logged and dropped; a
            // map holding only "url" opens nothing.
            if (conferenceInfo == null || !conferenceInfo.containsKey("url") || !conferenceInfo.containsKey("rand")) {
                Logger.e("Signaling: openConferenceSocket: failed not enough information provided");
                return;
            }
            ConfConnection confConnection = new ConfConnection(mExecutor, callId, conferenceInfo.get("url"), conferenceInfo.get("rand"));
            // Stored before opening so that sendConferenceMessage tasks queued afterwards find it;
            // put overwrites any entry already under the same callId.
            mConferenceConnections.put(callId, confConnection);
            confConnection.setConnectionListener(this);
            confConnection.openConnection();
        });
    }

    public void closeConferenceSocket(String callId) { //mb move to Conference connection
        mExecutor.execute(() -> {
            Logger.i("Signaling: closeConferenceSocket for " + callId);
            if (callId == null) {
                Logger.e("Signaling: closeConferenceSocket: callId is invalid");
                return;
            }
            // Removed before closing, so later sends for this callId log that no connection was
            // found.
            ConfConnection confConnection = mConferenceConnections.remove(callId);
            if (confConnection == null) {
                Logger.e("Signaling: closeConferenceSocket: " + callId + ", failed to find conference connection");
                return;
            }
            confConnection.closeConnection();
        });
    }

    public void sendConferenceMessage(String callId, WSConfMessage message) {
        // Null and empty ids are rejected on the caller's thread; the lookup itself waits on
        // mExecutor so it sees entries from earlier queued openConferenceSocket tasks.
        if (callId == null || callId.isEmpty()) {
            Logger.e("Signaling: sendConferenceMessage: invalid callId");
            return;
        }
        mExecutor.execute(() -> {
            ConfConnection confConnection = mConferenceConnections.get(callId);
            if (confConnection == null) {
                Logger.e("Signaling: sendConferenceMessage: failed to find conference connection");
                return;
            }
            confConnection.sendMessage(message);
        });
    }

    public boolean hasConferenceConnection(String callId) {
        // Reads the map on the caller's thread, so it returns false until the openConferenceSocket
        // task has run; ConcurrentHashMap.get throws NullPointerException for a null callId.
        return mConferenceConnections.get(callId) != null;
    }
}

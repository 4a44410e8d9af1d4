/*
 * OkHttp implementation of ISocketConnection. The constructor refuses to build when NetState
 * reports no network; otherwise it opens a WebSocket through the provider's client, and OkHttp
 * connects in the background. On open, it records openDate, marks itself active and forwards
 * SYSTEM_OPEN. Text frames go to the single Listener, binary frames are only logged, and a peer's
 * close is answered with a normal close. A failure goes through ShutdownOnError. Each
 * ApiSocketStatus it emits carries this object's hashCode, which is also what is() compares
 * against.
 */
package com.fensanix.agentapp.app.visitors;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.network.net.NetState;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListener;
import com.fensanix.agentapp.app.ui.app.Lib;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import timber.log.Timber;

public class OkhttpVisitorsSock implements ISocketConnection {

    Map<String, MessageListener> listenerMap = new HashMap<>();
    WebSocket ws;
    boolean active;
    private Listener listener;
    private long lastRequestTime;
    private long openDate;
    private long lastActivityTime;
    private ApiSocketStatusListener socketStatusListener;

    /**
     * InterruptedException is thrown here as the no-network signal, so callers must treat it as
     * "could not connect" rather than as a thread interruption.
     */
    public OkhttpVisitorsSock(ISocketHttpProvider sock, String url, Gson gson) throws InterruptedException {
        if (!NetState.connected(Lib.get())) {
            Timber.e("OkhttpVisitorsSock init failed, no connection");
            throw new InterruptedException();
        }
        // OkHttp's builder accepts ws, wss, http and https URLs and throws
        // IllegalArgumentException for anything else.
        final Request request = new Request.Builder()
                .url(url).build(
                );

        ws = sock.getOkHttpClient().newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Timber.i("%s socket[%d] open", OkhttpVisitorsSock.class.getSimpleName(), OkhttpVisitorsSock.this.hashCode());
                openDate = System.currentTimeMillis();
                active = true;
                notifyListener(ISocketConnection.SYSTEM_OPEN);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Timber.i("socket[%d] bytes ", OkhttpVisitorsSock.this.hashCode());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                notifyListener(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Echoes the peer's close with code 1000 so the close handshake completes and
                // onClosed follows.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // An orderly close only clears the flag; unlike onFailure, it reports nothing to
                // the listeners.
                active = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                active = false;
                Timber.i(t, "socket[%d] failure ", OkhttpVisitorsSock.this.hashCode());
                ShutdownOnError();
            }
        });
    }

    /**
     * True when the given id equals this socket's hashCode, the same value placed in every
     * ApiSocketStatus it emits, so a caller can tell whether a stored id or status refers to this
     * socket.
     */
    public boolean is(int latestSocket) {
        return hashCode() == latestSocket;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Stays 0 until onOpen has run.
     */
    public long getOpenDate() {
        return openDate;
    }

    /**
     * The failure is reported before close(), since close() nulls the listener.
     */
    private void ShutdownOnError() {
        Timber.i("Socket[%d] shutdown on error", hashCode());
        if (socketStatusListener != null) {
            socketStatusListener.onSocketFailed(new ApiSocketStatus(hashCode()));
        }
        if (this.listener != null) {
            this.listener.onSocketFailed(new ApiSocketStatus(hashCode()));
        }
        close();
    }


    private void Shutdown() {
        Timber.i("Socket[%d] shutdown", hashCode());
        close();
    }

    /**
     * close is graceful: OkHttp sends a close frame with code 1000 rather than cancelling.
     * Dropping the listener first stops delivery of any frames still arriving.
     */
    @Override
    public void close() {
        active = false;
        listener = null;

        if (ws != null) {
            ws.close(1000, "bye!");
        }
    }

    @Override
    public void post(String message) throws InterruptedException, SocketTimeoutException {
        // send only queues the text; OkHttp writes it on its own thread.
        ws.send(message);
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    private void notifyListener(String message) {
        // The listener is read into a local so a concurrent close() cannot null it between check
        // and use. Listener exceptions are logged instead of reaching OkHttp's callback thread.
        final Listener listener = this.listener;
        if (listener != null) {
            try {
                listener.onMessageSock(message);
            } catch (Exception e) {
                Timber.e(e, "error processing msg %s", message);
            }
        }
    }

    public void setSocketStatusListener(ApiSocketStatusListener listener) {
        this.socketStatusListener = listener;
    }

    /**
     * Entries are keyed by name, so adding a second listener under the same name replaces the
     * first.
     */
    public void addListener(String name, MessageListener messageListener) {
        listenerMap.put(name, messageListener);
    }

    public void removeListener(String name) {
        listenerMap.remove(name);
    }

    /**
     * Notifies onSocketConnected immediately, even if the socket has not opened yet; the listener
     * must be non-null.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        listener.onSocketConnected(new ApiSocketStatus(hashCode()));
    }

    public Listener getListener() {
        return listener;
    }

    public static class SocketMessage {
        String name;
    }

    public interface MessageListener {
        void onMessageSock(String message);
    }

    /**
     * Extending ApiSocketStatusListener gives the single listener the connected and failed status
     * callbacks as well as text messages.
     */
    public interface Listener extends ApiSocketStatusListener {
        void onMessageSock(String message);
    }
}

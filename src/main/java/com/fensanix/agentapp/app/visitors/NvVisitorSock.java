/*
 * Adapts an nv-websocket-client WebSocket to ISocketConnection. The constructor registers
 * callbacks and starts connecting asynchronously, so it returns before the connection exists. On
 * connect, the object marks itself active and forwards SYSTEM_OPEN, then each text frame, to its
 * single Listener. Connect errors, callback errors and unexpected disconnects go through
 * ShutdownOnError, which reports the failure to the status listeners and then closes. Every
 * ApiSocketStatus it emits carries this object's hashCode as the socket id.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListener;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class NvVisitorSock implements ISocketConnection {
    private final WebSocket socket;
    private OkhttpVisitorsSock.Listener listener;
    private long lastActivityTime, lastRequestedTime;
    private long openDate;

    boolean isActive;
    private ApiSocketStatusListener socketStatusListener;

    public NvVisitorSock(String url) throws IOException {
        // An invalid URL makes createSocket throw, and that IOException leaves the constructor.
        this.socket = new WebSocketFactory().createSocket(url);
        this.socket.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);
                openDate = System.currentTimeMillis();
                isActive = true;
                // If setListener has not been called yet, this open notice is dropped; the
                // listener still learns of the socket through onSocketConnected in setListener.
                notifyListener(SYSTEM_OPEN);
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                super.onTextMessage(websocket, text);
                notifyListener(text);
            }

            // The library calls this when one of the callbacks above throws; the socket is then
            // treated as failed.
            @Override
            public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {
                super.handleCallbackError(websocket, cause);
                isActive = false;
                Timber.e(cause);
                ShutdownOnError();
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                super.onConnectError(websocket, exception);
                isActive = false;
                Timber.e(exception);
                ShutdownOnError();
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                       WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
                // Only a disconnect that happens while still active counts as a failure. After
                // close() or an error path has cleared isActive, the disconnect that follows is
                // not reported a second time.
                if (isActive) {
                    isActive = false;
                    ShutdownOnError();
                }
            }
        });
        socket.connectAsynchronously();

    }

    /**
     * Failure is reported before close(), because close() clears the listener and would otherwise
     * swallow the notification.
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
     * 1000 is the WebSocket normal-closure code. Clearing the listener first means no further
     * frames or SYSTEM_OPEN reach it once close has been called.
     */
    public void close() {
        isActive = false;
        listener = null;
        if (socket != null) {
            socket.disconnect(1000, "bye!");
        }
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    private void notifyListener(String message) {
        // The field is read once into a local, so a close() on another thread between the null
        // check and the call cannot cause a NullPointerException. Listener exceptions are logged
        // here rather than propagated into the socket's callbacks.
        OkhttpVisitorsSock.Listener listener = this.listener;
        if (listener != null) {
            try {
                listener.onMessageSock(message);
            } catch (Exception e) {
                Timber.e(e, "error processing msg %s", message);
            }
        }
    }

    /**
     * Calls onSocketConnected immediately, whether or not the handshake has finished; the listener
     * must be non-null.
     */
    public void setListener(OkhttpVisitorsSock.Listener listener) {
        this.listener = listener;
        listener.onSocketConnected(new ApiSocketStatus(hashCode()));
    }

    /**
     * sendText queues the frame on the library's writing side and returns without waiting for it
     * to be sent.
     */
    public void post(String request) throws InterruptedException, SocketTimeoutException {
        socket.sendText(request);
    }

    @Override
    public void setLastActivityTime(long time) {
        this.lastActivityTime = time;
    }

    @Override
    public long getLastRequestTime() {
        return lastRequestedTime;
    }

    @Override
    public long getLastActivityTime() {
        return lastActivityTime;
    }

    @Override
    public void setLastRequestTime(long time) {
        this.lastRequestedTime = time;
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
    }
}

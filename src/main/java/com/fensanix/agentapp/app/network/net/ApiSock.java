/*
 * Keeps one WebSocket connection to the socket URL with "/cometan" appended, and routes text
 * frames to listeners. The constructor opens the socket and blocks on a semaphore until onOpen
 * fires or the wait ends, then fails if the socket did not open. A static instance is created
 * lazily by getInstance and torn down by Down. Incoming text goes through notifyListener, first to
 * a MessageListener chosen by the JSON "name" field, then to the single Listener. Outgoing objects
 * are serialized with Gson. A failure, or a remote close while active, notifies status listeners,
 * closes the socket and clears the static instance if it is this socket.
 */
package com.fensanix.agentapp.app.network.net;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.shared.core.SuppressedError;
import com.fensanix.agentapp.app.util.Obfuscate;
import com.fensanix.agentapp.app.util.SemaphoreCreator;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import timber.log.Timber;

public class ApiSock extends Api {
    public final static int DELAY_PING = 12000;


    private final static String TAG = "ApiSock";
    /**
     * Written from the OkHttp callback thread and read by the constructor and isActive on other
     * threads, so volatile keeps the latest value visible.
     */
    volatile boolean active;
    private final Gson gson = JivoApplication.get().getGson();
    Obfuscate obfuscate = new Obfuscate();
    WebSocket ws;
    public static ApiSock instance;
    private Listener listener;

    public interface MessageListener{
        void onMessageSock(String message);
    }

    /**
     * Keyed by the "name" field of incoming messages; one listener per name, and a later
     * addListener with the same name replaces the earlier one.
     */
    Map<String,MessageListener> listenerMap=Collections.synchronizedMap(new HashMap<>());
    private ISocketStatusListener socketStatusListener;

    public interface Listener extends ISocketStatusListener{
        void onMessageSock(String message);
    }


    /**
     * Throws InterruptedException both when the device reports no connection and when the socket
     * fails to open within the wait.
     */
    public ApiSock() throws InterruptedException {
        if (!NetState.connected(Lib.get())) {
            Timber.e("socket init failed, no connection");
            throw new InterruptedException();
        }

        String wsUrl=Lib.get().getSockUrl();
        // The configured socket URL is first passed through getURI, and the "/cometan" path is
        // then appended to the result.
        wsUrl=Lib.get().getURI(wsUrl)+"/cometan";
        Request request=new Request.Builder()
                .url(wsUrl)
                .build();
        // Released by onOpen, so the constructor can wait for the asynchronous open before it
        // checks active.
        Semaphore sem= SemaphoreCreator.create();
        ws=mOkHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Timber.i("socket[%d] open",ApiSock.this.hashCode());
                openDate=System.currentTimeMillis();
                active = true;
                SemaphoreCreator.end(sem);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                ApiSock.this.notifyListener(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // close() clears active before it calls ws.close, so a close this object started
                // is not handled again as an error; only a close while still active goes down the
                // error path.
                if (active) ShutdownOnError();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable err, Response response) {
                Timber.i(err,"socket[%d] failure ",ApiSock.this.hashCode());
                ShutdownOnError();
            }
        });
        // wait up to 30 for the socket to open
        SemaphoreCreator.begin(sem,30);

        // onOpen sets active; if the wait ended without the socket opening, construction fails.
        if (!active) {
            // Drops the pending connection so a late onOpen cannot revive a socket whose
            // constructor has already failed.
            ws.cancel();
            throw new InterruptedException();
        }
    }

    /**
     * Matches the hash carried in a SocketStatus against this socket, so a receiver can tell which
     * connection an event came from.
     */
    public boolean is(int hash){
        return hashCode()==hash;
    }

    public void setActive(boolean active){
        this.active=active;
    }

    public long getOpenDate() {
        return openDate;
    }

    private long openDate;

    /**
     * Order matters: both status listeners are told before close() clears the Listener, and Down
     * runs last so the static instance is released only after this socket is closed.
     */
    private void ShutdownOnError() {
        Timber.i("Socket[%d] shutdown on error",ApiSock.this.hashCode());
        active = false;
        if(socketStatusListener!=null) socketStatusListener.onSocketShutdownOnError(new SocketStatus(ApiSock.this.hashCode()));
        if(listener!=null) listener.onSocketShutdownOnError(new SocketStatus(ApiSock.this.hashCode()));
        close();
        Down(this);
    }

    private void Down(ApiSock socket){
        Timber.i("Socket[%d] requesting Shutdown",socket.hashCode());
        // The identity check lets an older socket fail without shutting down a newer instance that
        // has already replaced it.
        if(instance!=null&&instance==socket) {
            Down();
        }
    }
    private void Shutdown(){
        Timber.i("Socket[%d] shutdown",ApiSock.this.hashCode());
        close();
    }
    /**
     * Code 1000 is the WebSocket normal-closure status; clearing listener stops any frames still
     * arriving from reaching it.
     */
    private void close(){
        active = false;
        listener=null;
        ws.close(1000, "bye!");
    }


    /**
     * ws.send returns false when OkHttp will not queue the text, for example on a closing or
     * closed socket, and that is reported as InterruptedException.
     */
    private void post(String payload) throws InterruptedException, SocketTimeoutException {
        if (!NetState.connected(Lib.get()))
            throw new InterruptedException();

        if(JivoApplication.get().isDebug())
            Timber.i("%s",payload);
        if (!ws.send(payload))
            throw new InterruptedException();
    }

    public void Ping() throws InterruptedException, SocketTimeoutException {
        Timber.i("sock[%d] send socket ping",ApiSock.this.hashCode());
        // The keep-alive payload is a single "." rather than a JSON object.
        post(".");
    }

    public void Post(Object obj) throws InterruptedException, SocketTimeoutException {
        Timber.i("sock[%d] send socket message of class %s[%s]",ApiSock.this.hashCode(),obj.getClass().getSimpleName(),obj.toString());
        post(gson.toJson(obj));
    }

    public void Send(Object obj) throws InterruptedException, SocketTimeoutException {
        Post(obj);
    }

    /**
     * Unlike ShutdownOnError, this closes quietly without calling any status listener, and it
     * clears instance even when it was already null.
     */
    public static void Down(){
        if(instance!=null)
            instance.Shutdown();
        instance=null;
    }

    /**
     * Reuses the existing instance even if it is no longer active; a failed construction leaves
     * instance null and lets the exception through.
     */
    public static ApiSock getInstance() throws InterruptedException {
        if(instance==null){
            instance=new ApiSock();
        }
        return instance;
    }

    public static boolean isActive(){
        return instance!=null&&instance.active;
    }


    public enum error {LOGIN,RESUME}
    /**
     * isSupressed starts false until setSupressed is called; code records whether the error arose
     * at login or at resume.
     */
    public static class ApiException extends IOException implements SuppressedError{
        public error code;
        private String str;
        private boolean isSupressed;

        public String getStr() {
            return str;
        }

        public ApiException(error code, String str) {
            this.code=code;
            this.str = str;
        }

        @Override
        public boolean isSuppressed() {
            return isSupressed;
        }

        public void setSupressed(boolean supressed) {
            isSupressed = supressed;
        }
    }


    /**
     * The JSON is parsed only when at least one named listener is registered, and a message
     * without a "name" field skips routing. The main Listener still gets every message, and
     * exceptions it throws are logged rather than passed on.
     */
    private void notifyListener(String text) {
        Timber.d("sock[%d] received socket msg %s",ApiSock.this.hashCode(),obfuscate.hide(text));
        if(listenerMap.size()>0) {
            SocketMessage msg = gson.fromJson(text, SocketMessage.class);
            if (msg.name != null) {
                MessageListener ml=listenerMap.get(msg.name);
                if(ml!=null){
                    ml.onMessageSock(text);
                }
            }
        }

        if(listener==null) Timber.e("sock[%d] received socket msg, but listener is null",ApiSock.this.hashCode());
        if(listener!=null){
            try {
                listener.onMessageSock(text);
            }catch (Exception e){
                Timber.e(e,"error processing msg %s",text);
            }
        }
    }

    public void setSocketStatusListener(ISocketStatusListener socketStatusListener) {
        this.socketStatusListener = socketStatusListener;
    }

    public void addListener(String name,MessageListener l) {
        listenerMap.put(name, l);
    }

    public void removeListener(String name) {
        listenerMap.remove(name);
    }

    /**
     * Requires a non-null listener, which is told at once that it is connected, with this socket's
     * hash.
     */
    public void setListener(Listener listener){
        this.listener=listener;
        this.listener.onConnectedToSocket(new SocketStatus(ApiSock.this.hashCode()));
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Gson fills only the name field, so any other fields in a message are ignored when it is
     * parsed for routing.
     */
    public static class SocketMessage{
        String name;

    }

    public static class SocketStatus{
        public SocketStatus(int hashCode) {
            this.hashCode = hashCode;
        }

        int hashCode;

        public int getHashCode() {
            return hashCode;
        }
    }
}

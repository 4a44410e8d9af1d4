/*
 * Keeps one shared WebSocket connection to the configured socket URL plus "/cometan", with a
 * ping/pong keep-alive, routing of messages by tag, and status callbacks. getInstance builds the
 * instance lazily, and its constructor starts connecting asynchronously. The library's callbacks
 * then notify status listeners, while the ping and pong-timeout timers run on the main looper.
 * Incoming text is either a pong, which re-arms the next ping, or a message handed to listeners
 * registered under "" and under the tag taken from private_id, id or name. An error, a disconnect
 * or a pong timeout releases the instance, so the next getInstance opens a fresh connection.
 */
package com.fensanix.agentapp.app.network.net.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.util.Obfuscate;
import com.fensanix.mobile.network.retrofit.UserAgentInterceptor;
import com.fensanix.mobile.support.log.Logs;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiSocket{

    /**
     * A reply shorter than two characters is taken as the pong for this ping, as checked in
     * isPongMessage.
     */
    private static final String PING_MESSAGE = " ";
    /**
     * Milliseconds from a connect or a pong to the next ping.
     */
    private static final int PING_DELAY = 12000;
    /**
     * Milliseconds a ping waits for its pong before the socket is failed.
     */
    private static final int PONG_TIMEOUT = 3000;
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully published
     * instance; releaseSocket clears it.
     */
    private static volatile ApiSocket mInstance;

    private final Handler mHandler;
    private final Gson mGson;
    /**
     * True from the end of onConnected until releaseSocket; addSocketStatusListener reads it to
     * give a late listener its connect event.
     */
    private final AtomicBoolean mConnected;
    private final Obfuscate mObfuscator;
    /**
     * Copy-on-write, so a notify loop keeps iterating its snapshot even while listeners are
     * removed or the list is cleared.
     */
    private final List<ApiSocketStatusListener> mSocketStatusListeners;
    /**
     * The concurrent map and the per-tag copy-on-write lists let registration happen while the
     * socket thread dispatches messages.
     */
    private final Map<String, List<MessageListener>> mSocketMessageListeners;
    /**
     * Wall-clock milliseconds of the last connect; stays 0 until onConnected runs.
     */
    private long mStartedTime;
    private WebSocket mWebSocket;

    private final Runnable mPongTimeoutCallback;
    private final Runnable mPingCallback;


    // region :: Public methods
    public interface MessageListener{
        void onSocketMessage(String pMessage);
    }

    /**
     * Builds the socket, attaches the callbacks and starts the connect before returning, so the
     * instance is active but not yet connected. An IOException from createSocket propagates to
     * getInstance.
     */
    public ApiSocket() throws IOException{
        mHandler = new Handler(Looper.getMainLooper());
        mConnected = new AtomicBoolean(false);
        mGson = JivoApplication.get().getGson();
        mObfuscator = new Obfuscate();
        mSocketStatusListeners = new CopyOnWriteArrayList<>();
        mSocketMessageListeners = new ConcurrentHashMap<>();
        // Runs on the main looper when no pong arrived within PONG_TIMEOUT. It reports a failure
        // and drops the singleton. The failure is reported before the disconnect starts: its
        // onDisconnected (on the socket's thread) removes every listener.
        mPongTimeoutCallback = () -> {
            Logs.getWs().e("Socket[%d] pong message timeout!", getSocketId());
            notifySocketFailed();
            if(mWebSocket != null)
                mWebSocket.disconnect("Socket pong timeout.");
            releaseSocket();
        };
        // Sends one ping and arms the pong timeout. Only isPongMessage posts the next ping, so at
        // most one ping is outstanding at a time.
        mPingCallback = () -> {
            if(mWebSocket != null){
                mWebSocket.sendText(PING_MESSAGE);
                mHandler.postDelayed(mPongTimeoutCallback, PONG_TIMEOUT);
            }
        };
        String socketUrl = Lib.get().getURI(Lib.get().getSockUrl()) + "/cometan";
        WebSocketFactory webSocketFactory = new WebSocketFactory();
        mWebSocket = webSocketFactory.createSocket(socketUrl);
        mWebSocket.addHeader("User-Agent", getUserAgent());
        mWebSocket.addListener(new WebSocketAdapter(){
            @Override
            public void onConnected(WebSocket pWebSocket, Map<String, List<String>> headers){
                Logs.getWs().i("Socket[%d] connected", getSocketId());
                mStartedTime = System.currentTimeMillis();
                // The first ping follows the connect: for example, a connect at t=0 pings at 12 s
                // and expects a pong by 15 s.
                mHandler.postDelayed(mPingCallback, PING_DELAY);
                notifySocketConnected();
                mConnected.set(true);
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text){
                if(!isPongMessage(text))
                    handleSocketMessage(text);
            }


            @Override
            public void onError(WebSocket websocket, WebSocketException cause){
                Logs.getWs().e(cause, "Socket[%d] connection failed", getSocketId());
                // Listeners hear the failure before releaseSocket clears them, so a disconnect
                // callback after this notifies no one.
                notifySocketFailed();
                releaseSocket();
            }

            @Override
            public void onDisconnected(WebSocket websocket,
                                       WebSocketFrame serverCloseFrame,
                                       WebSocketFrame clientCloseFrame,
                                       boolean closedByServer){
                Logs.getWs().i("Socket[%d] disconnected", getSocketId());
                notifySocketDisconnected();
                releaseSocket();
            }
        });
        Logs.getWs().i("Socket[%d] created, try to connect asynchronously...", getSocketId());
        // Returns at once; onConnected or onError arrives later on the library's thread.
        mWebSocket.connectAsynchronously();
    }

    /**
     * True from construction, before the connect completes, until releaseSocket drops the
     * instance.
     */
    public static boolean isActive(){
        return mInstance != null;
    }

    /**
     * Double-checked lazy creation. After a release, this call opens a new connection, which is
     * why postMessage and close check isActive first.
     */
    public static ApiSocket getInstance() throws IOException{
        if(mInstance == null){
            synchronized(ApiSocket.class){
                if(mInstance == null)
                    mInstance = new ApiSocket();
            }
        }
        return mInstance;
    }
    // endregion


    // region :: Util methods
    private int getSocketId(){
        // Object's identity hash, used only to tell socket instances apart in logs and in status
        // events.
        return hashCode();
    }

    private static String getUserAgent(){
        return UserAgentInterceptor.getUserAgent(false);
    }

    /**
     * Any text shorter than two characters counts as a pong. For example, " " (length 1) cancels
     * the pending timeout and posts the next ping, while "{}" (length 2) is a normal message.
     * Because the check has side effects, it runs once per received text.
     */
    private boolean isPongMessage(String pMessage){
        if(pMessage.length() < 2){
            mHandler.removeCallbacks(mPongTimeoutCallback);
            mHandler.postDelayed(mPingCallback, PING_DELAY);
            return true;
        } else{
            return false;
        }
    }

    private void handleSocketMessage(String pMessage){
        // With no listeners registered under any tag, the message is only logged and never parsed.
        if(mSocketMessageListeners.isEmpty()){
            Logs.getWs().i("There is no socket[%d] message listeners", getSocketId());
            return;
        }
        List<MessageListener> listenerList = mSocketMessageListeners.get("");
        if(listenerList != null){
            for(MessageListener listener : listenerList)
                listener.onSocketMessage(pMessage);
        }
        // Parsed only after the catch-all listeners have run, so they see every text even when it
        // carries no tag.
        ApiSocketMessage socketMessage = mGson.fromJson(pMessage, ApiSocketMessage.class);
        String messageTag = socketMessage.getId();
        // Tag priority is private_id, then id, then name. For example, {"id":"","name":"chat"}
        // routes to "chat", and a text with none of these reaches only the catch-all listeners.
        if(TextUtils.isEmpty(messageTag))
            messageTag = socketMessage.name;
        if(!TextUtils.isEmpty(messageTag)){
            listenerList = mSocketMessageListeners.get(messageTag);
            if(listenerList != null){
                for(MessageListener listener : listenerList)
                    listener.onSocketMessage(pMessage);
            }
        }
    }

    /**
     * Each listener gets its own status object carrying this socket's id.
     */
    private void notifySocketConnected(){
        for(ApiSocketStatusListener listener : mSocketStatusListeners){
            ApiSocketStatus apiSocketStatus = new ApiSocketStatus(getSocketId());
            listener.onSocketConnected(apiSocketStatus);
        }
    }

    private void notifySocketDisconnected(){
        for(ApiSocketStatusListener listener : mSocketStatusListeners){
            ApiSocketStatus apiSocketStatus = new ApiSocketStatus(getSocketId());
            listener.onSocketDisconnected(apiSocketStatus);
        }
    }

    private void notifySocketFailed(){
        for(ApiSocketStatusListener listener : mSocketStatusListeners){
            ApiSocketStatus apiSocketStatus = new ApiSocketStatus(getSocketId());
            listener.onSocketFailed(apiSocketStatus);
        }
    }

    /**
     * Drops the singleton (unless a newer socket has already taken its place: an old socket's
     * disconnect may come after the reopen), stops both timers and removes every listener.
     * Listeners must register again on the next instance.
     */
    private void releaseSocket(){
        synchronized(ApiSocket.class){
            if(mInstance == this)
                mInstance = null;
        }
        mConnected.set(false);
        mHandler.removeCallbacks(mPingCallback);
        mHandler.removeCallbacks(mPongTimeoutCallback);
        mSocketStatusListeners.clear();
        mSocketMessageListeners.clear();
    }
    // endregion


    // region :: Public methods
    public long getStartedTime(){
        return mStartedTime;
    }

    /**
     * If the socket is already connected, onSocketConnected is called at once on the caller's
     * thread, so a late listener still gets that event.
     */
    public void addSocketStatusListener(ApiSocketStatusListener pListener){
        mSocketStatusListeners.add(pListener);
        if(mConnected.get()){
            ApiSocketStatus apiSocketStatus = new ApiSocketStatus(getSocketId());
            pListener.onSocketConnected(apiSocketStatus);
        }
    }

    public void removeSocketStatusListener(ApiSocketStatusListener pListener){
        mSocketStatusListeners.remove(pListener);
    }

    /**
     * A tag's list is made on first use. A listener is added once per tag but may sit under
     * several tags, and it stays registered only until the socket is released.
     */
    public void addSocketMessageListener(String pMessageTag, MessageListener pListener){
        List<MessageListener> listenerList = mSocketMessageListeners.get(pMessageTag);
        if(listenerList == null){
            listenerList = new CopyOnWriteArrayList<>();
            mSocketMessageListeners.put(pMessageTag, listenerList);
        }
        if(!listenerList.contains(pListener))
            listenerList.add(pListener);
    }

    /**
     * Removes the listener from every tag; emptied lists stay in the map.
     */
    public void removeSocketMessageListener(MessageListener pListener){
        for(List<MessageListener> listenerList : mSocketMessageListeners.values())
            listenerList.remove(pListener);
    }

    private void sendMessage(Object pMessageBody){
        if(mWebSocket != null){
            String jsonMessage = mGson.toJson(pMessageBody);
            Logs.getWs().d("Send socket[%d] message: %s", getSocketId(), mObfuscator.hide(jsonMessage));
            mWebSocket.sendText(jsonMessage);
        }
    }

    /**
     * Closes with status 1000, the normal-closure code; the library then reports onDisconnected,
     * which notifies listeners and releases the instance.
     */
    private void disconnect(){
        if(mWebSocket != null)
            mWebSocket.disconnect(1000, "Socket disconnected by user!");
    }

    /**
     * Sends only through an already active instance, so it never starts a connection. True means
     * the text was handed to the socket, not that the socket is connected; any exception is logged
     * and gives false.
     */
    public static boolean postMessage(Object pMessageBody){
        try{
            if(isActive()){
                getInstance().sendMessage(pMessageBody);
                return true;
            }
        } catch(Exception pError){
            Logs.getWs().e(pError, "There is unhandled error in post socket message method");
        }
        return false;
    }

    /**
     * Does nothing when no instance is active; otherwise it starts a normal close and logs any
     * exception.
     */
    public static void close(){
        if(isActive()){
            try{
                getInstance().disconnect();
            } catch(Exception pError){
                Logs.getWs().e(pError, "There is unhandled error in close socket connection method");
            }
        }
    }
    // endregion
}

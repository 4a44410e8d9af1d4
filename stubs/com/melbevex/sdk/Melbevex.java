// Stand-in for the call (VoIP) SDK's entry point, renamed com.melbevex; no registry serves it, and
// its native WebRTC part could not bind under the renamed package anyway. There is no media path in
// this build: a client connects and logs in with any non-empty credentials (reported through its
// listeners on the given executor). The call service's side is ring(): it offers a call to the
// client logged in under a user name, as the SDK's incoming-call listener gets it (header X-callId);
// answering connects it, hanging up or rejecting disconnects it, and the service's Peer hears the
// answer, the end, the DTMF tones and whether the call sends audio (hold). The audio device choice
// is only kept, and goes back to the earpiece when the last call ends.
package com.melbevex.sdk;

import android.content.Context;
import android.util.Log;

import com.melbevex.sdk.client.AuthParams;
import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.IClient;
import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.client.IClientLoginListener;
import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.client.ILogListener;
import com.melbevex.sdk.client.LogLevel;
import com.melbevex.sdk.client.LoginError;
import com.melbevex.sdk.client.Node;
import com.melbevex.sdk.hardware.AudioDevice;
import com.melbevex.sdk.hardware.IAudioDeviceManager;

import com.melbevex.sdk.call.CallException;
import com.melbevex.sdk.call.CallSettings;
import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.ICallCompletionHandler;
import com.melbevex.sdk.call.ICallListener;
import com.melbevex.sdk.call.ILocalVideoStream;
import com.melbevex.sdk.call.RejectMode;
import com.melbevex.sdk.call.RenderScaleType;
import com.melbevex.webrtc.SurfaceViewRenderer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class Melbevex {
    private static final String TAG = "CallSdk";
    private static final String NO_SERVICE = "no media path in this build";

    private static volatile ILogListener logListener;
    /** Clients logged in, by user name; calls in progress, by call id. */
    private static final Map<String, Client> online = new ConcurrentHashMap<>();
    private static final Map<String, Call> calls = new ConcurrentHashMap<>();
    private static final AudioDeviceManager audioDeviceManager = new AudioDeviceManager();

    private Melbevex() {
    }

    public static void setLogListener(ILogListener listener) {
        logListener = listener;
    }

    public static IAudioDeviceManager getAudioDeviceManager() {
        return audioDeviceManager;
    }

    public static IClient getClientInstance(Executor executor, Context context, ClientConfig config) {
        return new Client(executor, config);
    }

    private static void log(LogLevel level, String message, boolean logcat) {
        ILogListener listener = logListener;
        if (listener != null) {
            listener.onLogMessage(level, message);
        }
        if (logcat) {
            Log.i(TAG, message);
        }
    }

    private static final class AudioDeviceManager implements IAudioDeviceManager {
        private volatile AudioDevice activeDevice = AudioDevice.EARPIECE;

        @Override
        public AudioDevice getActiveDevice() {
            return activeDevice;
        }

        @Override
        public void selectAudioDevice(AudioDevice device) {
            if (device != null) {
                activeDevice = device;
            }
        }
    }

    private static final class Client implements IClient {
        private final Executor executor;
        private final ClientConfig config;
        private IClientSessionListener sessionListener;
        private IClientLoginListener loginListener;
        private IClientIncomingCallListener incomingCallListener;

        Client(Executor executor, ClientConfig config) {
            this.executor = executor;
            this.config = config;
        }

        @Override
        public void setClientSessionListener(IClientSessionListener listener) {
            sessionListener = listener;
        }

        @Override
        public void setClientLoginListener(IClientLoginListener listener) {
            loginListener = listener;
        }

        @Override
        public void setClientIncomingCallListener(IClientIncomingCallListener listener) {
            incomingCallListener = listener;
        }

        @Override
        public void connect(Node node) {
            log(LogLevel.INFO, "connect to " + node + ": " + NO_SERVICE, config.enableLogcatLogging);
            final IClientSessionListener listener = sessionListener;
            if (listener != null) {
                executor.execute(listener::onConnectionEstablished);
            }
        }

        @Override
        public void login(String username, String password) {
            final IClientLoginListener listener = loginListener;
            if (listener != null) {
                if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                    executor.execute(() -> listener.onLoginFailed(LoginError.INVALID_STATE));
                } else {
                    online.put(username, this);
                    executor.execute(() -> listener.onLoginSuccessful(username, new AuthParams()));
                }
            }
        }

        @Override
        public void disconnect() {
            online.values().remove(this);
        }
    }

    /** The call service's side of one call. */
    public interface Peer {
        void answered();

        void ended();

        void tone(String tone);

        void audio(boolean sending);
    }

    /**
     * The call service offers a call to the client logged in as [username]; false when no such client
     * listens for calls.
     */
    public static boolean ring(String username, String callId, boolean video, Peer peer) {
        Client client = username == null ? null : online.get(username);
        if (client == null || client.incomingCallListener == null) return false;
        Call call = new Call(client.executor, callId, peer);
        calls.put(callId, call);
        IClientIncomingCallListener listener = client.incomingCallListener;
        client.executor.execute(() -> listener.onIncomingCall(call, video, call.headers()));
        return true;
    }

    /** The other side ends the call. */
    public static void endFromPeer(String callId) {
        Call call = calls.get(callId);
        if (call != null) call.disconnect(false);
    }

    private static final class Call implements ICall {
        private final Executor executor;
        private final String callId;
        private final Peer peer;
        private final List<ICallListener> listeners = new CopyOnWriteArrayList<>();
        private volatile boolean ended;

        Call(Executor executor, String callId, Peer peer) {
            this.executor = executor;
            this.callId = callId;
            this.peer = peer;
        }

        Map<String, String> headers() {
            return Collections.singletonMap("X-callId", callId);
        }

        @Override
        public void addCallListener(ICallListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeCallListener(ICallListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void answer(CallSettings settings) throws CallException {
            if (ended) throw new CallException("call " + callId + " is over");
            boolean sendVideo = settings != null && settings.videoFlags != null && settings.videoFlags.sendVideo;
            executor.execute(() -> {
                for (ICallListener l : listeners) {
                    l.onCallConnected(this, headers());
                    l.onCallAudioStarted(this);
                    if (sendVideo) l.onLocalVideoStreamAdded(this, new LocalVideoStream());
                }
                peer.answered();
            });
        }

        @Override
        public void reject(RejectMode mode, Map<String, String> headers) throws CallException {
            if (ended) throw new CallException("call " + callId + " is over");
            disconnect(true);
        }

        @Override
        public void hangup(Map<String, String> headers) {
            disconnect(true);
        }

        /** Ends the call once; [byClient] tells the service's side. */
        void disconnect(boolean byClient) {
            if (ended) return;
            ended = true;
            calls.remove(callId);
            if (calls.isEmpty()) audioDeviceManager.selectAudioDevice(AudioDevice.EARPIECE);
            executor.execute(() -> {
                for (ICallListener l : listeners) l.onCallDisconnected(this, headers(), false);
                if (byClient) peer.ended();
            });
        }

        @Override
        public void sendAudio(boolean enable) {
            peer.audio(enable);
        }

        @Override
        public void sendVideo(boolean enable, ICallCompletionHandler handler) {
            if (handler != null) executor.execute(handler::onComplete);
        }

        @Override
        public void sendDTMF(String dtmf) {
            peer.tone(dtmf);
        }
    }

    private static final class LocalVideoStream implements ILocalVideoStream {
        @Override
        public void addVideoRenderer(SurfaceViewRenderer renderer, RenderScaleType scaleType) {
        }

        @Override
        public void removeVideoRenderer(SurfaceViewRenderer renderer) {
        }
    }
}

// Stand-in for the call (VoIP) SDK's entry point, renamed com.melbevex; no registry serves it, and
// its native WebRTC part could not bind under the renamed package anyway. There is no media path in
// this build: a client connects and logs in with any non-empty credentials (reported through its
// listeners on the given executor), but no call arrives through it, so the app's calls go through its
// service's webhooks. The audio device choice is only kept.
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

import java.util.concurrent.Executor;

public final class Melbevex {
    private static final String TAG = "CallSdk";
    private static final String NO_SERVICE = "no media path in this build";

    private static volatile ILogListener logListener;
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
            // No call ever arrives.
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
                    executor.execute(() -> listener.onLoginSuccessful(username, new AuthParams()));
                }
            }
        }

        @Override
        public void disconnect() {
            // Nothing is connected.
        }
    }
}

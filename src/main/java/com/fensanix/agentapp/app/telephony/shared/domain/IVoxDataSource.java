/*
 * Wraps the Melbevex SDK client for one agent's telephony. login creates and connects a single
 * client, and the session listener retries the connect once if the connection closes or fails
 * before it was ever established. Login results and call events are published as ISdkState values
 * through one LiveData. onIncomingCall stores the call in currentCall, attaches the shared call
 * listener, and runs any answer or reject requested before the call arrived. The local video
 * stream and the chosen renderer are tracked separately so that whichever arrives second gets
 * attached.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import android.Manifest;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.support.log.Logs;
import com.melbevex.sdk.Melbevex;
import com.melbevex.sdk.call.CallException;
import com.melbevex.sdk.call.CallSettings;
import com.melbevex.sdk.call.CallStats;
import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.call.ICallCompletionHandler;
import com.melbevex.sdk.call.ICallListener;
import com.melbevex.sdk.call.IEndpoint;
import com.melbevex.sdk.call.ILocalVideoStream;
import com.melbevex.sdk.call.RejectMode;
import com.melbevex.sdk.call.RenderScaleType;
import com.melbevex.sdk.call.VideoFlags;
import com.melbevex.sdk.client.AuthParams;
import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.ClientException;
import com.melbevex.sdk.client.IClient;
import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.client.IClientLoginListener;
import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.client.LoginError;
import com.melbevex.sdk.client.Node;
import com.melbevex.sdk.hardware.AudioDevice;
import com.melbevex.sdk.hardware.VideoQuality;
import com.melbevex.sdk.internal.hardware.VoxCameraManager;
import com.melbevex.webrtc.SurfaceViewRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import timber.log.Timber;

/**
 * Wraps the Melbevex client for one agent: login, a single current call, and its local video.
 * Call actions return Left(NoActiveCallFailure) when no call is held.
 */
public interface IVoxDataSource {

    void login(Context context, String login, String password, Node node, Executor executor);

    LiveData<ISdkState> getSdkState();

    Either<Failure, Boolean> endCall();

    void disconnect();

    Either<Failure, Boolean> answer(String voxCallId, boolean video);

    void rejectCall();

    Either<Failure, Boolean> enableLoudSpeaker(String callId, boolean makeSomeNoise);

    Either<Failure, Boolean> onHold(String callId, boolean hold);

    Either<Failure, Boolean> onVideo(String callId, boolean turnOn);

    Either<Failure, Boolean> onCamera(String callId, boolean front);

    void setViewRenderer(SurfaceViewRenderer remoteRenderScreen);

    void sendDTMF(String command);


    /**
     * Acts as the incoming-call and login listener of the client it creates. Only login is
     * synchronized; the SDK callbacks write the same fields without locking.
     */
    class VoxDataSource implements IVoxDataSource, IClientIncomingCallListener, IClientLoginListener {
        /**
         * The single call every action works on. It is set only by onIncomingCall and cleared by
         * clearCurrentCall on disconnect, call end or call failure.
         */
        ICall currentCall;
        /**
         * The audio device that was active when the latest incoming call arrived. It stays null
         * until the first call, and enableLoudSpeaker(false) selects it again.
         */
        AudioDevice defaultDevice;
        /**
         * Holds an answer or reject requested before the call arrived. onIncomingCall clears and
         * runs it, and clearCurrentCall also resets it.
         */
        ScheduledVoxAction scheduledVoxAction;

        /**
         * Non-null means a client exists. innerLogin returns at once while it is set, so a
         * repeated login does nothing until a disconnect or cleanup clears it.
         */
        protected IClient clientInstance;
        /**
         * The constructor uses setValue to seed the value synchronously. Every later update uses
         * postValue, because SDK callbacks may arrive off the main thread.
         */
        MutableLiveData<ISdkState> stateLiveData = new MutableLiveData<>();
        /**
         * Created once. answer overwrites its videoFlags on every call.
         */
        private final CallSettings callSettings;

        /**
         * Kept while no stream exists, so onLocalVideoStreamAdded can attach it once a stream
         * appears.
         */
        private SurfaceViewRenderer mCurrentVideoRenderer;

        /**
         * Written only by the CallListenerAdapter stream callbacks and by cleanUpConnection.
         */
        public ILocalVideoStream videoStream = null;

        public VoxDataSource() {
            stateLiveData.setValue(new ISdkState.SdkCallState(ISdkState.SdkState.NONE));


            // The permission is read only once, here. A later grant does not change these flags
            // until answer replaces them with VideoFlags(true, video).
            boolean cameraPermission = ContextKt.permissionIsGranted(JivoApplication.get(), Manifest.permission.CAMERA);

            callSettings = new CallSettings();
            callSettings.videoFlags = new VideoFlags(cameraPermission, false);
        }


        @Override
        public Either<Failure, Boolean> enableLoudSpeaker(String callId, boolean makeSomeNoise) {
            // Passing false restores the device captured in onIncomingCall. Right(true) is
            // returned whether or not a call is held.
            AudioDevice device = makeSomeNoise ? AudioDevice.SPEAKER : defaultDevice;
            Melbevex.getAudioDeviceManager().selectAudioDevice(device);
            return new Right<>(true);
        }

        /**
         * Reads the X-callId header: {"X-callId": "42"} gives "42". When headers is null or the
         * key is absent, an empty string is returned.
         */
        private String getCallId(Map<String, String> headers) {
            if (headers != null && headers.containsKey("X-callId")) {
                return headers.get("X-callId");
            }
            return "";
        }

        @Override
        public Either<Failure, Boolean> endCall() {
            if (currentCall != null) {
                // Right is returned as soon as hangup is requested. currentCall stays set until
                // onCallDisconnected clears it.
                currentCall.hangup(null);
                return new Right<>(true);
            } else {
                return new Left<>(new NoActiveCallFailure());
            }
        }

        @Override
        public Either<Failure, Boolean> onHold(String callId, boolean hold) {
            Timber.i("on hold");
            if (currentCall != null) {
                // Hold is done only by stopping outgoing audio: hold=true calls sendAudio(false),
                // and hold=false resumes it.
                currentCall.sendAudio(!hold);
                return new Right<>(true);
            } else {
                return new Left<>(new NoActiveCallFailure());
            }
        }

        @Override
        public Either<Failure, Boolean> onVideo(String callId, boolean turnOn) {
            if (currentCall != null) {

                // The local preview is detached or attached right away, before the SDK reports
                // whether the send change worked.
                if (!turnOn) {
                    if (mCurrentVideoRenderer != null && videoStream != null) {
                        videoStream.removeVideoRenderer(mCurrentVideoRenderer);
                    }
                } else {
                    if (mCurrentVideoRenderer != null && videoStream != null) {
                        videoStream.addVideoRenderer(mCurrentVideoRenderer, RenderScaleType.SCALE_FIT);
                    }
                }

                // The result arrives asynchronously and a failure is only logged. Right(true)
                // therefore means the request was sent, not that video changed.
                currentCall.sendVideo(turnOn, new ICallCompletionHandler() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(CallException e) {
                        Logs.getTel().e(e);
                    }
                });
                return new Right<>(true);
            } else {
                return new Left<>(new NoActiveCallFailure());
            }
        }

        @Override
        public Either<Failure, Boolean> onCamera(String callId, boolean front) {
            Logs.getTel().i("VoxDataSource: change camera to front=%b", front);
            if (currentCall != null) {
                VoxCameraManager manager = VoxCameraManager.getInstance(JivoApplication.get());
                // camera index: 1 is the front camera, 0 the back one
                manager.setCamera(front ? 1 : 0, VideoQuality.VIDEO_QUALITY_MEDIUM);
                return new Right<>(true);
            } else {
                return new Left<>(new NoActiveCallFailure());
            }

        }

        @Override
        public void setViewRenderer(SurfaceViewRenderer newVideoRenderer) {
            // Passing the same renderer again does nothing, which avoids removing it and adding it
            // back.
            if (mCurrentVideoRenderer == newVideoRenderer) {
                return;
            }

            // With no stream yet, the renderer is only remembered; onLocalVideoStreamAdded
            // attaches it later.
            if (videoStream != null) {
                if (mCurrentVideoRenderer != null) {
                    videoStream.removeVideoRenderer(mCurrentVideoRenderer);
                }
                videoStream.addVideoRenderer(newVideoRenderer, RenderScaleType.SCALE_FIT);

            }
            mCurrentVideoRenderer = newVideoRenderer;
        }


        @Override
        public void sendDTMF(String command) {
            Timber.i("send dtmf %s", command);
            // Without a call the tones are dropped silently.
            if (currentCall != null) {
                currentCall.sendDTMF(command);
            }
        }


        /**
         * isRecursive marks the single retry attempt. The retry paths inside the session listener
         * catch ClientException and clean up instead of propagating it.
         */
        private void innerLogin(Context context, String login, String password, Node node, Executor executor, boolean isRecursive) throws ClientException {
            Timber.i("login to clientInstance %s VOX %s retry=%s", clientInstance, login, isRecursive);

            if (clientInstance != null) {
                return;
            }

            ClientConfig config = new ClientConfig();
            config.enableVideo = true;
            config.enableLogcatLogging = true;

            // The log listener is installed globally each time a client is built. It routes the
            // five SDK levels to the matching vox log methods.
            Melbevex.setLogListener((level, message) -> {
                switch (level) {
                    case ERROR:
                        Logs.getVox().e(message);
                        break;
                    case DEBUG:
                        Logs.getVox().d(message);
                        break;
                    case WARNING:
                        Logs.getVox().w(message);
                        break;
                    case INFO:
                        Logs.getVox().i(message);
                        break;
                    case VERBOSE:
                        Logs.getVox().v(message);
                        break;
                }
            });

            clientInstance = Melbevex.getClientInstance(executor, context, config);
            // The local copy lets onConnectionClosed tell whether this client is still the current
            // one.
            final IClient client = clientInstance;
            clientInstance.setClientIncomingCallListener(this);
            clientInstance.setClientLoginListener(this);

            clientInstance.setClientSessionListener(new IClientSessionListener() {
                // Records whether onConnectionEstablished has fired for this client, which is what
                // decides between retrying and giving up.
                boolean isLogin = false;

                @Override
                public void onConnectionEstablished() {
                    isLogin = true;
                    Logs.getTel().i("onConnectionEstablished login %s", login);
                    // Login is sent only after the connection is up. Its outcome arrives in
                    // onLoginSuccessful or onLoginFailed.
                    clientInstance.login(login, password);
                }

                @Override
                public void onConnectionFailed(String s) {
                    Logs.getTel().i("onConnectionFailed %s", s);
                    Herald.announce(Announcement.TELEPHONY_CALL_FAILURE.copy().by("system").strValue1("vox_connect"));
                    // The connect is retried once, only when the connection was never established
                    // and this is not already the retry. For example, the first attempt fails and
                    // retries with isRecursive=true; if that fails as well, cleanUpConnection
                    // posts SDK_FAILED.
                    if (!isLogin && !isRecursive) {
                        // This must be cleared first, or the guard at the top of innerLogin would
                        // return without reconnecting.
                        clientInstance = null;
                        try {
                            innerLogin(context, login, password, node, executor, true);
                        } catch (ClientException e) {
                            cleanUpConnection();
                        }
                    } else {
                        cleanUpConnection();
                    }
                }

                @Override
                public void onConnectionClosed() {
                    Logs.getTel().i("onConnectionClosed");
                    // A client that was already disconnected or replaced is ignored.
                    if (clientInstance != client) {
                        return;
                    }
                    // Same rule as connect failure: one retry before the connection was
                    // established, otherwise clean up.
                    if (!isLogin && !isRecursive) {
                        clientInstance = null;
                        try {
                            innerLogin(context, login, password, node, executor, true);
                        } catch (ClientException e) {
                            cleanUpConnection();
                        }
                    } else {
                        cleanUpConnection();
                    }
                }
            });

            Logs.getTel().i("connecting to VOX %s", login);
            try {
                // Connect errors are logged and the connection is cleaned up, which reports SDK_FAILED.
                clientInstance.connect(node);
            } catch (Exception e) {
                Logs.getTel().e(e);
                cleanUpConnection();
            }
        }

        @Override
        public synchronized void login(Context context, String login, String password, Node node, Executor executor) {
            Logs.getTel().d("VoxDataSource: login(%s, %s)", login, node);
            try {
                innerLogin(context, login, password, node, executor, false);
            } catch (ClientException e) {
                Logs.getTel().e(e, "VoxDataSource: login error");
            }
        }

        /**
         * Detaches the renderer and clears both video fields only when both are set. It then
         * disconnects and posts SDK_FAILED, whereas a deliberate disconnect posts NONE.
         */
        private void cleanUpConnection() {
            if (mCurrentVideoRenderer != null && videoStream != null) {
                videoStream.removeVideoRenderer(mCurrentVideoRenderer);
                mCurrentVideoRenderer = null;
                videoStream = null;
            }
            innerDisconnect();
            stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.SDK_FAILED));
        }

        @Override
        public LiveData<ISdkState> getSdkState() {
            return stateLiveData;
        }

        @Override
        public void rejectCall() {
            if (currentCall != null) {
                try {
                    // Rejects with DECLINE and no extra headers.
                    currentCall.reject(RejectMode.DECLINE, new HashMap<>());
                } catch (CallException e) {
                    Logs.getTel().e(e);
                }
            } else {
                // With no call yet, the reject is deferred. onIncomingCall calls rejectCall again
                // once currentCall is set, and this replaces any earlier scheduled answer.
                scheduledVoxAction = this::rejectCall;
            }

        }

        private void innerDisconnect() {
            if (clientInstance != null) {
                clientInstance.disconnect();
                // Once this is cleared, the next login builds a new client, and a later
                // onConnectionClosed from the old client takes the early return.
                clientInstance = null;
            }
            // Also drops any scheduled answer or reject.
            clearCurrentCall();
        }

        @Override
        public void disconnect() {
            innerDisconnect();
            stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.NONE));
        }

        @Override
        public Either<Failure, Boolean> answer(String voxCallId, boolean video) {
            if (currentCall != null) {
                try {
                    // The flags are replaced on each answer, so the answer always uses the first
                    // flag true and the second flag set to video.
                    callSettings.videoFlags = new VideoFlags(true, video);
                    currentCall.answer(callSettings);
                    if (video) {
                        // Video calls are switched to the loudspeaker.
                        enableLoudSpeaker(voxCallId, true);
                    }
                    return new Right<>(true);
                } catch (CallException e) {
                    Logs.getTel().e(e);
                    // An SDK answer error is reported with the same failure type as having no
                    // call.
                    return new Left<>(new NoActiveCallFailure());
                }
            } else {
                // no call yet: answer once the incoming call arrives
                scheduledVoxAction = () -> answer(voxCallId, video);
                // The Left is returned while the answer stays scheduled; it runs later from
                // onIncomingCall.
                return new Left<>(new NoActiveCallFailure());
            }
        }

        @Override
        public void onIncomingCall(ICall call, boolean video, Map<String, String> headers) {
            Logs.getTel().i("on incoming call with callId = %s", headers == null ? "empty params" : headers.toString());
            // The old call loses the shared listener, so its later disconnect or failure events
            // cannot clear the newly stored call.
            if (currentCall != null) {
                currentCall.removeCallListener(callListener);
                currentCall = null;
                Logs.getTel().i("another incoming call, remove listener");

            }
            currentCall = call;
            // Captured so that turning the loudspeaker off returns to this device.
            defaultDevice = Melbevex.getAudioDeviceManager().getActiveDevice();
            call.addCallListener(callListener);

            // Runs after currentCall is set, so the deferred answer or reject reaches this call.
            // It is cleared before running, so it applies to this call only.
            if (scheduledVoxAction != null) {
                ScheduledVoxAction action = scheduledVoxAction;
                scheduledVoxAction = null;
                action.run();
            }

            Logs.getTel().i("call id = %s", getCallId(headers));

            // Posted after any scheduled action has run, so a deferred answer is already under way
            // when CALL_INCOMING is observed.
            stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.CALL_INCOMING, getCallId(headers)));
        }

        private void clearCurrentCall() {
            currentCall = null;
            scheduledVoxAction = null;

        }

        @Override
        public void onLoginSuccessful(String displayName, AuthParams authParams) {
            Logs.getTel().i("login success %s", displayName);
            stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.LOGIN));
        }

        @Override
        public void onLoginFailed(LoginError loginError) {
            // A login failure is announced and followed by a full disconnect. That posts NONE, not
            // SDK_FAILED.
            Herald.announce(Announcement.TELEPHONY_CALL_FAILURE.copy().by("server").strValue1("vox_login"));
            Logs.getTel().i("login failed %s", loginError);
            disconnect();
        }

        @Override
        public void onRefreshTokenFailed(LoginError loginError) {
            Logs.getTel().i("onRefreshTokenFailed %s", loginError);
        }

        @Override
        public void onRefreshTokenSuccess(AuthParams authParams) {
            Logs.getTel().i("onRefresh %s", authParams);
        }

        @Override
        public void onOneTimeKeyGenerated(String s) {
            Logs.getTel().i("onOneTimeKeyGenerated %s", s);
        }

        /**
         * One listener instance is shared by every call. These two overrides post state with the
         * header call id and clear currentCall; they do not call super. All other events fall
         * through to the adapter.
         */
        ICallListener callListener = new CallListenerAdapter(this) {
            @Override
            public void onCallDisconnected(ICall call, Map<String, String> headers, boolean answeredElsewhere) {
                Logs.getTelDebug().i("onCallDisconnected, map=%s, call=%s, b=%b", headers, call, answeredElsewhere);
                stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.CALL_CLOSED, getCallId(headers)));
                // Clearing the call also drops any scheduled action.
                clearCurrentCall();
            }

            @Override
            public void onCallFailed(ICall call, int i, String s, Map<String, String> map) {
                stateLiveData.postValue(new ISdkState.SdkCallState(ISdkState.SdkState.CALL_FAILED, getCallId(map)));
                clearCurrentCall();
            }
        };

    }

    /**
     * Default call listener that logs each event. Its two local-video callbacks keep the data
     * source's videoStream in step and attach or detach the current renderer.
     */
    class CallListenerAdapter implements ICallListener {
        private VoxDataSource mVoxDataSource;

        public CallListenerAdapter(VoxDataSource voxDataSource) {
            this.mVoxDataSource = voxDataSource;
        }


        @Override
        public void onCallConnected(ICall iCall, Map<String, String> map) {
            Logs.getTel().i("onCallConnected");
        }

        @Override
        public void onCallDisconnected(ICall iCall, Map<String, String> map, boolean b) {
            Logs.getTel().i("onCallDisconnected");
        }

        @Override
        public void onCallRinging(ICall iCall, Map<String, String> map) {
            Logs.getTel().i("onCallRinging");
        }

        @Override
        public void onCallFailed(ICall iCall, int i, String s, Map<String, String> map) {
            Logs.getTel().i("onCallFailed %s %d %s %s", iCall, i, s, map.toString());
        }

        @Override
        public void onCallAudioStarted(ICall iCall) {

            Logs.getTel().i("onCallAudioStarted");

        }

        @Override
        public void onSIPInfoReceived(ICall iCall, String s, String s1, Map<String, String> map) {
            Logs.getTel().i("onSIPInfoReceived");
        }

        @Override
        public void onMessageReceived(ICall iCall, String s) {
            Logs.getTel().i("onMessageReceived");
        }

        @Override
        public void onLocalVideoStreamAdded(ICall iCall, ILocalVideoStream iLocalVideoStream) {
            Logs.getTel().i("onLocalVideoStreamAdded");

            // The stream is stored even with no renderer, so a later setViewRenderer can attach
            // one.
            mVoxDataSource.videoStream = iLocalVideoStream;
            if (mVoxDataSource.mCurrentVideoRenderer != null) {
                iLocalVideoStream.addVideoRenderer(mVoxDataSource.mCurrentVideoRenderer, RenderScaleType.SCALE_FIT);
            }
        }

        @Override
        public void onLocalVideoStreamRemoved(ICall iCall, ILocalVideoStream iLocalVideoStream) {
            Logs.getTel().i("onLocalVideoStreamRemoved");

            if (mVoxDataSource.videoStream != null && mVoxDataSource.mCurrentVideoRenderer != null) {
                iLocalVideoStream.removeVideoRenderer(mVoxDataSource.mCurrentVideoRenderer);
            }
            // Cleared unconditionally, so onVideo and setViewRenderer stop touching the removed
            // stream.
            mVoxDataSource.videoStream = null;

        }

        @Override
        public void onICETimeout(ICall iCall) {
            Logs.getTel().i("onICETimeout");
        }

        @Override
        public void onICECompleted(ICall iCall) {
            Logs.getTel().i("onICECompleted");
        }

        @Override
        public void onEndpointAdded(ICall iCall, IEndpoint iEndpoint) {
            Logs.getTel().i("onEndpointAdded");
        }

        @Override
        public void onCallStatsReceived(ICall iCall, CallStats callStats) {
            Logs.getTel().i("onCallStatsReceived");
        }
    }

    /**
     * A no-argument callback that holds a deferred answer or reject until an incoming call exists.
     */
    interface ScheduledVoxAction {
        void run();
    }

}

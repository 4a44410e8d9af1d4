/*
 * Plays the ringing and call-end sounds and shows or hides call notifications as the active call
 * changes. The constructor builds two MediaPlayers: a looping ringtone that is prepared on the
 * first invite, and a call-end sound that is prepared at once. bindTelephonyProvider feeds each
 * active-call change to onCallChange. On a terminal status onCallChange stops the ringing, hides
 * the notifications and plays the end sound; once a start time is set it shows a progress
 * notification. callStatusMap keeps the last status for each call id, so a repeated terminal
 * status does not replay the end sound. inInvite, onReject and hide drive the ringtone from push
 * events.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import static com.fensanix.agentapp.app.interfaces.model.server.message.CallBody.CallStatus.AGENT_DISCONNECTED;
import static com.fensanix.agentapp.app.interfaces.model.server.message.CallBody.CallStatus.ALL_BUSY;
import static com.fensanix.agentapp.app.interfaces.model.server.message.CallBody.CallStatus.END;
import static com.fensanix.agentapp.app.interfaces.model.server.message.CallBody.CallStatus.ERROR;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody.CallStatus;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.push.PushCallData;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.JivoSoundUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class TelephonyNotificationObserver {
    /**
     * Together with startSoundRequested this decides whether the prepare callback starts playback.
     * A stop that arrives before preparation finishes clears the request, so the ringtone never
     * begins.
     */
    private boolean startPlayerIsPrepared = false;
    private boolean startSoundRequested = false;
    private Context context;
    NotificationController controller;
    MediaPlayer startPlayer;
    MediaPlayer endPlayer;
    /**
     * Maps each call id to the last status onCallChange saw for it. The concurrent map tolerates
     * access from several threads.
     */
    Map<String, CallStatus> callStatusMap = new ConcurrentHashMap<>();

    public TelephonyNotificationObserver(Context context, NotificationController controller) {
        this.context = context;
        this.controller = controller;
        createStartPlayer();
        createEndPlayer();
    }

    private void createStartPlayer() {
        if (startPlayer == null) {
            try {
                Timber.i("creating new start mediaplayer instance");
                startPlayer = new MediaPlayer();
                startPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                startPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_RING)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .build());
                startPlayer.setDataSource(context, JivoSoundUtils.getRawUri(R.raw.ringin));
                // Looping keeps the ringtone playing until stopStartSound pauses it. It is
                // prepared later, by playStartSound.
                startPlayer.setLooping(true);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void createEndPlayer() {
        if (endPlayer == null) {
            try {
                Timber.i("creating new end mediaplayer instance");
                endPlayer = new MediaPlayer();
                endPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                endPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .build());
                endPlayer.setDataSource(context, JivoSoundUtils.getRawUri(R.raw.call_end));
                // Unlike the ringtone, the end sound is prepared at once, so it is ready to start
                // when a call ends.
                endPlayer.prepareAsync();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * @param iCallStateLiveData - постоянно откидываемое livedata, начитается при подписке
     */
    public void bindTelephonyProvider(ITelephonyProvider iCallStateLiveData) {
        Timber.i("bindTelephonyProvider");
        // observeForever has no lifecycle owner, so the subscription stays active until it is
        // removed explicitly.
        iCallStateLiveData.getActiveCall().observeForever(this::onCallChange);
    }

    /**
     * @param callState начали, взяли, повесили трубку
     */
    private void onCallChange(ICallState callState) {
        Timber.i("onCallChange");
        // A null state means there is no active call, so the incoming-call push and the progress
        // notification are both hidden.
        if (callState == null) {
            controller.hideCallPush();
            controller.hideCallProgressNotification();
        } else {
            CallStatus status = CallStatus.forType(callState.getStatus());
            // END, AGENT_DISCONNECTED and ERROR count as terminal here, while the check below also
            // treats ALL_BUSY as an earlier terminal status. For example, ERROR then END plays the
            // end sound once, on ERROR, and ALL_BUSY then END plays nothing.
            if (status.is(END,
                    AGENT_DISCONNECTED,
                    ERROR)
            ) {
                stopStartSound();
                controller.hideCallPush();
                controller.hideCallProgressNotification();
                CallStatus previousStatus = callStatusMap.get(callState.getCallId());
                if (previousStatus == null || !previousStatus.is(ERROR, END, ALL_BUSY, AGENT_DISCONNECTED)) {
                    playEndSound();
                }
            } else {
                // No progress notification is shown until the call state carries a non-zero start
                // time.
                if (callState.getStartTime() != 0) {
                    controller.showCallProgressNotification(PushCallData.fromCallState(callState));
                }
            }
            // The status is stored after the checks, so the comparison above sees the status from
            // the previous change for this call id.
            callStatusMap.put(callState.getCallId(), status);
        }
    }

    private void playStartSound() {
        Timber.i("prepare start sound");
        startSoundRequested = true;
        // Once the player is prepared it starts directly. Before that, a prepare listener is
        // registered that marks the player prepared and starts it only if no stop has arrived in
        // the meantime.
        if (startPlayerIsPrepared) {
            startPlayer.start();
        } else {
            startPlayer.setOnPreparedListener(mp -> {
                Timber.i("start start sound");
                startPlayerIsPrepared = true;
                if (startSoundRequested) {
                    mp.start();
                }
            });
            try {
                startPlayer.prepareAsync();
            } catch (Exception e) {
                Timber.i(e);
            }
        }
    }

    private void stopStartSound() {
        Timber.i("stop start sound");
        // The request flag is cleared first, so a pending prepare callback will not start the
        // ringtone. Pausing and seeking to zero keeps the player prepared, and the next invite
        // plays from the beginning.
        startSoundRequested = false;
        try {
            if (startPlayer.isPlaying()) {
                Timber.i("stop start sound exactly stop");
                startPlayer.pause();
                startPlayer.seekTo(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void playEndSound() {
        Timber.i("play end sound");
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_CURRENT);
        // The speakerphone is turned off before the end sound plays on the voice-call stream.
        audioManager.setSpeakerphoneOn(false);
        // The player was prepared in createEndPlayer. MediaPlayer replays from the beginning when
        // start is called after playback has completed.
        endPlayer.start();
    }

    public void inInvite(CallPush pushCallData) {
        Timber.i("inInvite");
        // The push data is not used; an invite only starts the ringtone.
        playStartSound();
    }

    public void onReject(CallPush pushCallData) {
        Timber.i("onReject");
        // This cancels the specific push that was rejected, while hide clears the call push
        // without naming one.
        controller.cancelCallPush(pushCallData);
        stopStartSound();
    }

    public void hide() {
        Timber.i("hide");
        controller.hideCallPush();
        stopStartSound();
    }
}

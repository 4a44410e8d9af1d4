/*
 * Folds voice-recording messages into the next state and a set of effects, in the manner of a TEA
 * reducer. Readiness checks for license, permission and feature move the screen between
 * Initializing, NotReady and Ready. Recorder and player messages then drive Ready through
 * Recording, Recorded and Playing and back to Ready. The reducer performs no I/O itself. It
 * returns Recorder, Player and Send effects that name the recording by uuid or file path, and a
 * separate effect runner must carry them out. Any message type that has no branch here is passed
 * to the injected message handlers.
 */
package com.fensanix.voice.domain

import com.fensanix.core.tea.MessageHandler
import com.fensanix.core.tea.Reducer
import com.fensanix.voice.domain.VoiceRecordingEffect.Player
import com.fensanix.voice.domain.VoiceRecordingEffect.Recorder
import com.fensanix.voice.domain.VoiceRecordingEffect.Send
import com.fensanix.voice.domain.VoiceRecordingState.Initializing
import com.fensanix.voice.domain.VoiceRecordingState.NotReady
import com.fensanix.voice.domain.VoiceRecordingState.Playing
import com.fensanix.voice.domain.VoiceRecordingState.Ready
import com.fensanix.voice.domain.VoiceRecordingState.Recorded
import com.fensanix.voice.domain.VoiceRecordingState.Recording

/**
 * messageHandlers extend the reducer with message types not listed in reduce; each handler
 * receives the same message and state and returns the same pair shape.
 */
class VoiceRecordingReducer(private val messageHandlers: Set<MessageHandler<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect>>) :
    Reducer<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect> {

    /**
     * Dispatches on the message type only; each helper decides, by the current state, whether the
     * message applies, and most return the state unchanged with no effects when it does not.
     */
    override fun reduce(
        msg: VoiceRecordingMessage,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (msg) {
        is VoiceRecordingMessage.Check.Permission -> changePermissionState(msg, state)
        is VoiceRecordingMessage.Check.Feature -> changeFeatureState(msg, state)
        is VoiceRecordingMessage.Input.Text -> changeInputText(msg, state)
        is VoiceRecordingMessage.Input.File -> changeInputFile(msg, state)
        is VoiceRecordingMessage.Input.Settings -> changeInputSettings(msg, state)
        is VoiceRecordingMessage.Input.Availability -> changeInputAvailability(msg, state)
        is VoiceRecordingMessage.Input.ChannelAvailable -> changeInputChannelAvailability(
            msg,
            state
        )
        is VoiceRecordingMessage.Recorder.Update -> updateRecordingDuration(msg, state)
        // Recorder.Cancel, Recorder.Stop, the four Player messages and Exit are matched by
        // equality, not by type, so they are singleton objects.
        VoiceRecordingMessage.Recorder.Cancel -> cancelRecording(state)
        VoiceRecordingMessage.Recorder.Stop -> stopRecording(state)
        is VoiceRecordingMessage.Recorder.Stopped -> switchToPlayer(msg, state)
        VoiceRecordingMessage.Player.Start -> startPlay(state)
        VoiceRecordingMessage.Player.Stop -> stopPlay(state)
        VoiceRecordingMessage.Player.Completed -> setPlayingIsStopped(state)
        VoiceRecordingMessage.Player.Delete -> deleteVoiceRecord(state)
        is VoiceRecordingMessage.Send -> sendVoiceRecord(msg, state)
        VoiceRecordingMessage.Exit -> handleExitMessage(state)
        else -> {
            // Takes the first handler whose isFor accepts the message, in the Set's iteration
            // order; if none accepts it, reduce throws IllegalArgumentException instead of
            // ignoring the message.
            messageHandlers.find { it.isFor(msg) }
                    ?.handleMessage(msg, state)
                ?: throw IllegalArgumentException(
                    "There is no handler for ${msg::class.java.simpleName} message"
                )
        }
    }

    /**
     * Applies a permission result: while initializing it fills one of three checks, and afterwards
     * it toggles between Ready and NotReady; no branch emits effects.
     */
    private fun changePermissionState(
        msg: VoiceRecordingMessage.Check.Permission,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> {
            val newState = state.copy(
                permission = if (msg.hasPermission) CheckState.Ok else CheckState.Failed
            )
            // Only once allChecked holds does Initializing resolve. For example, license Ok,
            // permission Failed and feature Ok give NotReady(false, true, false, inputState), with
            // each flag true exactly for a Failed check.
            if (newState.allChecked) {
                if (
                    newState.license == CheckState.Ok &&
                    newState.permission == CheckState.Ok &&
                    newState.feature == CheckState.Ok
                ) {
                    Ready(state.inputState)
                } else {
                    NotReady(
                        newState.license == CheckState.Failed,
                        newState.permission == CheckState.Failed,
                        newState.feature == CheckState.Failed,
                        state.inputState
                    )
                }
            } else {
                newState
            }
        }
        is NotReady -> {
            // NotReady keeps its other failure flags and only updates noPermission, so Ready
            // returns only when allReady holds.
            val newState = state.copy(noPermission = !msg.hasPermission)
            if (newState.allReady) {
                Ready(newState.inputState)
            } else {
                newState
            }
        }
        is Ready -> {
            if (!msg.hasPermission) {
                // Only noPermission and inputState are passed, so the other NotReady arguments
                // take their defaults.
                NotReady(noPermission = true, inputState = state.inputState)
            } else {
                state
            }
        }
        else -> {
            // Recording, Recorded and Playing cannot absorb a lost permission; error throws
            // IllegalStateException instead of returning a state.
            if (!msg.hasPermission) {
                error("Lost audio permissions during recording or playing process")
            } else {
                state
            }
        }
    } to emptySet()

    /**
     * Mirrors changePermissionState for the feature check, except that a lost feature during
     * recording or playback is handled by releasing the recorder or file rather than by throwing.
     */
    private fun changeFeatureState(
        msg: VoiceRecordingMessage.Check.Feature,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> {
            val newState = state.copy(
                feature = if (msg.hasFeature) CheckState.Ok else CheckState.Failed
            )
            (if (newState.allChecked) {
                if (
                    newState.license == CheckState.Ok &&
                    newState.permission == CheckState.Ok &&
                    newState.feature == CheckState.Ok
                ) {
                    Ready(state.inputState)
                } else {
                    NotReady(
                        newState.license == CheckState.Failed,
                        newState.permission == CheckState.Failed,
                        newState.feature == CheckState.Failed,
                        state.inputState
                    )
                }
            } else {
                newState
            }) to emptySet()
        }
        is NotReady -> {
            val newState = state.copy(noFeature = !msg.hasFeature)
            (if (newState.allReady) {
                Ready(newState.inputState)
            } else {
                newState
            }) to emptySet()
        }
        is Ready -> {
            (if (!msg.hasFeature) {
                NotReady(noFeature = true, inputState = state.inputState)
            } else {
                state
            }) to emptySet()
        }
        is Recording -> {
            if (!msg.hasFeature) {
                // The new NotReady gets no inputState argument, so the input state held before
                // recording is not carried over; the cancel effect targets the active recording by
                // its uuid.
                NotReady(noFeature = true) to setOf(Recorder.Cancel(state.uuid))
            } else {
                state to emptySet()
            }
        }
        is Recorded -> {
            if (!msg.hasFeature) {
                // The recorded file is discarded because the NotReady state no longer holds its
                // path.
                NotReady(noFeature = true) to setOf(Player.Delete(state.path))
            } else {
                state to emptySet()
            }
        }
        is Playing -> {
            if (!msg.hasFeature) {
                // Playback is stopped and the file deleted, with the stop listed first in the set.
                NotReady(noFeature = true) to setOf(Player.Stop(state.path), Player.Delete(state.path))
            } else {
                state to emptySet()
            }
        }
    }

    /**
     * Input updates are recorded only in Initializing, NotReady and Ready; during Recording,
     * Recorded or Playing the message is dropped with no effect.
     */
    private fun changeInputText(
        msg: VoiceRecordingMessage.Input.Text,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> state.copy(inputState = state.inputState.copy(hasText = !msg.empty))
        is NotReady -> state.copy(inputState = state.inputState.copy(hasText = !msg.empty))
        is Ready -> state.copy(inputState = state.inputState.copy(hasText = !msg.empty))
        else -> state
    } to emptySet()

    private fun changeInputFile(
        msg: VoiceRecordingMessage.Input.File,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> state.copy(inputState = state.inputState.copy(hasFile = msg.selected))
        is NotReady -> state.copy(inputState = state.inputState.copy(hasFile = msg.selected))
        is Ready -> state.copy(inputState = state.inputState.copy(hasFile = msg.selected))
        else -> state
    } to emptySet()

    private fun changeInputSettings(
        msg: VoiceRecordingMessage.Input.Settings,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> state.copy(
            inputState = state.inputState.copy(
                settings = state.inputState.settings.copyInputSettings(msg)
            )
        )

        is NotReady -> state.copy(
            inputState = state.inputState.copy(
                settings = state.inputState.settings.copyInputSettings(msg)
            )
        )

        is Ready -> state.copy(
            inputState = state.inputState.copy(
                settings = state.inputState.settings.copyInputSettings(msg)
            )
        )

        else -> state
    } to emptySet()

    /**
     * Widget and WhatsApp set the first copy argument to true and overwrite the following
     * positional fields from the message (WhatsApp also fills from and to); any other Settings
     * subtype sets only that first argument to false and keeps the rest.
     */
    private fun InputSettings.copyInputSettings(msg: VoiceRecordingMessage.Input.Settings) =
        when (msg) {
            is VoiceRecordingMessage.Input.Settings.Widget -> copy(true, msg.type)
            is VoiceRecordingMessage.Input.Settings.WhatsApp -> copy(
                true,
                msg.type,
                msg.from,
                msg.to
            )

            else -> copy(false)
        }

    private fun changeInputAvailability(
        msg: VoiceRecordingMessage.Input.Availability,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> state.copy(inputState = state.inputState.copy(available = msg.available))
        is NotReady -> state.copy(inputState = state.inputState.copy(available = msg.available))
        is Ready -> state.copy(inputState = state.inputState.copy(available = msg.available))
        else -> state
    } to emptySet()

    private fun changeInputChannelAvailability(
        msg: VoiceRecordingMessage.Input.ChannelAvailable,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Initializing -> state.copy(inputState = state.inputState.copy(channelSupportVoices = msg.available))
        is NotReady -> state.copy(inputState = state.inputState.copy(channelSupportVoices = msg.available))
        is Ready -> state.copy(inputState = state.inputState.copy(channelSupportVoices = msg.available))
        else -> state
    } to emptySet()

    private fun updateRecordingDuration(
        msg: VoiceRecordingMessage.Recorder.Update,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when {
        // A tick of a recording cancelled earlier is dropped, so it does not run on in the next one.
        state is Recording && state.uuid == msg.uuid -> {
            // The recording duration accumulates the delay reported by each tick. For example, a
            // duration of 59500 plus a delay of 500 reaches 60000; with a maxDuration of 60000,
            // the >= test chooses Stop rather than scheduling another tick.
            val newState = state.copy(duration = state.duration + msg.delay)
            newState to if (newState.duration >= newState.maxDuration) {
                // max duration reached, need to stop recording
                setOf(Recorder.Stop(state.uuid, newState.duration))
            } else {
                // Schedules the next tick for the same uuid, so ticking continues until
                // maxDuration is reached or the recording leaves Recording.
                setOf(Recorder.Update(state.uuid, 500))
            }
        }

        else -> state to emptySet()
    }

    private fun cancelRecording(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recording -> {
            // Ready is rebuilt with only the settings carried over, so the other InputState fields
            // take their constructor defaults.
            Ready(inputState = InputState(settings = state.inputSettings)) to
                    setOf(Recorder.Cancel(state.uuid))
        }

        else -> state to emptySet()
    }

    /**
     * The state stays Recording; the transition happens only when the recorder answers with
     * Recorder.Stopped.
     */
    private fun stopRecording(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recording -> state to setOf(Recorder.Stop(state.uuid, state.duration))
        else -> state to emptySet()
    }

    private fun switchToPlayer(
        msg: VoiceRecordingMessage.Recorder.Stopped,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recording -> {
            // A canceled stop returns to Ready. Otherwise the file path and amplitudes come from
            // the recorder, while the duration is the one this reducer accumulated from Update
            // ticks.
            if (msg.isCanceled) {
                Ready(inputState = InputState(settings = state.inputSettings))
            } else {
                Recorded(
                    inputSettings = state.inputSettings,
                    path = msg.path,
                    duration = state.duration,
                    amplitudes = msg.amplitudes
                )
            }
        }

        else -> state
    } to emptySet()

    /**
     * Starting from Recorded or from Playing both yield Playing at position 0 with a Start effect,
     * so a repeated start plays from the beginning again.
     */
    private fun startPlay(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recorded -> {
            Playing(
                inputSettings = state.inputSettings,
                path = state.path,
                currentPosition = 0,
                duration = state.duration,
                amplitudes = state.amplitudes
            ) to setOf(Player.Start(state.path))
        }

        is Playing -> {
            Playing(
                inputSettings = state.inputSettings,
                path = state.path,
                currentPosition = 0,
                duration = state.duration,
                amplitudes = state.amplitudes
            ) to setOf(Player.Start(state.path))
        }

        else -> state to emptySet()
    }

    /**
     * A user stop returns to Recorded and tells the player to stop; the file is kept.
     */
    private fun stopPlay(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Playing -> Recorded(
            inputSettings = state.inputSettings,
            path = state.path,
            duration = state.duration,
            amplitudes = state.amplitudes
        ) to setOf(Player.Stop(state.path))

        else -> state to emptySet()
    }

    /**
     * Completed means the player has already finished, so the reducer returns to Recorded without
     * emitting a Stop effect.
     */
    private fun setPlayingIsStopped(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Playing -> Recorded(
            inputSettings = state.inputSettings,
            path = state.path,
            duration = state.duration,
            amplitudes = state.amplitudes
        ) to emptySet()

        else -> state to emptySet()
    }

    /**
     * Deleting returns to Ready with only the settings kept; from Playing, the stop effect is
     * listed before the delete.
     */
    private fun deleteVoiceRecord(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recorded -> {
            Ready(inputState = InputState(settings = state.inputSettings)) to
                    setOf(Player.Delete(state.path))
        }

        is Playing -> {
            Ready(inputState = InputState(settings = state.inputSettings)) to
                    setOf(Player.Stop(state.path), Player.Delete(state.path))
        }

        else -> state to emptySet()
    }

    /**
     * While recording, no Send is emitted yet: the state stays Recording and WaitForStop carries
     * chatId and clientId so the send can follow once the recorder stops. From Recorded or
     * Playing, the state resets to Ready and Send carries the path and duration.
     */
    private fun sendVoiceRecord(msg: VoiceRecordingMessage.Send, state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> =
        when (state) {
            is Recording -> state to setOf(
                Recorder.WaitForStop(100, msg.chatId, msg.clientId)
            )

            is Recorded -> {
                Ready(inputState = InputState(settings = state.inputSettings)) to setOf(
                    Send(
                        msg.chatId,
                        msg.clientId,
                        state.inputSettings,
                        state.path,
                        state.duration
                    )
                )
            }

            is Playing -> {
                // Playback is stopped before the file is handed to Send, and the file is not
                // deleted here.
                Ready(inputState = InputState(settings = state.inputSettings)) to setOf(
                    Player.Stop(state.path),
                    Send(
                        msg.chatId,
                        msg.clientId,
                        state.inputSettings,
                        state.path,
                        state.duration
                    )
                )
            }

            else -> state to emptySet()
        }

    /**
     * Exit discards any unsent audio by reusing the cancel and delete paths; Initializing,
     * NotReady and Ready are returned unchanged.
     */
    private fun handleExitMessage(state: VoiceRecordingState): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> = when (state) {
        is Recording -> cancelRecording(state)
        is Recorded, is Playing -> deleteVoiceRecord(state)
        else -> state to emptySet()
    }
}

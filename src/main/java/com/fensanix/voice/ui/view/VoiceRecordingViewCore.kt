/*
 * Runs the voice recording button as a state machine: each message passed to accept is reduced
 * against the current state into a new state plus a set of effects. When the state changes, it is
 * stored and pushed to java.util.Observable observers. Every registered effect handler then gets
 * every effect, along with accept as a callback, so handlers can feed follow-up messages back in.
 * A press in WaitForTouch starts recording in Undecided. A negative vertical or horizontal offset
 * of at least decisionDistance moves to ReadyToLock or ReadyToCancel, and lifting the pointer then
 * locks, cancels or stops. Disable and the two wait messages force a state from anywhere, counter
 * updates pass in any state, and the other record messages act only while recording.
 */
package com.fensanix.voice.ui.view

import com.fensanix.voice.ui.view.effects.VoiceRecordingViewEffectHandler
import com.fensanix.voice.ui.view.math.VoiceRecordingMath
import com.fensanix.voice.utils.minus
import timber.log.Timber
import java.util.Observable
import java.util.Observer

/**
 * Takes its geometry from math: handleCoordinates maps a raw pointer against a center,
 * decisionDistance is the switch threshold and maxDistance is the drag clamp.
 */
class VoiceRecordingViewCore(private val math: VoiceRecordingMath) : Observable() {
    /**
     * Starts in WaitForTouch and is written only by accept, so code in the module can read it but
     * every change goes through reduce.
     */
    internal var state: VoiceRecordingViewState = VoiceRecordingViewState.WaitForTouch
        private set
    /**
     * Backed by a LinkedHashSet, so handlers run in the order they were added, and adding the same
     * handler twice keeps one copy.
     */
    private var effectHandlers = mutableSetOf<VoiceRecordingViewEffectHandler>()

    fun accept(msg: VoiceRecordingViewMessage) {
        Timber.tag(LOG_TAG).d("Message: Received message $msg")

        // Both names take the same snapshot; reduce never writes state, so oldState still holds
        // the pre-message value when compared with newState.
        val (oldState, currentState) = state to state
        val (newState, effects) = reduce(msg, currentState)

        // Equality decides the change. Branches that return currentState (ignored touches, drags
        // inside one zone, counter updates) notify no observer but still run their effects below.
        if (oldState != newState) {
            Timber.tag(LOG_TAG).d("State: Change state $oldState to $newState, effects = $effects")

            state = newState
            // java.util.Observable.notifyObservers does nothing unless the changed flag was set
            // first, and it clears the flag itself.
            setChanged()
            notifyObservers(newState)
        } else {
            Timber.tag(LOG_TAG).d("State: State was not changed")
        }

        // Runs after the state is stored, so a handler that calls back into accept is reduced
        // against the new state.
        executeEffects(effects)
    }

    fun addEffectHandler(handler: VoiceRecordingViewEffectHandler) {
        // Adding a new handler from inside an effect handler while effects run would modify the
        // set during the forEach in executeEffects, which throws ConcurrentModificationException.
        effectHandlers.add(handler)
    }

    override fun addObserver(observer: Observer?) {
        // Pushes the current state to the new observer right away, before registering it, so it
        // need not wait for the next change; a null observer skips this push.
        observer?.update(this, state)
        super.addObserver(observer)
    }

    /**
     * Pure dispatch by message type: it only returns the next state and effects and never touches
     * state or handlers, which the before/after comparison in accept relies on.
     */
    private fun reduce(
        msg: VoiceRecordingViewMessage,
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when(msg) {
        is VoiceRecordingViewMessage.Disable -> disableView()
        is VoiceRecordingViewMessage.WaitForTouch -> waitForTouch()
        is VoiceRecordingViewMessage.WaitForSendOrCancel -> waitForSendOrCancel()

        is VoiceRecordingViewMessage.Touch.Down -> handleDownEvent(msg, currentState)
        is VoiceRecordingViewMessage.Touch.Move -> handleMoveEvent(msg, currentState)
        is VoiceRecordingViewMessage.Touch.Up -> handleUpEvent(currentState)

        is VoiceRecordingViewMessage.Record.Stop -> stopRecording(currentState)
        is VoiceRecordingViewMessage.Record.Cancel -> cancelRecording(currentState)
        is VoiceRecordingViewMessage.Record.UpdateCounter -> updateCounter(msg, currentState)
        is VoiceRecordingViewMessage.Send -> handleSendEvent(msg, currentState)
    }

    /**
     * Disable, WaitForTouch and WaitForSendOrCancel set their state from any current state with no
     * effects, so leaving a Recording state this way issues no Record.Stop or Record.Cancel.
     */
    private fun disableView(): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        else -> VoiceRecordingViewState.Unavailable to emptySet()
    }

    private fun waitForTouch(): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        else -> VoiceRecordingViewState.WaitForTouch to emptySet()
    }

    private fun waitForSendOrCancel(): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        else -> VoiceRecordingViewState.WaitForSendOrCancel to emptySet()
    }

    private fun handleDownEvent(
        msg: VoiceRecordingViewMessage.Touch.Down,
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        // Only a press in WaitForTouch starts a gesture; presses in any other state fall through
        // to the else branch unchanged.
        currentState == VoiceRecordingViewState.WaitForTouch -> {
            val afterPerformingTransMatrix = math.handleCoordinates(msg.pointer, msg.center)
            // Offset of the transformed pointer from the button center, computed with the imported
            // minus; it is where the progress button first appears.
            val startPointerPosition = afterPerformingTransMatrix - msg.center
            // The raw pointer and center are kept in the state, and every later move measures
            // against this stored center, not one from the move message. setOf keeps insertion
            // order, so handlers receive these effects as listed, ending with recording start and
            // telemetry.
            VoiceRecordingViewState.Recording.Undecided(msg.pointer, msg.center) to setOf(
                VoiceRecordingViewEffect.Ui.ChangePosition(
                    VoiceRecordingViewPart.CancelLabel, 0f to 0f
                ),
                VoiceRecordingViewEffect.Ui.ChangeVisibility(
                    VoiceRecordingViewPart.ProgressButton, true, true, startPointerPosition
                ),
                VoiceRecordingViewEffect.Ui.ChangeVisibility(
                    VoiceRecordingViewPart.LockIndicator, true, true
                ),
                VoiceRecordingViewEffect.Ui.ChangeVisibility(
                    VoiceRecordingViewPart.CancelLabel, true, true
                ),
                VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel),
                VoiceRecordingViewEffect.Core.Record.Start,
                VoiceRecordingViewEffect.Telemetry.Init
            )
        }
        else -> currentState to emptySet()
    }

    private fun handleMoveEvent(
        msg: VoiceRecordingViewMessage.Touch.Move,
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        // The vertical test runs first, so a drag past the threshold on both axes goes to
        // ReadyToLock: with decisionDistance 50 and an offset of (-70, -60), 60 >= 50 picks lock.
        currentState is VoiceRecordingViewState.Recording.Undecided -> {
            val afterPerformingTransMatrix = math.handleCoordinates(msg.pointer, currentState.progressBtnCenter)
            val pointerPositionRelativeCenter = afterPerformingTransMatrix - currentState.progressBtnCenter
            when {
                -pointerPositionRelativeCenter.second >= math.decisionDistance -> {
                    // Locking keeps the pointer x but clamps y to [-maxDistance, 0], so the button
                    // travels up at most maxDistance and never below its center; with maxDistance
                    // 120, y = -150 draws at -120.
                    VoiceRecordingViewState.Recording.ReadyToLock(
                        currentState.startPointerPosition, currentState.progressBtnCenter
                    ) to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter.first to pointerPositionRelativeCenter.second
                                .coerceIn(minimumValue = -math.maxDistance, maximumValue = 0f)
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel),
                        VoiceRecordingViewEffect.Core.Vibrate(duration = 25L),
                        VoiceRecordingViewEffect.Ui.LockIndicator.Lock
                    )
                }
                -pointerPositionRelativeCenter.first >= math.decisionDistance -> {
                    // Cancel mirrors lock on the other axis: x is clamped to [-maxDistance, 0], y
                    // follows the pointer, and the lock indicator is hidden.
                    VoiceRecordingViewState.Recording.ReadyToCancel(
                        currentState.startPointerPosition, currentState.progressBtnCenter
                    ) to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter.first
                                .coerceIn(minimumValue = -math.maxDistance, maximumValue = 0f) to pointerPositionRelativeCenter.second
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel),
                        VoiceRecordingViewEffect.Ui.ChangeVisibility(VoiceRecordingViewPart.LockIndicator, false, true),
                        VoiceRecordingViewEffect.Core.Vibrate(duration = 25L)
                    )
                }
                else -> {
                    // Below both thresholds the same state object is returned, and the button
                    // follows the unclamped offset.
                    currentState to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel)
                    )
                }
            }
        }

        // ReadyToLock only tests the vertical axis, so a sideways drag cannot reach ReadyToCancel
        // directly; it must first fall back to Undecided.
        currentState is VoiceRecordingViewState.Recording.ReadyToLock -> {
            val afterPerformingTransMatrix = math.handleCoordinates(msg.pointer, currentState.progressBtnCenter)
            val pointerPositionRelativeCenter = afterPerformingTransMatrix - currentState.progressBtnCenter
            when {
                -pointerPositionRelativeCenter.second < math.decisionDistance -> {
                    // Rising back over the threshold (offset y going from -60 to -40 with
                    // decisionDistance 50) unlocks, and the start position and center carry over
                    // unchanged.
                    VoiceRecordingViewState.Recording.Undecided(
                        currentState.startPointerPosition, currentState.progressBtnCenter
                    ) to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel),
                        VoiceRecordingViewEffect.Core.Vibrate(duration = 25L),
                        VoiceRecordingViewEffect.Ui.LockIndicator.Unlock
                    )
                }
                else -> {
                    currentState to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter.first
                                to pointerPositionRelativeCenter.second
                                .coerceIn(minimumValue = -math.maxDistance, maximumValue = 0f)
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel)
                    )
                }
            }
        }

        // ReadyToCancel likewise only tests the horizontal axis, so reaching lock needs a pass
        // through Undecided.
        currentState is VoiceRecordingViewState.Recording.ReadyToCancel -> {
            val afterPerformingTransMatrix = math.handleCoordinates(msg.pointer, currentState.progressBtnCenter)
            val pointerPositionRelativeCenter = afterPerformingTransMatrix - currentState.progressBtnCenter
            when {
                -pointerPositionRelativeCenter.first < math.decisionDistance -> {
                    // Returning to Undecided shows the lock indicator again, undoing the hide done
                    // on entering ReadyToCancel.
                    VoiceRecordingViewState.Recording.Undecided(
                        currentState.startPointerPosition, currentState.progressBtnCenter
                    ) to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel),
                        VoiceRecordingViewEffect.Ui.ChangeVisibility(VoiceRecordingViewPart.LockIndicator, true, true),
                        VoiceRecordingViewEffect.Core.Vibrate(duration = 25L)
                    )
                }
                else -> {
                    // Staying in cancel range keeps clamping x exactly as on entry.
                    currentState to setOf(
                        VoiceRecordingViewEffect.Ui.ChangePosition(
                            VoiceRecordingViewPart.ProgressButton, pointerPositionRelativeCenter.first
                                .coerceIn(minimumValue = -math.maxDistance, maximumValue = 0f) to pointerPositionRelativeCenter.second
                        ),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.LockIndicator),
                        VoiceRecordingViewEffect.Ui.AdjustPosition(VoiceRecordingViewPart.CancelLabel)
                    )
                }
            }
        }

        else -> currentState to emptySet()
    }

    /**
     * Counter updates pass through in every state, including outside recording, and never change
     * the state.
     */
    private fun updateCounter(
        msg: VoiceRecordingViewMessage.Record.UpdateCounter,
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        else -> currentState to setOf(
            VoiceRecordingViewEffect.Ui.UpdateCounter(msg.value)
        )
    }

    /**
     * when takes the first matching branch, so the two specific subtypes must stay above the
     * general Recording check, or they would be stopped instead of locked or cancelled.
     */
    private fun handleUpEvent(
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        currentState is VoiceRecordingViewState.Recording.ReadyToLock -> {
            // Releasing in lock range emits no Record effect, so recording keeps running; the
            // progress button becomes a send button and a cancel button appears.
            VoiceRecordingViewState.Recording.Locked to setOf(
                VoiceRecordingViewEffect.Ui.ChangeProgressBtnToSendBtn,
                VoiceRecordingViewEffect.Ui.ChangeVisibility(VoiceRecordingViewPart.LockIndicator, false, true),
                VoiceRecordingViewEffect.Ui.ChangeVisibility(VoiceRecordingViewPart.CancelLabel, false, false),
                VoiceRecordingViewEffect.Ui.ChangeVisibility(VoiceRecordingViewPart.CancelButton, true, true),
                VoiceRecordingViewEffect.Ui.LockIndicator.Unlock
            )
        }

        // Releasing in cancel range discards the recording and puts the button back at its center.
        currentState is VoiceRecordingViewState.Recording.ReadyToCancel ->
            VoiceRecordingViewState.WaitForTouch to setOf(
                VoiceRecordingViewEffect.Ui.ChangePosition(VoiceRecordingViewPart.ProgressButton, 0f to 0f),
                VoiceRecordingViewEffect.Core.Record.Cancel
            )

        // Any other recording state, such as release in Undecided, stops and keeps the recording
        // for a later send or cancel.
        currentState is VoiceRecordingViewState.Recording ->
            VoiceRecordingViewState.WaitForSendOrCancel to setOf(
                VoiceRecordingViewEffect.Ui.ChangePosition(VoiceRecordingViewPart.ProgressButton, 0f to 0f),
                VoiceRecordingViewEffect.Core.Record.Stop
            )

        else -> currentState to emptySet()
    }

    private fun cancelRecording(
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        // Unlike release in cancel range, this path emits no button reset, only the Cancel effect.
        currentState is VoiceRecordingViewState.Recording ->
            VoiceRecordingViewState.WaitForTouch to setOf(VoiceRecordingViewEffect.Core.Record.Cancel)

        else -> currentState to emptySet()
    }

    private fun stopRecording(
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        // Outside a Recording state the stop request is ignored.
        currentState is VoiceRecordingViewState.Recording ->
            VoiceRecordingViewState.WaitForSendOrCancel to setOf(VoiceRecordingViewEffect.Core.Record.Stop)

        else -> currentState to emptySet()
    }

    private fun handleSendEvent(
        msg: VoiceRecordingViewMessage.Send,
        currentState: VoiceRecordingViewState
    ): Pair<VoiceRecordingViewState, Set<VoiceRecordingViewEffect>> = when {
        // Stop is listed before Send so handlers see it first; a Send arriving in any
        // non-recording state, WaitForSendOrCancel included, is dropped.
        currentState is VoiceRecordingViewState.Recording ->
            VoiceRecordingViewState.WaitForSendOrCancel to setOf(
                VoiceRecordingViewEffect.Core.Record.Stop,
                VoiceRecordingViewEffect.Core.Record.Send(chatId = msg.chatId, clientId = msg.clientId)
            )

        else -> currentState to emptySet()
    }

    private fun executeEffects(effects: Set<VoiceRecordingViewEffect>) {
        // Handler-major order: the first handler gets every effect before the second gets any.
        // Because accept is passed in, a handler may dispatch synchronously, and that nested
        // message is fully reduced and its own effects run before the outer loop continues.
        effectHandlers.forEach {
            effects.forEach { effect ->
                it.execute(effect, this::accept)
            }
        }
    }

    companion object {
        /**
         * Tag shared by every Timber line that accept writes.
         */
        private const val LOG_TAG = "VOICE-VIEW"
    }

}

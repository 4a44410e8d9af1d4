/*
 * Applies a license-check result to the voice recording state and returns the new state with any
 * effects. isFor admits only Check.License messages. handle branches on the current state: while
 * initializing it records the result and settles on Ready or NotReady once all checks are done. In
 * later states a missing license moves to NotReady, and only Recording, Recorded and Playing also
 * emit cleanup effects.
 */
package com.fensanix.voice.domain.handlers

import com.fensanix.core.tea.base.BaseMessageHandler
import com.fensanix.voice.domain.CheckState
import com.fensanix.voice.domain.VoiceRecordingEffect
import com.fensanix.voice.domain.VoiceRecordingMessage
import com.fensanix.voice.domain.VoiceRecordingState
import javax.inject.Inject

class CheckLicenseMessageHandler @Inject constructor() :
    BaseMessageHandler<
            VoiceRecordingMessage, VoiceRecordingMessage.Check.License, VoiceRecordingState, VoiceRecordingEffect>() {

    override fun isFor(message: VoiceRecordingMessage): Boolean {
        return message is VoiceRecordingMessage.Check.License
    }

    override fun handle(
        message: VoiceRecordingMessage.Check.License,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> {
        return when (state) {
            is VoiceRecordingState.Initializing -> {
                // hasLicense true stores Ok and false stores Failed, passed positionally as the
                // copy's first property.
                val licenseState = state.copy(if (message.hasLicense) CheckState.Ok else CheckState.Failed)
                // Until allChecked is true, the partly checked Initializing copy is returned so
                // the remaining results can still arrive.
                val updatedState = if (licenseState.allChecked) {
                    if (licenseState.license == CheckState.Ok &&
                        licenseState.permission == CheckState.Ok &&
                        licenseState.feature == CheckState.Ok
                    ) {
                        VoiceRecordingState.Ready(state.inputState)
                    } else {
                        // Each flag is true only for a check that Failed; license Ok, permission
                        // Failed and feature Ok give NotReady(false, true, false, inputState).
                        VoiceRecordingState.NotReady(
                            licenseState.license == CheckState.Failed,
                            licenseState.permission == CheckState.Failed,
                            licenseState.feature == CheckState.Failed,
                            state.inputState
                        )
                    }
                } else {
                    licenseState
                }
                updatedState to emptySet()
            }
            is VoiceRecordingState.NotReady -> {
                // Only noLicense changes and the other failure flags stay, so a restored license
                // reaches Ready only when allReady holds.
                val updatedState = state.copy(
                    noLicense = !message.hasLicense,
                )
                val readyState = if (updatedState.allReady) {
                    VoiceRecordingState.Ready(state.inputState)
                } else {
                    updatedState
                }
                readyState to emptySet()
            }
            is VoiceRecordingState.Ready -> {
                // A confirmed license keeps Ready as is; losing it gives NotReady with noLicense
                // set and the input state carried over.
                val notReadyState = if (message.hasLicense) {
                    state
                } else {
                    VoiceRecordingState.NotReady(
                        noLicense = true,
                        inputState = state.inputState
                    )
                }
                notReadyState to emptySet()
            }
            is VoiceRecordingState.Recording -> {
                if (message.hasLicense) {
                    state to emptySet()
                } else {
                    val notReadyState = VoiceRecordingState.NotReady(
                        noLicense = true
                    )
                    // The cancel effect names the running recording by the uuid kept in the
                    // Recording state.
                    val effects = setOf(
                        VoiceRecordingEffect.Recorder.Cancel(
                            uuid = state.uuid
                        )
                    )
                    notReadyState to effects
                }
            }
            is VoiceRecordingState.Recorded -> {
                if (message.hasLicense) {
                    state to emptySet()
                } else {
                    val notReadyState = VoiceRecordingState.NotReady(
                        noLicense = true
                    )
                    // The recorded file at state.path is deleted once the license is gone.
                    val effects = setOf(VoiceRecordingEffect.Player.Delete(state.path))
                    notReadyState to effects
                }
            }
            is VoiceRecordingState.Playing -> {
                if (message.hasLicense) {
                    state to emptySet()
                } else {
                    val notReadyState = VoiceRecordingState.NotReady(
                        noLicense = true
                    )
                    // The Playing state also holds the file path, so the same delete effect is
                    // emitted.
                    val effects = setOf(VoiceRecordingEffect.Player.Delete(state.path))
                    notReadyState to effects
                }
            }
        }
    }
}

/*
 * Turns each ActivateAccountMessage and the current state into a new immutable state plus a set of
 * effects to run. Network requests are expressed as effects, and the matching result messages
 * clear isNetworking again. The resend countdown runs as a loop: each message with a wait of at
 * least 1 asks for another UpdateTime effect, and a wait below 1 stops it.
 */
package com.fensanix.mobile.ui.profile.activate

import kotlin.collections.setOf

import tea.Reducer

class ActivateAccountReducer : Reducer<ActivateAccountMessage, ActivateAccountState, ActivateAccountEffect> {

    /**
     * Every branch returns a copied state and an effect set; Idle, UpdateCode and Error return no
     * effects.
     */
    override fun reduce(
        message: ActivateAccountMessage, state: ActivateAccountState
    ): Pair<ActivateAccountState, Set<ActivateAccountEffect>> = when (message) {
        is ActivateAccountMessage.Idle -> state to setOf()
        is ActivateAccountMessage.SendCode -> {
            // Clears any earlier error and raises isNetworking, so the screen shows progress
            // instead of a stale error while the code is sent.
            state.copy(
                isNetworking = true,
                error = null
            ) to setOf(ActivateAccountEffect.SendCode)
        }

        is ActivateAccountMessage.CheckCode -> {
            // Checks the code already in state, which is the text stored by the last UpdateCode.
            state.copy(
                isNetworking = true,
                error = null
            ) to setOf(ActivateAccountEffect.CheckCode(state.code))
        }

        is ActivateAccountMessage.CodeHasSent -> {
            // Starts the countdown only if there is a wait. With a wait of 0, no timer runs and
            // the resend link shows at once.
            val effect = when {
                message.timeToResend < 1L -> setOf()
                else -> setOf(ActivateAccountEffect.UpdateTime(message.sentAt))
            }
            // Stores sentAt so later ticks can keep asking for time relative to the same send.
            state.copy(
                email = message.email,
                isNetworking = false,
                sentAt = message.sentAt,
                timeToResend = message.timeToResend,
                error = null
            ) to effect
        }

        is ActivateAccountMessage.UpdateCode -> state.copy(
            code = message.code,
            activateIsAllowed = message.code.isNotEmpty(),
            error = null
        ) to setOf()

        is ActivateAccountMessage.UpdateTimeToResent -> {
            // Each tick asks again with the stored sentAt until a value below 1 arrives; for
            // example 2, then 1, then 0 ends the loop.
            val effect = when {
                message.timeToResend < 1L -> setOf()
                else -> setOf(ActivateAccountEffect.UpdateTime(state.sentAt))
            }
            state.copy(
                timeToResend = message.timeToResend
            ) to effect
        }
        is ActivateAccountMessage.Success -> state.copy(
            isNetworking = false,
            isSuccess = true,
            error = null
        ) to setOf(ActivateAccountEffect.Close)
        is ActivateAccountMessage.Error -> state.copy(
            isNetworking = false,
            error = message.error
        ) to setOf()
    }
}

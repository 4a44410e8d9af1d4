package com.fensanix.mobile.ui.profile.activate

/**
 * Lists every input the reducer handles: user actions, request results, countdown ticks and an
 * Idle message that changes nothing.
 */
sealed interface ActivateAccountMessage {

    object Idle : ActivateAccountMessage
    object SendCode : ActivateAccountMessage
    data class UpdateTimeToResent(val timeToResend: Long) : ActivateAccountMessage
    object CheckCode : ActivateAccountMessage
    data class CodeHasSent(val email: String, val sentAt: Long, val timeToResend: Long) : ActivateAccountMessage
    data class UpdateCode(val code: String) : ActivateAccountMessage
    object Success: ActivateAccountMessage
    data class Error(val error: ActivateAccountError) : ActivateAccountMessage
}

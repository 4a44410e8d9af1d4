/*
 * Inputs to the reducer: user actions such as picking a reason, typing a code, sending or
 * deleting, plus outcomes CodeHasSent, Success and Error; Idle changes nothing.
 */
package com.fensanix.mobile.ui.profile.delete

sealed interface DeleteAccountMessage {
    object Idle : DeleteAccountMessage
    data class UpdateReason(val reason: String) : DeleteAccountMessage
    object SendCode : DeleteAccountMessage
    data class CodeHasSent(val email: String) : DeleteAccountMessage
    data class UpdateCode(val code: String) : DeleteAccountMessage
    object DeleteAccount : DeleteAccountMessage
    data class Success(val clear: Boolean) : DeleteAccountMessage
    data class Error(val error: DeleteAccountError) : DeleteAccountMessage
}

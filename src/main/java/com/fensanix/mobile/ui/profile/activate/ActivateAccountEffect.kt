/*
 * Lists the account-activation effects: record when a code was sent, send a code, check an entered
 * code, or close.
 */
package com.fensanix.mobile.ui.profile.activate

sealed interface ActivateAccountEffect {

    data class UpdateTime(val sentAt: Long) : ActivateAccountEffect

    object SendCode : ActivateAccountEffect

    data class CheckCode(val code: String) : ActivateAccountEffect

    object Close : ActivateAccountEffect
}

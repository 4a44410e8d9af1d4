/*
 * Lists the side effects of the account-deletion flow; only DeleteAccount carries data, a reason
 * and a code.
 */
package com.fensanix.mobile.ui.profile.delete

sealed interface DeleteAccountEffect {
    object SendCode : DeleteAccountEffect

    data class DeleteAccount(val reason: String, val code: String) : DeleteAccountEffect

    object Clear : DeleteAccountEffect

    object Close : DeleteAccountEffect
}

/*
 * Immutable snapshot of the delete-account screen: entered reason and code, request progress, send
 * and delete flags, outcome and any error.
 */
package com.fensanix.mobile.ui.profile.delete

data class DeleteAccountState(
    val email: String = "",
    val isNetworking: Boolean = false,
    val reason: String = "",
    val code: String = "",
    val needToSend: Boolean = true,
    val deleteIsAllowed: Boolean = false,
    val isSuccess: Boolean = false,
    val error: DeleteAccountError? = null
)

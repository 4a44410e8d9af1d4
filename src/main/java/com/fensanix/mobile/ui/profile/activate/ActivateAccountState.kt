/*
 * Holds the immutable activation screen state; defaults start with networking on, an empty code
 * and activation not allowed.
 */
package com.fensanix.mobile.ui.profile.activate

data class ActivateAccountState(
    val email: String = "",
    val isNetworking: Boolean = true,
    val code: String = "",
    val activateIsAllowed: Boolean = false,
    val sentAt: Long = 0,
    val timeToResend: Long = 0,
    val isSuccess: Boolean = false,
    val error: ActivateAccountError? = null,
)

package com.vk.auth.modal.base

import android.content.Context

/**
 * Interface to open modal authorization.
 */
interface ModalAuthOpenerInterface {

    /**
     * Parameters for modal authorization opening.
     *
     * @property code - QR code.
     * @property authId - authorization id.
     * @property isExternalAuth - flag that indicates if this authorization is external.
     * @property appId - application id.
     */
    class AuthParams(
        val code: String?,
        val authId: String?,
        val isExternalAuth: Boolean,
        val appId: String?
    )

    /**
     * Both methods default to no-ops, so implementers override only the outcome they care about.
     */
    interface AuthOpenCallback {
        fun error(it: Throwable) = Unit
        fun success() = Unit
    }

    /**
     * Open a screen for modal authorization.
     *
     * @param context to open [ModalAuthHostActivity].
     * @param authParams parameters for modal authorization opening.
     */
    fun openModalAuth(
        context: Context,
        authParams: AuthParams,
        callback: AuthOpenCallback?
    )

}

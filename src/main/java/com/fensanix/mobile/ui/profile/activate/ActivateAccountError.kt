/*
 * Wraps an activation failure, where Network requires a cause and Unknown allows none.
 */
package com.fensanix.mobile.ui.profile.activate

sealed class ActivateAccountError(val error: Throwable?) {
    class Network(th: Throwable) : ActivateAccountError(th)
    class Unknown(th: Throwable? = null) : ActivateAccountError(th)
}

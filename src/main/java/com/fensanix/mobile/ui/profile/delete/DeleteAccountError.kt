/*
 * Failure kinds for deletion; ReasonNotSelected has no cause and Network always has one.
 */
package com.fensanix.mobile.ui.profile.delete

sealed class DeleteAccountError(val error: Throwable?) {
    object ReasonNotSelected : DeleteAccountError(null)
    class Network(error: Throwable) : DeleteAccountError(error)
    class Unknown(error: Throwable? = null) : DeleteAccountError(error)
}

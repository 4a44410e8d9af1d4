/*
 * Contract with a single close() action for dismissing the delete-account screen.
 */
package com.fensanix.mobile.ui.profile.delete

interface DeleteAccountView {
    fun close()
}

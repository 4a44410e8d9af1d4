/*
 * Declares the one callback through which the activation screen is dismissed.
 */
package com.fensanix.mobile.ui.profile.activate

interface ActivateAccountView {
    fun close()
}

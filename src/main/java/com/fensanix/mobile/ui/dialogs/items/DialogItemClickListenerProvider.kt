/*
 * Exposes a DialogItemClickListener that other code can obtain through one getter.
 */
package com.fensanix.mobile.ui.dialogs.items

interface DialogItemClickListenerProvider {

    fun getDialogItemClickListener(): DialogItemClickListener

}

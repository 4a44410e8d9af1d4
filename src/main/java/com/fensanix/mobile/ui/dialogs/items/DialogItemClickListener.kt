/*
 * Callbacks a dialog row can fire: a plain click with an optional bundle, or a change in its
 * checked state.
 */
package com.fensanix.mobile.ui.dialogs.items

import android.os.Bundle

interface DialogItemClickListener {

    companion object {

        const val ACTION = "action"
    }

    fun onClick(optionId: Int, bundle: Bundle? = null)

    fun onCheckedChange(optionId: Int, checked: Boolean)
}

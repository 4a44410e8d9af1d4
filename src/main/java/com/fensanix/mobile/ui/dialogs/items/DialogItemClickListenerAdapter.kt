/*
 * Implements both callbacks as no-ops, so a subclass overrides only the one it needs.
 */
package com.fensanix.mobile.ui.dialogs.items

import android.os.Bundle

open class DialogItemClickListenerAdapter : DialogItemClickListener {
    override fun onClick(optionId: Int, bundle: Bundle?) {
    }

    override fun onCheckedChange(optionId: Int, checked: Boolean) {
    }
}

/*
 * Contract for turning raw message text and optional arguments into displayable, possibly styled
 * text.
 */
package com.fensanix.mobile.support.message

import android.os.Bundle

interface MessageProcessor {
    fun process(msg: CharSequence?, args: Bundle? = null): CharSequence?
}

/*
 * Clickable text span drawn in a fixed color without an underline; on click it reports its id to
 * clickHandler, and does nothing while no handler is set.
 */
package com.fensanix.mobile.ui.auth.signin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NavigationSpan(
    private val color: Int,
    private val id: String
) : ClickableSpan() {

    var clickHandler: ((String) -> Unit)? = null

    override fun onClick(widget: View) {
        clickHandler?.invoke(id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}

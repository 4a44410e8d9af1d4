/*
 * Runnable that hides a view when run, holding it weakly so a collected view is simply skipped.
 */
package com.fensanix.agentapp.app.chat

import android.view.View

import java.lang.ref.WeakReference

internal class TooltipHider internal constructor(private val referenceView: WeakReference<View>) : Runnable {
    override fun run() {
        val view = referenceView.get()
        view?.visibility = View.GONE
    }
}

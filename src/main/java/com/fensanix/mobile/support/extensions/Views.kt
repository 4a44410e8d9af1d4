/*
 * Small View helpers: reading EditText text, setting an end drawable, loading an avatar through
 * Coil's singleton loader, debouncing clicks, and focusing a view before showing the soft keyboard
 * once its window has focus.
 */
package com.fensanix.mobile.support.extensions

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.fensanix.mobile.R

private const val PREVENT_CLICK_TIMEOUT = 1_000L

val EditText.value
    get() = text.toString()

fun TextView.setDrawableEnd(@DrawableRes drawableResId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0)
}

fun ImageView.loadGroupAvatar(path: String): Disposable {
    val loader = SingletonImageLoader.get(context)
    val request = ImageRequest.Builder(context)
            .data(path)
            .target(this)
            .apply {
                placeholder(R.drawable.avatar_empty)
            }
            .build()
    // The returned Disposable lets the caller cancel the request, for example when the ImageView
    // is rebound to another path.
    return loader.enqueue(request)
}

// Disables the view for a short timeout after a click to prevent repeated clicks
fun View.setSingleClickListener(listener: (view: View) -> Unit) {
    setOnClickListener{view ->
        isEnabled = false
        listener(view)
        // The view is disabled before the listener runs and re-enabled from the view's message
        // queue after PREVENT_CLICK_TIMEOUT, 1000 ms, so taps in that second are ignored.
        postDelayed({
            isEnabled = true
        }, PREVENT_CLICK_TIMEOUT)
    }
}

private fun showTheKeyboardNow(view: View) {
    if (view.isFocused) {
        // Nothing is shown unless requestFocus actually succeeded, and posting runs showSoftInput
        // after the work already queued on the UI thread.
        view.post {
            val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View.focusAndShowKeyboard() {
    requestFocus()

    // showSoftInput needs a focused window, so without it the call waits for the next window-focus
    // gain.
    if (hasWindowFocus()) {
        showTheKeyboardNow(this)
    }
    else {
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {

                    if (hasFocus) {
                        showTheKeyboardNow(this@focusAndShowKeyboard)
                        // Removing itself makes the listener one-shot, and a focus loss keeps it
                        // registered until focus returns.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            }
        )
    }
}

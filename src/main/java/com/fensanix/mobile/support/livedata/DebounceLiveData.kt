package com.fensanix.mobile.support.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData

/**
 * Passes a value on only after no newer one came for delayMs milliseconds, so a burst of values
 * gives just its last one. setValue must be called on the main thread.
 */
class DebounceLiveData<T>(private val delayMs: Long) : MediatorLiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun setValue(value: T?) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            pending = null
            super.setValue(value)
        }
        pending = runnable
        handler.postDelayed(runnable, delayMs)
    }
}

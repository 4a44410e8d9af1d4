/*
 * Wraps a server-time callback so each result is queued on the main thread and forwarded to the
 * wrapped callback there.
 */
package com.vk.utils.time.wrappers

import android.os.Handler
import android.os.Looper

import com.vk.utils.time.ServerTimeResolver

/**
 * Purpose: deliver callback to main thread (with [Handler] creation)
 */
internal class MainThreadWrapper(
    private val delegate: ServerTimeResolver.Callback
) : ServerTimeResolver.Callback {

    /**
     * Built on the main looper, so any thread may create this wrapper.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onTimeResolvingFailed() {
        handler.post {
            delegate.onTimeResolvingFailed()
        }
    }

    override fun onTimeResolvingSuccess(time: Long) {
        handler.post {
            delegate.onTimeResolvingSuccess(time)
        }
    }
}

/*
 * Publishes the player's playback progress as a whole percentage from 0 to 100, refreshed every
 * 200 ms on the main thread, but only while the LiveData has an active observer.
 */
package com.fensanix.mobile.ui.viewer

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData

import com.google.android.exoplayer2.Player

class PositionLiveData(
    private val player: Player,
) : LiveData<Int>(), Runnable {
    private val handler = Handler(Looper.getMainLooper())

    init {
        value = 0
    }

    override fun run() {
        // Dropping any pending post first keeps a single refresh loop even when run is called
        // again while one is already scheduled.
        handler.removeCallbacks(this)
        refresh()
        handler.postDelayed(this, REFRESH_TIMEOUT)
    }

    private fun refresh() {
        // Example: a position of 30000 ms in a 120000 ms video gives 100 * 0.25, which is 25.
        value = (100 * (player.currentPosition * 1.0 / player.duration)).toInt()
    }


    override fun onActive() {
        super.onActive()
        run()
    }

    override fun onInactive() {
        super.onInactive()
        handler.removeCallbacks(this)
    }

    companion object {
        private const val REFRESH_TIMEOUT = 200L
    }
}

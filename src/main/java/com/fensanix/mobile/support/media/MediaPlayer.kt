/*
 * Plays one audio source at a time with ExoPlayer and publishes per-path playback state as
 * LiveData. Callers observe getMediaItem(path) and call playPause, setPosition or stop. playPause
 * pauses or stops whatever is current through stopIfNeeded, then decides whether to start the
 * requested path. Every state change goes through updateState, which writes both the current item
 * (mediaPlayerState) and the cache entry for its path. The player, its listener and the position
 * poller all run on the main looper, so the methods are meant to be called from the main thread.
 */
package com.fensanix.mobile.support.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.support.log.Logs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaPlayer @Inject constructor(private val appContext: Context) {

    companion object {
        /**
         * Milliseconds between position updates while playing.
         */
        private const val POSITION_UPDATE_TIMEOUT = 50L
    }

    /**
     * Created lazily on the first playPause and set back to null by release, so a later playPause
     * builds a new player.
     */
    private var mediaPlayer: SimpleExoPlayer? = null

    private val cache = MemoryCache<String, MediaPlayerItem>()
    /**
     * A blank path marks that nothing has been played yet; stopIfNeeded then always allows a
     * start.
     */
    private var mediaPlayerState = MediaPlayerItem("")
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every 50 ms until it is removed, pushing the player's position into the
     * current item.
     */
    private val positionUpdater: Runnable = object : Runnable {
        override fun run() {
            updateState {
                it.copy(position = mediaPlayer?.currentPosition ?: 0)
            }
            handler.postDelayed(this, POSITION_UPDATE_TIMEOUT)
        }
    }

    fun getMediaItem(path: String): LiveData<MediaPlayerItem> {
        return cache.get(path, MediaPlayerItem(path))
    }

    fun playPause(path: String) {
        Logs.player.i("Play/pause audio, path = $path")
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer()
        }
        // Calling this on the path that is playing pauses it and returns false, which gives the
        // toggle. For a different path, the old one is stopped and the new one starts.
        if (stopIfNeeded(path)) {
            start(path)
        }
    }

    private fun createMediaPlayer(): SimpleExoPlayer {
        val mediaPlayer = SimpleExoPlayer.Builder(appContext).setLooper(Looper.getMainLooper()).build()
        mediaPlayer.playWhenReady = true
        mediaPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                playerPlaybackStateChanged(playbackState)
            }
        })
        Logs.player.d("Player was created")
        return mediaPlayer
    }

    /**
     * Maps ExoPlayer state callbacks onto the current item. READY sets the duration and Started
     * and begins polling; BUFFERING marks Buffering; ENDED rewinds to 0, marks Completed and stops
     * polling.
     */
    private fun playerPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                // After pause() playWhenReady is false, so late READY or BUFFERING events can't
                // turn a stopped item back to Started.
                if (mediaPlayer?.playWhenReady == false) return
                Logs.player.d("Duration: ${mediaPlayer?.duration ?: 0L}")
                updateState {
                    it.copy(
                        duration = mediaPlayer?.duration ?: 0,
                        state = MediaPlayerState.Started
                    )
                }
                // Removing first keeps repeated READY events from running two polling loops at
                // once.
                handler.removeCallbacks(positionUpdater)
                handler.postDelayed(positionUpdater, POSITION_UPDATE_TIMEOUT)
            }
            Player.STATE_BUFFERING -> {
                if (mediaPlayer?.playWhenReady == false) return
                updateState {
                    it.copy(state = MediaPlayerState.Buffering)
                }
            }
            Player.STATE_ENDED -> {
                updateState {
                    it.copy(position = 0, state = MediaPlayerState.Completed)
                }
                handler.removeCallbacks(positionUpdater)
            }
        }
    }

    /**
     * Halts the current item if it is active and returns whether playPause should go on to start
     * path. Idle, ended or errored states return true without touching the player.
     */
    private fun stopIfNeeded(path: String): Boolean {
        handler.removeCallbacks(positionUpdater)
        if (mediaPlayerState.path.isBlank()) {
            return true
        }
        when (mediaPlayerState.state) {
            MediaPlayerState.Initial,
            MediaPlayerState.Stopped,
            MediaPlayerState.Completed -> {
                return true
            }
            MediaPlayerState.Buffering -> {
                // The position is read before stop() and saved, so a later start can resume from
                // it.
                val position = mediaPlayer?.currentPosition ?: mediaPlayerState.position
                mediaPlayer?.apply {
                    stop()
                }
                updateState {
                    it.copy(position = position, state = MediaPlayerState.Stopped)
                }
                // Checked after updateState, whose path is unchanged, so this is false when the
                // same path is toggled.
                return mediaPlayerState.path != path
            }
            MediaPlayerState.Started -> {
                mediaPlayer?.apply {
                    pause()
                    updateState {
                        it.copy(position = currentPosition, state = MediaPlayerState.Stopped)
                    }
                }
                return mediaPlayerState.path != path
            }
            is MediaPlayerState.Error -> {
                return true
            }
        }
    }

    /**
     * Makes the cached item for path current and plays it. Nothing happens if the cache has no
     * value for path.
     */
    private fun start(path: String) {
        Logs.player.d("Start to play")
        val value = cache.get(path)
        value.value?.let { item ->
            updateState { item }
            when (item.state) {
                MediaPlayerState.Initial,
                MediaPlayerState.Completed -> {
                    updateState {
                        mediaPlayer?.apply {
                            setMediaItem(MediaItem.fromUri(path), true)
                            prepare()
                            playWhenReady = true
                        }
                        it.copy(state = MediaPlayerState.Buffering)
                    }
                }
                // Stopped items resume at their saved position. The state is set to Started at
                // once, and the READY callback then fills in the duration.
                MediaPlayerState.Stopped -> {
                    updateState {
                        mediaPlayer?.apply {
                            setMediaItem(MediaItem.fromUri(path), it.position)
                            prepare()
                            playWhenReady = true
                        }
                        it.copy(state = MediaPlayerState.Started)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * For a path that isn't current, only the cached position changes. It takes effect on the next
     * start only if that item is Stopped, since Initial and Completed restart from 0.
     */
    fun setPosition(path: String, position: Long) {
        if (mediaPlayerState.path == path) {
            mediaPlayer?.seekTo(position)
            updateState {
                it.copy(position = position)
            }
        } else {
            cache.get(path).value?.let { item ->
                cache.set(path, item.copy(position = position))
            }
        }
    }

    /**
     * Pauses first so the current item is saved as Stopped with its position before the player
     * goes away.
     */
    fun release() {
        stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun stop() {
        stop(mediaPlayerState.path)
    }

    /**
     * Does nothing unless path is the current item, so stopping an idle path can't interrupt
     * another one.
     */
    fun stop(path: String) {
        if (path == mediaPlayerState.path) {
            stopIfNeeded(path)
        }
    }

    /**
     * The updater gets the current item, and its result replaces both the cache entry under the
     * result's own path and mediaPlayerState. This lets updateState { item } switch which path is
     * current.
     */
    private fun updateState(updateCache: Boolean = true, updater: (MediaPlayerItem) -> MediaPlayerItem) {
        val item = updater.invoke(mediaPlayerState)
        Logs.player.d("Change state to $item")
        if (updateCache) {
            cache.set(item.path, item)
        }
        mediaPlayerState = item
    }

}

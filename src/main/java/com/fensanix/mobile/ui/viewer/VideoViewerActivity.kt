/*
 * Plays the video at the path passed to show, with a tap on the video toggling pause and a bar
 * showing progress. The player and its PositionLiveData are created in onResume and released in
 * onPause, so each resume builds a new player and prepares the path again. Playback ending or the
 * close button finishes the activity.
 */
package com.fensanix.mobile.ui.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.fensanix.mobile.R

class VideoViewerActivity : AppCompatActivity(R.layout.activity_video_viewer), Player.Listener {

    private lateinit var path: String
    private lateinit var surfaceView: SurfaceView
    private lateinit var progressView: ProgressBar
    private var player: SimpleExoPlayer? = null
    private var positionLiveData: PositionLiveData? = null

    private val positionObserverL = Observer<Int> { progress ->
        progressView.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the blank check below covers both cases.
        path = intent.getStringExtra(EXTRA_PATH).orEmpty()
        if (path.isBlank()) {
            finish()
        }

        surfaceView = findViewById<SurfaceView>(R.id.surface)!!
        // Before the first resume and after a pause the player is null, and the tap does nothing.
        surfaceView.setOnClickListener {
            player?.apply {
                if (isPlaying) pause() else play()
            }
        }

        progressView = findViewById<ProgressBar>(R.id.progress)!!.apply {
            progress = 0
            max = 100
        }

        findViewById<View>(R.id.close)!!.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    private fun initializePlayer() {
        // An existing player is reused; only a new player gets the surface, the listener and a new
        // PositionLiveData.
        val player = player ?: SimpleExoPlayer.Builder(this).build().apply {
            setVideoSurfaceView(surfaceView)
            addListener(this@VideoViewerActivity)
            playWhenReady = true
            positionLiveData = PositionLiveData(this).apply {
                // Observing with the activity as owner makes the LiveData active only while the
                // activity is started, which starts and stops its refresh loop.
                observe(this@VideoViewerActivity, positionObserverL)
            }
        }

        // The media item is set and prepared on every call, including when the player was reused.
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()

        this.player = player
    }

    private fun releasePlayer() {
        // Removing the only observer makes the LiveData inactive, which cancels its pending
        // refresh before the player it reads is released.
        positionLiveData?.removeObserver(positionObserverL)
        positionLiveData = null

        player?.release()
        player = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ended state is handled here; other state changes are ignored.
        if (playbackState == Player.STATE_ENDED) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_PATH = "path"

        @JvmStatic
        fun show(context: Context, path: String) {
            // The path is the only extra; onCreate reads it back under the same key.
            val intent = Intent(context, VideoViewerActivity::class.java).apply {
                putExtra(EXTRA_PATH, path)
            }
            context.startActivity(intent)
        }
    }
}

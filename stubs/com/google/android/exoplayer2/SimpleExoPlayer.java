// Stands in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer:exoplayer-core, not served here).
// Plays one item through android.media.MediaPlayer and reports the ExoPlayer states to its listeners on the
// player's looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one media item through android.media.MediaPlayer, which prepare() creates and
 * setMediaItem(), stop(), release() or an error release, and turns its callbacks into ExoPlayer
 * states and isPlaying events for the listeners. MediaPlayer callbacks are posted to a handler on
 * the builder's looper and are dropped when they belong to a player that has already been
 * replaced. Until preparation finishes, seekTo() and getCurrentPosition() work on the stored start
 * position.
 */
public class SimpleExoPlayer implements Player {

    /** ExoPlayer's C.TIME_UNSET: no duration known yet. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        private final Context context;
        private Looper looper;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public SimpleExoPlayer build() {
            Looper l = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            return new SimpleExoPlayer(context, l);
        }
    }

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private android.media.MediaPlayer player;
    private MediaItem mediaItem;
    private long startPositionMs;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;
    private SurfaceHolder surfaceHolder;

    private SimpleExoPlayer(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    /** Shows the video on the view's surface once it exists; the surface is followed through its holder. */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        setMediaItem(mediaItem, 0L);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        setMediaItem(mediaItem, resetPosition ? 0L : getCurrentPosition());
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        // Unlike ExoPlayer, which keeps a prepared player going on to the new item, this releases
        // the MediaPlayer and returns to idle, so prepare() must be called again.
        releasePlayer();
        this.mediaItem = mediaItem;
        this.startPositionMs = startPositionMs;
        setState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (mediaItem == null || player != null) {
            return;
        }
        android.media.MediaPlayer mp = new android.media.MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mp.setOnPreparedListener(p -> handler.post(() -> {
            if (player != p) {
                return;
            }
            prepared = true;
            if (startPositionMs > 0) {
                p.seekTo((int) startPositionMs);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                p.start();
                notifyIsPlaying(true);
            }
        }));
        mp.setOnCompletionListener(p -> handler.post(() -> {
            if (player == p) {
                notifyIsPlaying(false);
                setState(STATE_ENDED);
            }
        }));
        mp.setOnErrorListener((p, what, extra) -> {
            handler.post(() -> {
                if (player == p) {
                    // An error returns the player to idle without reporting any error to
                    // listeners, whereas ExoPlayer reports onPlayerError.
                    releasePlayer();
                    setState(STATE_IDLE);
                }
            });
            return true;
        });
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mp.setDisplay(surfaceHolder);
        }
        try {
            mp.setDataSource(context, mediaItem.uri);
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setState(STATE_IDLE);
        }
    }

    /** Stops playback and releases the media; the item and position stay for a later prepare(). */
    @Override
    public void stop() {
        startPositionMs = getCurrentPosition();
        if (isPlaying()) {
            notifyIsPlaying(false);
        }
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player == null || !prepared) {
            return;
        }
        if (playWhenReady && !player.isPlaying()) {
            // Unlike ExoPlayer, where play() in the ended state does nothing until a seek, this
            // restarts playback from the beginning.
            if (state == STATE_ENDED) {
                player.seekTo(0);
                setState(STATE_READY);
            }
            player.start();
            notifyIsPlaying(true);
        } else if (!playWhenReady && player.isPlaying()) {
            player.pause();
            notifyIsPlaying(false);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        } else {
            startPositionMs = positionMs;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : startPositionMs;
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : TIME_UNSET;
    }

    @Override
    public void release() {
        releasePlayer();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(newState);
        }
    }

    private void notifyIsPlaying(boolean isPlaying) {
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(isPlaying);
        }
    }
}

// Stands in for ExoPlayer 2's Player interface (com.google.android.exoplayer:exoplayer-core, not served here).
package com.google.android.exoplayer2;

/**
 * Declares only a few of ExoPlayer's Player methods and Listener callbacks; the four state
 * constants keep the library's values.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, boolean resetPosition);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void prepare();

    void stop();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    void release();
}

// Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2.Player): the playback
// controls, position queries and state listener that the video viewer uses.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(Listener listener);

    boolean isPlaying();

    void play();

    void pause();

    long getCurrentPosition();

    long getDuration();

    void release();
}

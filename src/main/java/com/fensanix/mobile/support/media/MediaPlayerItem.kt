/*
 * An immutable snapshot of one path's playback: position and duration in milliseconds, plus the
 * player state. Updates are made with copy().
 */
package com.fensanix.mobile.support.media

data class MediaPlayerItem(
    val path: String,
    val position: Long = 0L,
    val duration: Long = 0L,
    val state: MediaPlayerState = MediaPlayerState.Initial
) {
    /**
     * Prints the path's hashCode instead of the path, so the path text doesn't appear in the
     * player's state-change log lines.
     */
    override fun toString(): String {
        return "State{path=" + path.hashCode() + ",position=" + position + "/" + duration + ",state=" + state + "}"
    }
}

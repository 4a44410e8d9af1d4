/*
 * Closed set of player states: five singleton states plus an Error state that carries a message.
 */
package com.fensanix.mobile.support.media

sealed class MediaPlayerState {
    object Initial : MediaPlayerState()
    object Buffering : MediaPlayerState()
    object Started : MediaPlayerState()
    object Completed : MediaPlayerState()
    object Stopped : MediaPlayerState()
    data class Error(val message: String) : MediaPlayerState()

    /**
     * Lets each singleton state print as its simple class name, for example Initial.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }
}

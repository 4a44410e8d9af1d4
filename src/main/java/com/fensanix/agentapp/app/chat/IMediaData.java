/*
 * Playback state for one media URL in a chat: status, position, maximum duration and a copy
 * method.
 */
package com.fensanix.agentapp.app.chat;

public interface IMediaData{

    enum MediaStatus {
        PLAY,
        PAUSE,
        PREPARE,
        ERROR,
        NOT_INIT,
        STOP
    }

    IMediaData copy();

    void setStatus(MediaStatus status);

    int getChatId();

    String getMediaUrl();

    int getCurrentPosition();

    MediaStatus getStatus();

    int getMaxDuration();
}

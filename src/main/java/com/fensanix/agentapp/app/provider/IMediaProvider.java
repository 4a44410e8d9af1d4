/*
 * Media playback control keyed by message id and URL. It covers toggle, pause and seek, exposes
 * playback state as LiveData and per-message data, and has release to free the player.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.chat.IMediaData;

public interface IMediaProvider {

    void release();

    LiveData<IMediaData> getMediaLiveData();

    void pausePlayMedia();

    void togglePlayMedia(int messageId, String url);

    void seekPlayMedia(int messageId, String url, int value);

    IMediaData getMediaData(int messageId, String url);
}

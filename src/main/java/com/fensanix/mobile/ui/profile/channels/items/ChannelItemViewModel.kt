/*
 * Holds one row's state as a channel id. Each new id is mapped through switchMap to the
 * repository's channel LiveData. Avatar, channel name and agent name are then taken from that
 * channel.
 */
package com.fensanix.mobile.ui.profile.channels.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.pojo.agent.Channel
import com.fensanix.mobile.model.repository.channels.ChannelsRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class ChannelItemViewModel @Inject constructor(
    private val channelsRepository: ChannelsRepository
) {
    /**
     * Starts at 0L, so once observed the first lookup asks for channel 0 until a holder binds a
     * real id.
     */
    private val _channelId: MutableLiveData<Long> = MutableLiveData(0L)

    // Backed by _channelId, so setting it reloads the channel below
    var channelId by LiveDataDelegate(_channelId, 0L)

    val channel: LiveData<Channel> = _channelId.switchMap { channelId ->
        channelsRepository.getChannel(channelId)
    }

    /**
     * If the repository emits null, this and the two fields below fall back to an empty string.
     */
    val avatar: LiveData<String> = channel.map { it: Channel? -> it?.agentAvatarUrl ?: "" }

    val channelName: LiveData<String> = channel.map { it: Channel? -> it?.channelName ?: "" }

    val agentName: LiveData<String> = channel.map { it: Channel? -> it?.agentName ?: "" }
}

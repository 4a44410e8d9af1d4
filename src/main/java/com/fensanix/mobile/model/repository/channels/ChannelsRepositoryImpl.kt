/*
 * Keeps the channels of the latest agent in memory. updateChannels fills in a missing agent name
 * or avatar from the agent itself, then publishes the whole list and stores each channel by id in
 * a MemoryCache, which getChannel reads to serve a single channel.
 */
package com.fensanix.mobile.model.repository.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.agent.Channel

import javax.inject.Inject

class ChannelsRepositoryImpl @Inject constructor() : ChannelsRepository {

    private val _channels = MutableLiveData<List<Channel>>(emptyList())
    private val channelCache = MemoryCache<Long, Channel>()

    override fun getChannels(): LiveData<List<Channel>> {
        return _channels
    }

    override fun updateChannels(agent: ApiAgent) {
        // A null channel list becomes an empty list, which clears the published list but leaves
        // channels cached by earlier calls in place.
        val channels = agent.channels?.map { channel ->
            when {
                // Each blank agent field is filled from the agent, name and avatar alike.
                channel.agentName.isNullOrBlank() -> channel.copy(
                    agentName = agent.displayName,
                    agentAvatarUrl = if (channel.agentAvatarUrl.isNullOrBlank()) agent.avatarUrl else channel.agentAvatarUrl
                )
                // If the name is present but the avatar is blank, only the avatar is taken from
                // the agent.
                channel.agentAvatarUrl.isNullOrBlank() -> channel.copy(agentAvatarUrl = agent.avatarUrl)
                else -> channel
            }
        }.orEmpty()
        _channels.postValue(channels)
        channels.forEach {
            channelCache.post(it.channelId, it)
        }
    }

    override fun getChannel(channelId: Long): LiveData<Channel> {
        return channelCache.get(id = channelId)
    }
}

/*
 * Contract for publishing an agent's channels as observable data, refreshed from an ApiAgent and
 * looked up by channel id.
 */
package com.fensanix.mobile.model.repository.channels

import androidx.lifecycle.LiveData

import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.agent.Channel

interface ChannelsRepository {

    fun getChannels(): LiveData<List<Channel>>

    fun updateChannels(agent: ApiAgent)

    fun getChannel(channelId: Long): LiveData<Channel>
}

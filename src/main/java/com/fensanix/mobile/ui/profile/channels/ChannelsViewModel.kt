/*
 * Exposes the repository's channels to the screen as the list itself and as an emptiness flag.
 * Each value comes from a separate getChannels() call.
 */
package com.fensanix.mobile.ui.profile.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.agent.Channel
import com.fensanix.mobile.model.repository.channels.ChannelsRepository
import javax.inject.Inject

class ChannelsViewModel @Inject constructor(
    channelsRepository: ChannelsRepository
) : ViewModel() {

    val isEmptyChannels: LiveData<Boolean> = channelsRepository.getChannels().map { it.isEmpty() }
    val channels: LiveData<List<Channel>> = channelsRepository.getChannels().map { it }
}

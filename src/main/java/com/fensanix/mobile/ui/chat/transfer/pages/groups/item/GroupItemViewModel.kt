/*
 * Holds per-row state for a transfer group. setData feeds _data, and the icon, the agent count and
 * the online flag are all derived from it. The online flag comes from a repository query on the
 * group's agent ids. The count starts at 0 before any data arrives.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import javax.inject.Inject

class GroupItemViewModel @Inject constructor(
    private val agentsRepository: AgentRepository,
    private val emojiRepository: EmojiRepository
) {
    private val _data = MutableLiveData<GroupItemData>()
    private val _agentsCount = MediatorLiveData<Int>().apply { value = 0 }

    val data: LiveData<GroupItemData>
        get() = _data

    val id: Long
        get() = _data.value?.group?.id ?: 0L

    val description: LiveData<Int>
        get() = _agentsCount

    val icon: LiveData<CharSequence> = _data.map {
        val icon = it?.group?.icon ?: ""
        // A blank icon and a code the emoji repository cannot resolve both yield an empty string.
        if (icon.isBlank()) "" else emojiRepository.getEmojiByCode(icon)?.code ?: ""
    }

    /**
     * Each new data value switches to a repository query for that group's agentIds. Null data
     * yields AbsentLiveData instead.
     */
    private val groupAgents = _data.switchMap {
        if (it == null) {
            AbsentLiveData.create()
        } else agentsRepository.getAgentsForGroup(it.group.agentIds)
    }

    /**
     * This is true when the repository returns a non-empty list for the group's ids.
     */
    val hasOnline = groupAgents.map { it.isNotEmpty() }

    init {
        _agentsCount.addSource(_data) {
            // The count is the number of agentIds, so ids [3, 7, 9] give 3. Null data or a null
            // list gives 0.
            val count = it?.group?.agentIds?.size ?: 0
            _agentsCount.value = count
        }
    }

    fun setData(data: GroupItemData) {
        _data.value = data
    }
}

/*
 * Exposes one agent's details as LiveData for a list item. Setting agentId feeds agentIdLiveData,
 * and switchMap turns each id into a repository query for that agent. Avatar, name, description
 * and state are then mapped from the loaded row, with fallbacks when there is no row. Email and
 * phone are read from the latest row each time they are accessed, not observed.
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import java.util.Locale
import javax.inject.Inject

@Deprecated("Not use anymore")
class AgentItemViewModel @Inject constructor(
    private val appContext: Context,
    private val agentRepository: AgentRepository
) {

    var chatId: Long = 0L

    private val agentIdLiveData = MutableLiveData<Long>()

    var agentId by LiveDataDelegate(agentIdLiveData, 0L)

    // Load the agent row for the current agent id; an empty source for ids <= 0
    val agent: LiveData<DbAgent> = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) agentRepository.getAgent(agentId)
        else AbsentLiveData.create()
    }

    // Separate information from agent row
    val avatar = agent.map { it?.avatar ?: "" }
    val name = agent.map { it?.name ?: "" }
    val description = agent.map { it?.description ?: "" }
    val state = agent.map { it?.state ?: 6 }

    /**
     * Reads the last emitted row directly, so it stays empty until an observer of agent has caused
     * a row to load.
     */
    val email: String
        get() = agent.value?.email ?: ""

    @Suppress("DEPRECATION")
    val phone: String
        get() {
            // The country of the device's default locale is passed with the stored number to the
            // formatter.
            val countryCode = Locale.getDefault().country
            val phoneNumber: String = agent.value?.phone ?: ""
            return JivoStringUtils.newFormatPhoneNumber(phoneNumber, countryCode)
        }
}

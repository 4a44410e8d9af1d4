/*
 * Holds the state of one agent row. agentId drives two separate streams: the agent record from
 * AgentRepository and its status from AgentStatusRepository. name needs both streams, combined
 * through compose, while avatar, description and state follow the agent record alone. chatId is a
 * plain field that this class itself never reads.
 */
package com.fensanix.mobile.ui.chat.info.items.agent

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import com.fensanix.status.ui.EmojiProvider

import java.util.Locale

import javax.inject.Inject

class AgentItemViewModel @Inject constructor(
    private val appContext: Context,
    private val agentRepository: AgentRepository,
    private val agentStatusRepository: AgentStatusRepository,
    private val emojiProvider: EmojiProvider,
) {


    var chatId: Long = 0

    private val agentIdLiveData = MutableLiveData<Long>()

    var agentId: Long by LiveDataDelegate(agentIdLiveData, 0L)

    /**
     * Non-positive ids switch to AbsentLiveData, so agent stays empty until a real id is bound.
     */
    val agent = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) agentRepository.getAgent(agentId) else AbsentLiveData.create()
    }

    val avatar = agent.map { agent ->
        agent?.avatar ?: ""
    }

    private val agentStatus: LiveData<AgentStatus> = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) agentStatusRepository.flowAgentStatus(agentId).asLiveData() else AbsentLiveData.create()
    }

    private val nameState = compose(agentStatus, agent)

    /**
     * A status id of 0 gives the name alone; any other status appends a space and the emoji for
     * status.icon. Operators also get a non-breaking space and the emoji constant right after the
     * name.
     */
    val name: LiveData<String> = nameState.map { (status, dbAgent) ->
        if (status.id == 0L) {
            dbAgent?.name + if (dbAgent?.isOperator == true) nbsp + emoji
            else ""
        } else {
            "${dbAgent?.name}${if (dbAgent?.isOperator == true) nbsp + emoji else ""} ${emojiProvider.getEmojiByCode(status.icon)}"
        }
    }

    val description = agent.map { it?.description.orEmpty() }

    /**
     * A null agent yields 6.
     */
    val state = agent.map { it?.state ?: 6 }

    /**
     * Reads the current agent value, so it returns an empty string before the agent loads.
     */
    fun getEmail(): String {
        return agent.value?.email.orEmpty()
    }

    /**
     * Before the agent loads, the formatter receives an empty string. The country code comes from
     * the default locale, for example US for en_US.
     */
    fun getPhone(): String {
        val countryCode = Locale.getDefault().country
        val phone = agent.value?.phone.orEmpty()
        return JivoStringUtils.newFormatPhoneNumber(phone, countryCode)
    }

    private companion object {

        const val nbsp = "\u00A0"
        const val emoji = "\u2728"

    }

}

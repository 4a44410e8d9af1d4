/*
 * Wraps another AgentNameProvider and adds to its name the emoji for the operator's current
 * status, taken from the same profile flow and looked up in the EmojiRepository.
 */
package com.fensanix.mobile.model.repository.agents

import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.repository.EmojiRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class StatusIconDecorator(
    private val profile: Flow<ApiAgent>,
    private val emojiRepository: EmojiRepository,
    agentNameProvider: AgentNameProvider
) : AgentNameDecorator(agentNameProvider) {

    // Appends the emoji of the operator's status to the name when it is known
    override fun getName(): Flow<String> = combine(super.getName(), profile) { name, operator ->
            operator.agentStatus?.let { status ->
                emojiRepository.getEmojiByCode(status.emoji)?.code?.let { code ->
                    "$name $code"
                }
            } ?: name
        }

}

/*
 * Turns one ReactionsInfo into display values for a row: the emoji found by icon code, the agent
 * count, the emoji name and the agent list rendered through MessageProcessor.
 */
package com.fensanix.mobile.ui.chat.reactions.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.message.MessageProcessor
import androidx.core.os.bundleOf
import javax.inject.Inject

class ReactionsListItemViewModel @Inject constructor(
    private val emojiRepository: EmojiRepository,
    private val agentRepository: AgentRepository,
    private val messageProcessor: MessageProcessor
) {
    val reactionsInfo = MutableLiveData(ReactionsInfo.empty())
    /**
     * A null icon or an unknown code gives a null emoji, so icon shows empty text.
     */
    private val emoji: LiveData<Emoji?> = reactionsInfo.map { it?.icon?.let { icon -> emojiRepository.getEmojiByCode(icon) } }
    val icon: LiveData<CharSequence> = emoji.map { it?.code ?: "" }
    val count = reactionsInfo.map { it?.agents?.size ?: 0 }
    val emojiName = reactionsInfo.map { it?.icon?.let { icon -> emojiRepository.getEmojiNameByCode(icon) } ?: "" }
    val agents: LiveData<CharSequence> = reactionsInfo.map {
        messageProcessor.process(
            it?.agents?.joinToString { agentId -> "<@$agentId>" },
            bundleOf("Transformation" to 2)
        ) ?: ""
    }
}

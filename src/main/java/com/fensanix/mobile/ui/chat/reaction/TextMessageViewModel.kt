/*
 * Exposes the reactions of one chat message. Setting msgId switches reactionsList to that
 * message's reactions from ReactionsRepository, each paired with the emoji text for its icon.
 * changeReaction sends a change using chatId, msgId and the agent id, so both ids must be set
 * first. reactionsAvailable reads the repository's current flag synchronously.
 */
package com.fensanix.mobile.ui.chat.reaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.mobile.model.business.MessageReaction
import com.fensanix.mobile.model.business.MessageReactions
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate

import java.util.Collections

import javax.inject.Inject

open class TextMessageViewModel @Inject constructor(
    protected val authRepository: AuthRepository,
    protected val reactionsRepository: ReactionsRepository,
    protected val emojiRepository: EmojiRepository
) {
    private val _msgId = MutableLiveData<Long>()

    var msgId by LiveDataDelegate(_msgId, 0L)
    var chatId = 0L

    /**
     * A null or 0 id yields an absent source, so no repository query runs until a real id is set;
     * a new id drops the previous query.
     */
    private val reactions: LiveData<MessageReactions?> = _msgId.switchMap { msgId ->
        if (msgId != null && msgId != 0L)
            reactionsRepository.getReactions(msgId)
        else
            AbsentLiveData.create()
    }
    /**
     * Passes the current agent id to getReactions; an icon with no known emoji gets an empty code,
     * and a null value gives an empty list.
     */
    val reactionsList = reactions.map { list ->
        list?.getReactions(authRepository.agentId)?.map { reaction ->
            val code = emojiRepository.getEmojiByCode(reaction.icon)?.code ?: ""
            ReactionInfo(reaction, code)
        } ?: Collections.emptyList()
    }

    /**
     * Throws IllegalStateException while the availability LiveData has no value, so read it only
     * after the repository has set one.
     */
    val reactionsAvailable: Boolean
        get() {
            val liveData = reactionsRepository.getReactionsAvailable()
            return liveData.value
                ?: throw IllegalStateException("Value is null for " + liveData.javaClass.simpleName)
        }

    fun changeReaction(icon: String) {
        reactionsRepository.changeReaction(chatId, msgId, icon, authRepository.agentId)
    }

    class ReactionInfo(
        val messageReaction: MessageReaction,
        val emoji: CharSequence
    )
}

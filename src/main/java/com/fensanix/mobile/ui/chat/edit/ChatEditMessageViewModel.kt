/*
 * Holds the state for editing one existing chat message. The chat id selects a live message list,
 * and the message id picks one message from it. That message's processed text seeds messageText
 * once, after which the user's edits are left alone. sendEnabled compares the current text with
 * that seed, and send passes the edit to the provider. chatId and msgId may be set in either
 * order, because both feed the same update.
 */
package com.fensanix.mobile.ui.chat.edit

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.model.IMessage
import com.fensanix.agentapp.app.provider.IMessageProvider
import com.fensanix.agentapp.app.provider.Messages
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.support.message.MessageProcessor

import javax.inject.Inject

class ChatEditMessageViewModel @Inject constructor(
    private val messageProcessor: MessageProcessor
) : ViewModel() {
    private val messageProvider = JivoApplication.get()
        .getProvider(IMessageProvider::class.java)
    private val _chatId = MutableLiveData<Long>()
    var chatId by LiveDataDelegate(_chatId, 0L)
    private val _msgId = MutableLiveData<Long>()
    var msgId by LiveDataDelegate(_msgId, 0L)
    /**
     * Each new chat id swaps in that chat's live list, converting the id to Int for the provider,
     * and a null id gives AbsentLiveData instead.
     */
    private val messages = _chatId.switchMap { chatId ->
        if (chatId == null) AbsentLiveData.create()
        else messageProvider.getMessagesLive(chatId.toInt())
    }
    /**
     * This is the processed original text, kept so sendEnabled can reject an unchanged edit.
     */
    private var initialMessageText = ""
    // Null until the original text is found, so the editor's one-shot observer waits for it.
    val messageText = MediatorLiveData<String>().apply {
        value = null
        addSource(messages) {
            updateMessageText()
        }
        addSource(_msgId) {
            updateMessageText()
        }
    }
    val isComment = MutableLiveData(false)
    /**
     * For example, with original "hi", typing "hi" or "   " gives false, and typing "hi!" gives
     * true.
     */
    val sendEnabled = messageText.map { msg ->
        msg != null && msg.isNotBlank() && initialMessageText != msg
    }
    val mentionsDisabled = MutableLiveData(false)
    private fun updateMessageText() {
        // 0 is the delegate default and means no message is chosen yet, so the lookup waits until
        // msgId is set.
        if (msgId == 0L) return

        val mId = msgId.toInt()
        var messageTextContent: CharSequence? = null

        // Looks the message up by id in the current list, and leaves the content null if it is not
        // there.
        messages.value?.messages?.firstOrNull { it.id == mId }?.let {
            isComment.value = IMessage.MSG_COMMENT != null && it.type == IMessage.MSG_COMMENT
            messageTextContent = it.text
        }
        messageTextContent?.let {
            //Удаляем источник, чтобы при следующем сообщении не перетирать изменения
            messageText.removeSource(messages)
            messageText.removeSource(_msgId)

            // The seed is the processor's output and not the raw text, so sendEnabled compares
            // against what the editor shows.
            initialMessageText = messageProcessor.process(it , bundleOf("Transformation" to 1))
                .toString()
            messageText.value = initialMessageText
        } ?: run {
            // The message is not in the list yet, so the text stays unset and both sources stay
            // attached for a later list update to fill it.
            messageText.value = null
        }
    }

    fun send(msg: String) {
        messageProvider.editMessage(chatId.toInt(), msgId.toInt(), msg)
    }
}

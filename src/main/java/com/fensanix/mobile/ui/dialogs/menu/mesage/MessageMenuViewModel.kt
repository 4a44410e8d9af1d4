/*
 * Builds the option list for one message's context menu and carries out that menu's actions.
 * Callers set chatId and msgId. chatId is switch-mapped to the cached chat's LiveData, and msgId
 * is mapped to a message found in the provider's current message list. A MediatorLiveData merges
 * the chat and the message into one MessageMenuData, and options rebuilds the dialog items
 * whenever either one changes. The copy, file name, delete and reaction actions read the current
 * chatId and msgId directly instead of going through the LiveData chain.
 */
package com.fensanix.mobile.ui.dialogs.menu.mesage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.model.IMessage
import com.fensanix.agentapp.app.provider.IMessageProvider
import com.fensanix.agentapp.app.ui.pages.IChatProvider
import com.fensanix.mobile.model.repository.EditDeleteForChannelChecker
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.option.OptionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItem
import javax.inject.Inject

class MessageMenuViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val reactionsRepository: ReactionsRepository,
    private val mediaRepository: MediaRepository,
    private val channelChecker: EditDeleteForChannelChecker
) :
    ViewModel() {

    /**
     * Read only inside the options mapping, so set it before the ids produce a chat and a message;
     * changing it later does not rebuild the list by itself.
     */
    var availableReactions = false

    private val messageProvider: IMessageProvider =
        JivoApplication.get().getProvider(IMessageProvider::class.java)
    private val chatProvider: IChatProvider =
        JivoApplication.get().getProvider(IChatProvider::class.java)

    private val _chatId = MutableLiveData<Long>()
    private val chatIdDelegate = LiveDataDelegate(_chatId, 0L)
    var chatId by chatIdDelegate
    /**
     * A null or zero id means no chat is selected, so the cache is not queried and a placeholder
     * source takes its place.
     */
    private val chatData = _chatId.switchMap { chatId ->
        if (chatId != null && chatId != 0L) {
            chatProvider.getChatFromCache(chatId.toInt())
        } else {
            AbsentLiveData.create()
        }
    }

    private val _msgId = MutableLiveData<Long>()
    private val msgIdDelegate = LiveDataDelegate(_msgId, 0L)
    var msgId by msgIdDelegate
    /**
     * The lookup is a one-time read that uses chatId as it stands when msgId is set, so assign
     * chatId first; later updates to the message list do not re-run it.
     */
    private val messageData = _msgId.map { msgId ->
        if (msgId != null && msgId != 0L) {
            getChatMessage(chatId, msgId)
        } else {
            null
        }
    }

    /**
     * Both fields start as null so that each source's copy always has a value to update, and
     * options stays empty until both the chat and the message are non-null.
     */
    private val menuData = MediatorLiveData<MessageMenuData>().apply {
        value = MessageMenuData(null, null)
        addSource(chatData) {
            value = value?.copy(chat = it)
        }
        addSource(messageData) {
            value = value?.copy(message = it)
        }
    }
    private val _options = menuData.map { data ->
        if (data.message != null && data.chat != null) {
            val list = mutableListOf<DialogItem>()
            if (availableReactions) {
                val reactionsAvailable = reactionsRepository.getReactionsAvailable()
                // Throws if the reactions-availability LiveData has no value yet when the list is
                // built.
                val available = reactionsAvailable.value
                    ?: throw IllegalStateException("Value is null for " + reactionsAvailable.javaClass.simpleName)
                if (available) {
                    list.add(ReactionsItem())
                }
            }
            // Option 12 requires an attended one-to-one chat with a positive client id. The
            // message id must run from 1 up to 1073741822, one below Integer.MAX_VALUE / 2, and
            // the message type must differ from MSG_COMMENT. If MSG_COMMENT is null, the type
            // check passes.
            if (data.chat.isAttended(authRepository.agentId.toInt()) &&
                !data.chat.isGroup &&
                (data.chat.client ?: 0) > 0 &&
                data.message.id > 0 &&
                data.message.id < Integer.MAX_VALUE / 2 &&
                IMessage.MSG_COMMENT?.let { data.message.type != it.toInt() } != false
            ) {
                list.add(OptionItem.create(12))
            }
            // The agent's own messages in this chat can also get option 2, plus option 1 for text,
            // but only when channelChecker allows it for the chat. Every other message gets just
            // 10 and 11 for media, or 0 for text.
            if (data.message.sourceId == authRepository.agentId.toInt() && data.message.chat == chatId.toInt()) {
                if (data.message.media != null) {
                    list.add(OptionItem.create(10))
                    list.add(OptionItem.create(11))
                    if (channelChecker.isAvailable(chatId)) {
                        list.add(OptionItem.create(2))
                    }
                } else {
                    list.add(OptionItem.create(0))
                    if (channelChecker.isAvailable(chatId)) {
                        list.add(OptionItem.create(1))
                        list.add(OptionItem.create(2))
                    }
                }
            } else {
                if (data.message.media != null) {
                    list.add(OptionItem.create(10))
                    list.add(OptionItem.create(11))
                } else {
                    list.add(OptionItem.create(0))
                }
            }
            return@map list
        } else {
            return@map emptyList<DialogItem>()
        }
    }
    val options: LiveData<List<DialogItem>>
        get() = _options


    /**
     * Returns null when the live message list has no value yet or holds no message with that id.
     */
    private fun getChatMessage(chatId: Long, messageId: Long): ChatMessage? {
        @Suppress("NAME_SHADOWING")
        val chatId = chatId.toInt()
        @Suppress("NAME_SHADOWING")
        val messageId = messageId.toInt()
        return messageProvider.getMessagesLive(chatId).value?.run {
            messages.find { it.id == messageId }
        }
    }

    fun getDataToCopy(): String {

        // For media the resolved URL is copied, for order messages body.text, and for all others
        // text. A missing message gives an empty string.
        return getChatMessage(chatId, msgId)?.run {
            if (media != null) {
                getMediaUrl(media.fileUrl)
            } else {
                if (type == ChatMessage.MSG_MESSAGE_ORDER?.toInt()) {
                    body.text
                } else {
                    text
                }
            }
        } ?: ""
    }

    private fun getMediaUrl(fileUrl: String): String {
        // Reads only the current value, so it returns an empty string if the media has not been
        // loaded yet.
        return mediaRepository.getMedia(fileUrl).value?.data?.url ?: ""
    }

    fun getFileName(): String {
        return getChatMessage(chatId, msgId)?.media?.file_name ?: ""
    }

    fun delete() {
        messageProvider.deleteMessage(chatId.toInt(), msgId.toInt())
    }

    fun isProAccount() = profileRepository.isProAccount()

    fun changeReaction(icon: String) =
        reactionsRepository.changeReaction(chatId, msgId, icon, authRepository.agentId)
}

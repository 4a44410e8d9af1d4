/*
 * Renders one chat row from a per-holder ChatViewModel. bind only sets the chat id, and observers
 * registered once in init repaint the unread count, state, avatar, name, time and message text as
 * the view model's chat, client, message and typing data change. Message text is built in one
 * place, renderMessage, which both the message data and the typing insight call, so neither
 * overwrites the other. A click marks the chat read and opens it.
 */
package com.fensanix.mobile.ui.page.general.item

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.asTimestamp
import com.fensanix.mobile.support.extensions.formatAsMessageTime
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.support.extensions.observeNullable
import com.fensanix.mobile.support.extensions.setSingleClickListener
import com.fensanix.mobile.support.format.ChatNameFormatter
import com.fensanix.mobile.support.format.ChatStateFormatter
import com.fensanix.mobile.support.format.MessageFormatter
import com.fensanix.mobile.support.view.AvatarView

/**
 * A chat row of the inbox and my-chats lists: client name, last message (or typing insight), time,
 * unread count and the chat's transfer/invite state.
 */
open class ChatItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: ChatViewModel,
    private val chatNameFormatter: ChatNameFormatter,
    private val chatStateFormatter: ChatStateFormatter,
    private val messageFormatter: MessageFormatter
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val avatar: AvatarView by bindView(R.id.avatar)
    private val name: TextView by bindView(R.id.name)
    private val time: TextView by bindView(R.id.time)
    private val message: TextView by bindView(R.id.message)
    private val count: TextView by bindView(R.id.count)
    private val state: TextView by bindView(R.id.state)

    /**
     * Both ids come from the view model, so they follow the latest bind.
     */
    val chatId: Long get() = viewModel.chatId

    val clientId: Long get() = viewModel.getClientId()

    init {
        itemView.setSingleClickListener {
            viewModel.markAsRead()
            ChatActivity.start(context, chatId, clientId, false)
        }

        lifecycleOwner.observeNullable(viewModel.chat) { chat ->
            val unread = chat?.unreadCount ?: 0
            count.text = unread.toString()
            // The count hides at zero, which includes the case where there is no chat yet.
            count.visibility = if (unread > 0) View.VISIBLE else View.GONE
            val stateText = chatStateFormatter.format(chat)
            state.text = stateText
            // The state line hides when the formatter returns empty text.
            state.visibility = if (stateText.isEmpty()) View.GONE else View.VISIBLE
        }

        lifecycleOwner.observeNullable(viewModel.client) { client ->
            avatar.setAvatar(client)
            name.text = if (client != null) formatChatName(client) else ""
        }

        lifecycleOwner.observe(viewModel.messageData) { data -> renderMessage(data) }

        lifecycleOwner.observeNullable(viewModel.typingInsight) {
            // Re-renders with the current message data, or an empty MessageData before any
            // arrives, so the typing text appears or clears at once.
            renderMessage(viewModel.messageData.value ?: MessageData())
        }
    }

    override fun bind(item: AdapterDelegateItem<Long>) {
        // Setting the id is the whole bind; the observers in init do the repainting.
        viewModel.chatId = item.data ?: -1L
    }

    open fun formatChatName(client: ClientModel): CharSequence = chatNameFormatter.format(client)

    /**
     * The typing insight wins over the last message; an inbox message stays hidden when the agent
     * has chosen to hide inbox messages.
     */
    private fun renderMessage(data: MessageData) {
        val last = data.message
        // Time is blank when there is no last message or no created timestamp.
        time.text = last?.createdTs?.asTimestamp()?.formatAsMessageTime() ?: ""
        val typing = viewModel.typingInsight.value
        // For example, while a typing insight is present it shows even for a hidden inbox chat.
        // With no typing, a hidden inbox message shows blank; otherwise the formatted last message
        // shows.
        message.text = when {
            !typing.isNullOrEmpty() -> typing
            data.inbox && data.hidden -> ""
            else -> messageFormatter.format(last)
        }
    }
}

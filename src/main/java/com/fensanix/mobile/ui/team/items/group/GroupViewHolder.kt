/*
 * Fills one team-list row for a group chat from a per-row GroupViewModel, and reads the list-wide
 * TeamViewModel only for the search query. All view updates come from LiveData observers
 * registered once in init against lifecycleOwner; bind only hands the row model a new chat id, and
 * the observers refill the views from there. The name is written by two observers, one on the name
 * and one on the query, and each reads the other's current value, so a change to either redraws
 * the highlight.
 */
package com.fensanix.mobile.ui.team.items.group

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DgItemTeamGroupBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.asTimestamp
import com.fensanix.mobile.support.extensions.formatAsMessageTime
import com.fensanix.mobile.support.extensions.highlight
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.support.extensions.observeNullable
import com.fensanix.mobile.support.extensions.setSingleClickListener
import com.fensanix.mobile.support.format.Formatter
import com.fensanix.mobile.ui.team.TeamViewModel

class GroupViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TeamViewModel,
    private val itemViewModel: GroupViewModel,
    private val messageFormatter: Formatter<Message>
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemTeamGroupBinding by viewBinding(DgItemTeamGroupBinding::class.java)

    /**
     * Resolved once when the holder is created and shared by both name observers.
     */
    private val highlightColor = ContextCompat.getColor(context, R.color.text_positive)

    init {
        itemView.setSingleClickListener {
            // chatId is read when the row is tapped, so the chat opened is the one last bound.
            ChatActivity.startGroupChat(context, itemViewModel.chatId.toInt())
        }

        lifecycleOwner.observeNullable(itemViewModel.chat) { chat ->
            binding.avatar.setAvatarForGroup(chat?.avatar)
            // A null chat, as for id 0, counts as zero unread and hides the badge; any non-zero
            // count is shown.
            val count = chat?.unreadCount ?: 0
            binding.count.text = count.toString()
            binding.count.visibility = if (count != 0) View.VISIBLE else View.GONE
        }

        lifecycleOwner.observe(itemViewModel.avatar) { binding.avatarText.text = it }

        lifecycleOwner.observe(itemViewModel.name) { name ->
            binding.name.text = name.highlight(highlightColor, viewModel.queryString.value ?: "")
        }

        lifecycleOwner.observe(itemViewModel.info) { binding.info.text = it }

        lifecycleOwner.observeNullable(itemViewModel.lastMessage) { updateMessage(it) }

        // The two views always take opposite visibilities: STATE_INFO shows the description, any
        // other state shows the last message.
        lifecycleOwner.observe(itemViewModel.viewState) { state ->
            binding.info.visibility = if (state == GroupViewModel.STATE_INFO) View.VISIBLE else View.GONE
            binding.message.visibility = if (state == GroupViewModel.STATE_INFO) View.GONE else View.VISIBLE
        }

        // A null query highlights against an empty string, and a name not yet loaded is treated as
        // empty.
        lifecycleOwner.observe(viewModel.queryString) { query ->
            binding.name.text = (itemViewModel.name.value ?: "").highlight(highlightColor, query ?: "")
        }
    }

    /**
     * requireData gives the chat id; everything the row shows follows from the row model's
     * LiveData, not from this method.
     */
    override fun bind(item: AdapterDelegateItem<Long>) {
        itemViewModel.chatId = item.requireData()
    }

    /**
     * Only the time is hidden when there is no message; the message view is hidden by the
     * viewState observer, which derives from the same lastMessage source.
     */
    private fun updateMessage(value: Message?) {
        if (value == null) {
            binding.time.visibility = View.GONE
            return
        }
        binding.message.text = messageFormatter.format(value)
        // createdTs goes through asTimestamp before it is formatted as a message time.
        binding.time.text = value.createdTs.asTimestamp().formatAsMessageTime()
        binding.time.visibility = View.VISIBLE
    }
}

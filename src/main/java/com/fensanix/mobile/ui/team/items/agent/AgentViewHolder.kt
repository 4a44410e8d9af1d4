package com.fensanix.mobile.ui.team.items.agent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DgItemTeamAgentBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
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
import com.squareup.picasso.Picasso
import java.util.Locale
import java.util.concurrent.TimeUnit

class AgentViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TeamViewModel,
    private val itemViewModel: AgentViewModel,
    private val messageFormatter: Formatter<Message>
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemTeamAgentBinding by viewBinding(DgItemTeamAgentBinding::class.java)

    private val highlightColor = ContextCompat.getColor(context, R.color.text_positive)
    private val youLabel = context.getString(R.string.Message_Sender_You)
        .lowercase(Locale.getDefault())

    init {
        binding.debugChatId.visibility = View.GONE

        itemView.setSingleClickListener {
            ChatActivity.start(context, itemViewModel.getChatId(), itemViewModel.agentId, true)
        }

        lifecycleOwner.observe(itemViewModel.avatar) { avatar ->
            if (avatar.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                with(Picasso.get()) {
                    load(avatar)
                        .placeholder(R.drawable.avatar_empty)
                        .error(R.drawable.avatar_empty)
                        .resizeDimen(R.dimen.chat_info_agent_avatar_size, R.dimen.chat_info_agent_avatar_size)
                        .centerCrop()
                        .transform(UITransformCircle())
                        .into(binding.avatar)
                }
            }
        }

        lifecycleOwner.observe(itemViewModel.name) { name ->
            val query = viewModel.queryString.value ?: ""
            binding.name.text = (if (itemViewModel.isMe()) "$name ($youLabel)" else name).highlight(highlightColor, query)
        }

        lifecycleOwner.observe(itemViewModel.info) { info ->
            binding.info.text = info
        }

        lifecycleOwner.observeNullable(itemViewModel.chat) { chat ->
            binding.debugChatId.text = "d: chatId=${chat?.id ?: "no-id"}"
            chat?.let { chat ->
                updateUnreadCount(chat.unreadCount)
            }
        }

        with(itemViewModel.lastMessage) {
            observe(lifecycleOwner) { message ->
                updateMessage(message)
            }
        }

        lifecycleOwner.observe(itemViewModel.state) { stateOrdinal ->
            binding.status.setImageResource(when (stateOrdinal) {
                1 -> R.drawable.ic_on_call
                2 -> R.drawable.ic_on_call_away
                3 -> R.drawable.vic_team_online_sleep
                4 -> R.drawable.vic_team_away
                5 -> R.drawable.vic_team_away_sleep
                else -> R.drawable.vic_team_online
            })
            binding.status.visibility = if (stateOrdinal == 6) View.GONE else View.VISIBLE
        }

        // view state 0 shows the info line instead of the last message
        lifecycleOwner.observe(itemViewModel.viewState) { stateOrdinal ->
            binding.info.visibility = if (stateOrdinal == 0) View.VISIBLE else View.GONE
            binding.message.visibility = if (stateOrdinal == 0) View.GONE else View.VISIBLE
        }

        lifecycleOwner.observe(viewModel.queryString) { query ->
            val value = if (itemViewModel.isMe()) {
                "${itemViewModel.name.value ?: ""} ($youLabel)"
            } else {
                itemViewModel.name.value ?: ""
            }
            binding.name.text = value.highlight(highlightColor, query ?: "")
        }
    }

    override fun bind(item: AdapterDelegateItem<Long>) {
        itemViewModel.agentId = item.requireData()
    }

    private fun updateUnreadCount(count: Int) {
        binding.count.text = count.toString()
        binding.count.visibility = if (count != 0) View.VISIBLE else View.GONE
    }

    private fun updateMessage(value: Message?) {
        if (value == null) {
            binding.time.visibility = View.GONE
            return
        }
        binding.message.text = messageFormatter.format(value)
        if (messageTimeVisible(value.createdTs.asTimestamp())) {
            binding.time.text = value.createdTs.asTimestamp().formatAsMessageTime()
            binding.time.visibility = View.VISIBLE
        } else {
            binding.time.visibility = View.GONE
        }
    }

    private fun messageTimeVisible(createdAt: Long): Boolean =
        TimeUnit.DAYS.convert(System.currentTimeMillis() - createdAt, TimeUnit.MILLISECONDS) < 60
}

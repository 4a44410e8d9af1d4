/*
 * Binds one agent row on the chat info screen. The init block wires the click handlers and
 * subscribes to the view model's LiveData once per holder. bind only feeds new chat and agent ids
 * into that view model, and the observers then redraw the avatar, name, description and status.
 * Tapping the row opens agent info only while the current destination is groupInfo. The options
 * button starts hidden, and its popup for calling, chatting or emailing needs the agent to be
 * loaded already.
 */
package com.fensanix.mobile.ui.chat.info.items.agent

import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DgItemCiAgentBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.agentapp.app.util.JivoIntentUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.ChatInfoFragmentDirections
import com.squareup.picasso.Picasso

class AgentItemViewHolder(itemView: View, lifecycleOwner: LifecycleOwner, private val viewModel: AgentItemViewModel) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemCiAgentBinding by viewBinding()

    init {
        // The listener reads the view model's ids when the tap happens, so it uses the ids from
        // the latest bind.
        itemView.setOnClickListener {
            val navController = it.findNavController()
            navController.currentDestination?.let { destination ->
                if (destination.id == R.id.groupInfo) {
                    navController.navigate(ChatInfoFragmentDirections.actionGroupInfoToAgentInfo(viewModel.agentId, true, viewModel.chatId))
                }
            }
        }

        binding.optionsBtn.visibility = View.GONE
        binding.optionsBtn.setOnClickListener {
            preparePopupMenu(it).show()
        }


        // Observers are registered against lifecycleOwner once, not on each bind, so a rebind only
        // changes ids and these same observers receive the new agent's values.
        lifecycleOwner.observe(viewModel.avatar) {
            // A blank URL, whether there is no agent or no avatar, shows the empty avatar without
            // a network load. Otherwise Picasso also uses that drawable as the placeholder and
            // error image, sizes the result to the agent avatar dimension, center-crops it and
            // makes it circular.
            if (it.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.avatar_empty)
                    .error(R.drawable.avatar_empty)
                    .resizeDimen(R.dimen.chat_info_agent_avatar_size, R.dimen.chat_info_agent_avatar_size)
                    .centerCrop()
                    .transform(UITransformCircle())
                    .into(binding.avatar)
            }
        }

        lifecycleOwner.observe(viewModel.name) {
            binding.name.text = it
        }

        lifecycleOwner.observe(viewModel.description) {
            binding.description.text = it
        }

        lifecycleOwner.observe(viewModel.state) {
            // State codes 0 to 5 each have their own icon; any other code falls back to the online
            // icon.
            binding.status.setImageResource(when (it) {
                1 -> R.drawable.ic_on_call
                2 -> R.drawable.ic_on_call_away
                0 -> R.drawable.vic_team_online
                3 -> R.drawable.vic_team_online_sleep
                4 -> R.drawable.vic_team_away
                5 -> R.drawable.vic_team_away_sleep
                else -> R.drawable.vic_team_online
            })
            // 6 is the state used when no agent is loaded
            binding.status.visibility = if (it == 6) View.GONE else View.VISIBLE
        }

    }

    /**
     * Items that are not AgentInfoItem are ignored and keep the previous ids. chatId is set before
     * agentId, whose change is what restarts agent loading.
     */
    override fun bind(item: AdapterDelegateItem<Long>) {
        if (item is AgentInfoItem) {
            viewModel.chatId = item.requireData()
            viewModel.agentId = item.agentId
        }
    }

    /**
     * Builds the menu from agent_menu each time the button is pressed, so the entries reflect the
     * agent as it is at that moment.
     */
    private fun preparePopupMenu(view: View): PopupMenu {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.agent_menu, popupMenu.menu)

        // If the agent has not loaded, error() throws IllegalStateException instead of returning a
        // menu. A blank phone hides the call entry.
        viewModel.agent.value?.let { agent ->
            if (agent.phone.isBlank()) popupMenu.menu.findItem(R.id.action_call)?.isVisible = false
        } ?: error("There is no agent for popup menu")

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_call -> {
                    // getPhone formats the number using the country of the device's default
                    // locale.
                    JivoIntentUtils.openDial(context, viewModel.getPhone())
                    true
                }
                R.id.action_chat -> {
                    ChatActivity.start(context, 0L, viewModel.agentId, true)
                    true
                }
                R.id.action_email -> {
                    val email = viewModel.getEmail()
                    // Any result other than NORMAL shows a failure toast and copies the address to
                    // the clipboard, so the user still has it.
                    if (JivoIntentUtils.openEmailApplication(context, email) != JivoIntentUtils.IntentResult.NORMAL) {
                        Toast.makeText(context, R.string.app_intent_email_failed, Toast.LENGTH_SHORT)
                            .show()
                        JivoApplication.get().toClipboard(email)
                    }
                    true
                }
                else -> false
            }
        }

        return popupMenu
    }
}

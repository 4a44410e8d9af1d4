/*
 * Renders one agent row with avatar, name, description and status icon, and offers navigation to
 * agent info and an options menu. bind only hands the row's ids to the holder's own view model.
 * The views change through observers registered once in init. The menu reads the view model's
 * current agent and contact fields when it is built.
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list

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

@Deprecated(message = "Not use anymore")
class AgentItemViewHolder constructor(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: AgentItemViewModel,
) : AdapterDelegateViewHolder<AgentData>(itemView) {

    /**
     * Must stay above init, which reads binding, because initializers run in source order.
     */
    private val binding by viewBinding(DgItemCiAgentBinding::class.java)

    /**
     * Touches no view itself; the row changes only when observed view model values update.
     */
    override fun bind(item: AdapterDelegateItem<AgentData>) {
        item.requireData().also {
            viewModel.chatId = it.chatId
            viewModel.agentId = it.agentId
        }
    }

    init {
        // A tap navigates to agent info only from the groupInfo destination, passing the agent id,
        // true and the chat id; from elsewhere it does nothing.
        itemView.setOnClickListener {
            val navController = it.findNavController()
            when (navController.currentDestination?.id) {
                R.id.groupInfo -> navController.navigate(
                    ChatInfoFragmentDirections.actionGroupInfoToAgentInfo(
                        viewModel.agentId, true, viewModel.chatId
                    )
                )
            }
        }
        binding.optionsBtn.visibility = View.GONE
        binding.optionsBtn.setOnClickListener { view ->
            preparePopupMenu(view).show()
        }
        // Blank URLs skip Picasso and show avatar_empty. Other URLs load with avatar_empty as
        // placeholder and error image, resized to chat_info_agent_avatar_size on both sides,
        // center-cropped and clipped to a circle.
        lifecycleOwner.observe(viewModel.avatar) {
            if (it.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                Picasso.get().load(it)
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
        // State code picks the status icon; state 6 hides it
        lifecycleOwner.observe(viewModel.state) {
            // Codes outside 0–5 fall back to the online icon; for 6 that icon is set and then
            // hidden.
            binding.status.setImageResource(when (it) {
                0 -> R.drawable.vic_team_online
                1 -> R.drawable.ic_on_call
                2 -> R.drawable.ic_on_call_away
                3 -> R.drawable.vic_team_online_sleep
                4 -> R.drawable.vic_team_away
                5 -> R.drawable.vic_team_away_sleep
                else -> R.drawable.vic_team_online
            })
            binding.status.visibility = if (it == 6) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds a new menu on each press. It throws IllegalStateException unless the view model
     * already holds an agent, and hides the call entry when that agent's phone is blank.
     */
    private fun preparePopupMenu(view: View): PopupMenu {
        return PopupMenu(context, view).also {
            it.menuInflater.inflate(R.menu.agent_menu, it.menu)
            val value = viewModel.agent.value
            if (value == null) {
                throw IllegalStateException("There is no agent for popup menu")
            } else if (value.phone.isBlank()) {
                it.menu.findItem(R.id.action_call)?.isVisible = false
            }
            it.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_chat -> ChatActivity.start(context, 0, viewModel.agentId, true)
                    R.id.action_call ->
                        JivoIntentUtils.openDial(context, viewModel.phone)

                    R.id.action_email -> {
                        val email = viewModel.email
                        // If the email app does not open normally, a toast says so and the address
                        // is copied to the clipboard.
                        if (JivoIntentUtils.openEmailApplication(context, email) != JivoIntentUtils.IntentResult.NORMAL) {
                            Toast.makeText(context, R.string.app_intent_email_failed, Toast.LENGTH_SHORT).show()
                            JivoApplication.get().toClipboard(email)
                        }
                    }

                    else -> return@setOnMenuItemClickListener false
                }
                // Handled entries return true; unknown ids returned false above.
                true
            }
        }
    }
}

/*
 * Renders one agent suggestion row by observing its AgentItemViewModel, where avatar, name,
 * mention text and status icon each follow a LiveData. Observers are registered once in init
 * against the supplied lifecycle owner, not on every bind, so bind only sets agentId and the
 * observers redraw the row. Tapping the row passes the agent's tag to MentionsViewModel.select.
 */
package com.fensanix.mobile.ui.chat.mention.items.agent

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.DgItemMentionsAgentBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel
import com.squareup.picasso.Picasso

class AgentItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: MentionsViewModel,
    private val itemViewModel: AgentItemViewModel
) : AdapterDelegateViewHolder<Long>(itemView) {
    private val binding by viewBinding<DgItemMentionsAgentBinding>()

    init {
        // The tag is read at click time, so it follows the agent bound then and is empty if that
        // agent has not loaded yet.
        itemView.setOnClickListener { viewModel.select(itemViewModel.tag) }
        lifecycleOwner.observe(itemViewModel.avatar) {
            // Blank URLs skip Picasso and show the empty avatar directly; failed loads also fall
            // back to it through error().
            if (it.isBlank()) binding.avatar.setImageResource(R.drawable.avatar_empty)
            else {
                Picasso
                    .get()
                    .load(it)
                    .placeholder(R.drawable.avatar_empty)
                    .error(R.drawable.avatar_empty)
                    .resizeDimen(R.dimen.chat_info_agent_avatar_size, R.dimen.chat_info_agent_avatar_size)
                    .centerCrop()
                    .transform(UITransformCircle())
                    .into(binding.avatar)
            }
        }
        lifecycleOwner.observe(itemViewModel.name) { binding.name.text = it }
        lifecycleOwner.observe(itemViewModel.mention) {
            val hl = SpannableString(it)
            // Everything after the first space is coloured. For example, "ann Support lead" gets
            // "Support lead" coloured. With an empty tag the text starts with a space, idx is 0,
            // and nothing is coloured.
            val idx = it.indexOf(" ")
            if (idx > 0)
                hl.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_light)), idx + 1, hl.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.mention.text = hl
        }
        // Agent state code to status icon
        lifecycleOwner.observe(itemViewModel.state) {
            // The view model maps a missing agent to 6, which falls to the else branch and shows
            // the offline icon.
            val res = when (it!!) {
                0    -> R.drawable.vic_team_online_mention
                1    -> R.drawable.ic_on_call_mention
                2    -> R.drawable.ic_on_call_away_mention
                3    -> R.drawable.vic_team_online_sleep_mention
                4    -> R.drawable.vic_team_away_mention
                5    -> R.drawable.vic_team_away_sleep_mention
                else -> R.drawable.vic_team_offline_mention
            }
            binding.status.setImageResource(res)
        }
    }

    /**
     * Only agentId changes here; the init observers repaint once the repository's agent LiveData
     * emits.
     */
    override fun bind(item: AdapterDelegateItem<Long>) = with(itemViewModel) { agentId = item.requireData() }
}

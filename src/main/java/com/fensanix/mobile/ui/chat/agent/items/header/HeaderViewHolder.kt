/*
 * Renders the agent header, with avatar, name, description and a status icon, plus a close button
 * that triggers the activity's back action. Each field is bound in init by observing its own view
 * model value through the lifecycle owner. Updates therefore arrive independently and stop with
 * that owner.
 */
package com.fensanix.mobile.ui.chat.agent.items.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemAiHeaderBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.findActivity
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.squareup.picasso.Picasso

class HeaderViewHolder(itemView: View,
                       lifecycleOwner: LifecycleOwner,
                       viewModel: AgentInfoViewModel) : AdapterDelegateViewHolder<Long>(itemView) {
    private val binding: DgItemAiHeaderBinding by viewBinding(DgItemAiHeaderBinding::class.java)

    init {
        // If no activity is found from the context, the tap does nothing.
        binding.closeBtn.setOnClickListener { context.findActivity()?.onBackPressed() }

        lifecycleOwner.observe(viewModel.avatar) {
            // A blank URL skips Picasso and shows the empty avatar directly; otherwise that same
            // drawable stands in while loading and on error.
            if (it.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                // The image is resized to the square avatar dimension, center-cropped to fill it,
                // then clipped into a circle.
                Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.avatar_empty)
                        .error(R.drawable.avatar_empty)
                        .resizeDimen(R.dimen.chat_info_group_avatar_size, R.dimen.chat_info_group_avatar_size)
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
            // Codes 0 to 5 each pick an icon; any other code yields null and falls back to the
            // first icon. For example, state 6 gets that fallback icon but is then hidden.
            val res = when (it) {
                0 -> R.drawable.vic_team_online
                1 -> R.drawable.ic_on_call
                2 -> R.drawable.ic_on_call_away
                3 -> R.drawable.vic_team_online_sleep
                4 -> R.drawable.vic_team_away
                5 -> R.drawable.vic_team_away_sleep
                else -> null
            }
            binding.status.setImageResource(res ?: R.drawable.vic_team_online)
            // State 6 has no status icon
            binding.status.visibility = if (it == 6) View.GONE else View.VISIBLE
        }
    }
}

/*
 * Fills the menu header row with the agent's avatar, name, email and balance, and opens the
 * profile screen on tap. All wiring happens once in init: observers tied to the lifecycle owner
 * write updates straight into the binding. Because of this, bind is empty and the row repaints
 * only when the view model's state, balance or telephony flag emits.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.header

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.DgItemMenuHeaderBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.profile.ProfileActivity
import com.fensanix.status.ui.EmojiProvider
import com.squareup.picasso.Picasso

class HeaderItemViewHolder(
        itemView: View,
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: MenuViewModel,
        private val emojiProvider: EmojiProvider
) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    private val binding by viewBindingFragment(DgItemMenuHeaderBinding::class.java)

    init {
        // The announcement is sent before ProfileActivity is started from the row's context.
        itemView.setOnClickListener {
            Herald.announce(Announcement.PROFILE_EDITOR_OPEN.numValue1(1))
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }

        // Each emission is destructured into status and agent and redraws the avatar, email and
        // name.
        lifecycleOwner.observe(viewModel.state) { (status, agent) ->
            val avatarUrl = agent.avatarUrl
            // A null, empty or whitespace-only URL counts as absent.
            val isAvatarPresent = avatarUrl.isNullOrBlank().not()

            if (isAvatarPresent) {
                // avatar_empty shows while loading and on failure; the image is resized to the
                // avatar dimension on both sides and cropped to a circle.
                Picasso.get()
                        .load(avatarUrl)
                        .placeholder(R.drawable.avatar_empty)
                        .error(R.drawable.avatar_empty)
                        .resizeDimen(R.dimen.chat_info_group_avatar_size, R.dimen.chat_info_group_avatar_size)
                        .transform(UITransformCircle())
                        .into(binding.avatar)
            } else {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            }

            binding.email.text = agent.email

            // Operators get a sparkle after the name; a set status appends its emoji
            binding.name.text = when (status.id) {
                // Status id 0 adds no emoji. isOperator must be exactly true, so null counts as
                // not an operator. An operator's name is followed by a non-breaking space and a
                // sparkle.
                0L -> agent.displayName + if (agent.isOperator == true) "\u00a0\u2728" else ""
                else -> {
                    val displayName = agent.displayName + if (agent.isOperator == true) "\u00a0\u2728" else ""
                    // Any other id appends the emoji for status.icon after a plain space.
                    val statusTitle = emojiProvider.getEmojiByCode(status.icon)
                    "$displayName $statusTitle"
                }
            }
        }

        viewModel.balance.observe(lifecycleOwner, ValidObserver { balance ->
            val currencySymbol = JivoStringUtils.getCurrencySymbol(balance.currency)
            // The value and its currency symbol are joined with a space and placed into the
            // Menu_Balance string.
            val text = context.getString(R.string.Menu_Balance, "${balance.value} $currencySymbol")
            binding.balance.text = text
        })

        // This only toggles visibility, so the balance text set above is kept while hidden.
        viewModel.telephonyEnabled.observe(lifecycleOwner, ValidObserver { telephonyEnabled ->
            binding.balance.isVisible = telephonyEnabled
        })
    }

    override fun bind(item: AdapterDelegateItem<MenuItemData>) {
    }
}

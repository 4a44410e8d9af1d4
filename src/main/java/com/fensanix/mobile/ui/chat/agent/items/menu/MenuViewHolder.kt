/*
 * Shows the agent's action menu as a nested list and carries out the chosen action. The view
 * model's menuOptions codes are mapped to MenuOptionItem rows and pushed into a nested adapter.
 * That adapter's single delegate is given this holder as its MenuOptionClickListener.
 * onMenuOptionClick then opens a chat, confirms a kick through a dialog, or invites; kick and
 * invite also leave the screen through the back action.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DgItemCiMenuBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.findActivity
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOption
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionClickListener
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItem
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItemDelegate
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItemViewModel
import javax.inject.Provider

class MenuViewHolder(itemView: View,
                     private val lifecycleOwner: LifecycleOwner,
                     private val viewModel: AgentInfoViewModel,
                     private val itemViewModelProvider: Provider<MenuOptionItemViewModel>) : AdapterDelegateViewHolder<Long>(itemView), MenuOptionClickListener {
    private val binding: DgItemCiMenuBinding by viewBinding(DgItemCiMenuBinding::class.java)

    private val adapter = SimpleAdapterDeprecated<MenuOption>().apply {
        add(MenuOptionItemDelegate(lifecycleOwner, itemViewModelProvider, this@MenuViewHolder))
    }

    init {
        // Fixed size lets the nested list skip re-measuring itself when its contents change.
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@MenuViewHolder.adapter
        }
        lifecycleOwner.observe(viewModel.menuOptions) {
            // Each update replaces the whole option list, keeping order. For example, codes
            // MENU_OPTION_CHAT then MENU_OPTION_INVITE become an open-chat row followed by an
            // invite row.
            adapter.items = it!!.map { map(it) }
        }
    }


    override val hasDivider: Boolean
        get() = true
    override val hasBottomDivider: Boolean
        get() = true

    override fun onMenuOptionClick(id: Int) {
        // Ids are matched against the title string resources that map assigns. Changing a title in
        // map means changing the matching branch here too.
        when (id) {
            R.string.Details_OpenChatButton -> ChatActivity.start(context, viewModel.getChatIdWithAgent(), viewModel.agentId, true)
            R.string.Details_KickFromChat -> showKickDialog()
            R.string.Details_Invite -> {
                // Invite runs at once with no confirmation, unlike kick.
                viewModel.invite()
                context.findActivity()?.onBackPressed()
            }
        }
    }

    /**
     * MENU_OPTION_CHAT, MENU_OPTION_REMOVE and MENU_OPTION_INVITE give open chat, kick and invite.
     * Any other code gets a fallback row whose title matches no branch in onMenuOptionClick, so
     * tapping it does nothing.
     */
    private fun map(it: Int): MenuOptionItem {
        return when (it) {
            MenuOptionItem.MENU_OPTION_CHAT -> MenuOptionItem(R.string.Details_OpenChatButton, R.drawable.jv_vic_comment_24, R.color.menu_default, R.color.menu_gray)
            MenuOptionItem.MENU_OPTION_REMOVE -> MenuOptionItem(R.string.Details_KickFromChat, R.drawable.jv_vic_leave_group_24, R.color.menu_attention, R.color.menu_attention)
            MenuOptionItem.MENU_OPTION_INVITE -> MenuOptionItem(R.string.Details_Invite, R.drawable.vic_menu_option_invite, R.color.menu_default, R.color.menu_gray)
            else -> MenuOptionItem(R.string.Signup_Field_Invalid, R.drawable.vic_menu_option_leave, R.color.menu_attention, R.color.menu_attention)
        }
    }

    /**
     * The kick happens only through the positive button, which then also leaves the screen; Cancel
     * dismisses the dialog with no action.
     */
    private fun showKickDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage(R.string.Details_KickFromChat_Title)
                .setPositiveButton(R.string.Details_KickFromChat_Confirm) { _, _ ->
                    viewModel.kickFromChat()
                    context.findActivity()?.onBackPressed()
                }
                .setNegativeButton(R.string.Common_Cancel, null)
                .show()
    }

}

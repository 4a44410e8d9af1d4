/*
 * Renders the chat-info menu row as an inner list of option rows and handles taps on them. At
 * construction it registers MenuOptionItemDelegate with itself as the click listener, attaches the
 * adapter to the inner RecyclerView, and observes ChatInfoViewModel.menuOptions. Each integer
 * option code from that list is turned into a MenuOptionItem carrying its title, icon and colours.
 * A tap comes back through onMenuOptionClick with the option's title string resource as its id, so
 * the codes in map and the string ids matched in onMenuOptionClick must stay paired.
 */
package com.fensanix.mobile.ui.chat.info.items.menu

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemCiMenuBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.ChatInfoFragmentDirections
import com.fensanix.mobile.ui.chat.info.ChatInfoViewModel
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOption
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionClickListener
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItem
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItemDelegate
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItemViewModel
import javax.inject.Provider

class MenuViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ChatInfoViewModel,
    private val itemViewModelProvider: Provider<MenuOptionItemViewModel>,
) : AdapterDelegateViewHolder<Long>(itemView), MenuOptionClickListener {

    private val binding: DgItemCiMenuBinding by viewBindingFragment(DgItemCiMenuBinding::class.java)
    private val adapter: SimpleAdapterDeprecated<MenuOption> = SimpleAdapterDeprecated<MenuOption>()

    init {
        adapter.add(
            MenuOptionItemDelegate(
                lifecycleOwner,
                itemViewModelProvider,
                clickListener = this
            )
        )
        with(binding.recyclerView) {
            // Declares that changes to the adapter's items do not change the inner list's own
            // size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@MenuViewHolder.adapter
        }
        // The observer is bound to the supplied lifecycle owner rather than to this holder, so it
        // lasts as long as that owner does. Each emission rebuilds the whole option list; for
        // example, [0, 1] becomes invite followed by leave.
        lifecycleOwner.observe(viewModel.menuOptions) {
            adapter.items = it.map { item -> item.map() }
        }
    }

    override fun onMenuOptionClick(id: Int) {
        // The id is the tapped option's titleResId (see MenuOptionItemViewModel.getId), so
        // matching is against string resources. Any other id, such as the placeholder entry's
        // title, falls through and nothing happens.
        when (id) {
            R.string.Details_InviteIntoGroup -> {
                itemView.findNavController().run {
                    // Navigation happens only while groupInfo is the current destination; for
                    // example, a second tap after the screen has already moved on returns here.
                    // Because run is inline, this return exits onMenuOptionClick.
                    if (currentDestination?.id != R.id.groupInfo) return
                    navigate(
                        ChatInfoFragmentDirections.actionGroupInfoToInvite(viewModel.chatId)
                    )
                }
            }
            R.string.Details_LeaveGroup -> showLeaveDialog()
        }
    }

    private fun showLeaveDialog() {
        // In this holder, viewModel.leave() is reached only through the positive button. Cancel
        // passes no listener and just closes the dialog.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(R.string.Details_LeaveGroup_Title)
            .setPositiveButton(R.string.Details_LeaveGroup_Confirm) { _, _ -> viewModel.leave() }
            .setNegativeButton(R.string.Common_Cancel, null)
            .show()
    }

    // Unknown option ids fall back to a placeholder entry
    private fun Int.map(): MenuOptionItem {
        // Codes 0 and 1 are MenuOptionItem's constants. Invite gets the default title colour with
        // a gray icon, while leave uses the attention colour for both title and icon.
        return when (this) {
            MenuOptionItem.MENU_OPTION_GROUP_INVITE -> MenuOptionItem(
                titleResId = R.string.Details_InviteIntoGroup,
                iconResId = R.drawable.vic_menu_option_invite,
                titleColorResId = R.color.menu_default,
                iconColorResId = R.color.menu_gray
            )
            MenuOptionItem.MENU_OPTION_GROUP_LEAVE -> MenuOptionItem(
                titleResId = R.string.Details_LeaveGroup,
                iconResId = R.drawable.vic_menu_option_leave,
                titleColorResId = R.color.menu_attention,
                iconColorResId = R.color.menu_attention
            )
            else -> MenuOptionItem(
                titleResId = R.string.Signup_Field_Invalid,
                iconResId = R.drawable.vic_menu_option_leave,
                titleColorResId = R.color.menu_attention,
                iconColorResId = R.color.menu_attention
            )
        }
    }

    override val hasDivider: Boolean
        get() = true

    override val hasBottomDivider: Boolean
        get() = true

}

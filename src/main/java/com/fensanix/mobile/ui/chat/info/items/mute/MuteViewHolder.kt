/*
 * Binds the mute row of the chat info list: it shows the chat's current notification mode as a
 * text label and opens a notification dialog when tapped. The label follows
 * viewModel.notificationsStatus for as long as the supplied lifecycle owner is active. The tap
 * goes through the hosting activity's fragment manager.
 */
package com.fensanix.mobile.ui.chat.info.items.mute

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemCiMuteBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.findActivity
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewHolder
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog

@Suppress("ViewConstructor")
class MuteViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: MuteViewModel
) : ChatInfoItemViewHolder(itemView, viewModel) {

    private val binding by viewBinding<DgItemCiMuteBinding>()

    init {
        itemView.setOnClickListener {
            // If no activity is found, the whole chain stops at null and the tap does nothing.
            // Otherwise the dialog is added into the infoHost container under the tag "dialog"
            // with a fade. Putting it on the back stack lets Back remove it again.
            context.findActivity()
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.infoHost, GroupNotificationsDialog.newInstance(viewModel.chatId, "panel"), "dialog")
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ?.addToBackStack("dialog")
                ?.commit()
        }

        // Status codes 0, 1 and 2 pick the off, on and mentions labels. Any other code falls back
        // to the nothing label, so a status of 5 shows Teambox_Options_Nothing.
        lifecycleOwner.observe(viewModel.notificationsStatus) { status ->
            binding.description.setText(
                when (status) {
                    0 -> R.string.Details_Group_EnableAlerts_Off
                    1 -> R.string.Details_Group_EnableAlerts_On
                    2 -> R.string.Details_Group_EnableAlerts_Mentions
                    else -> R.string.Teambox_Options_Nothing
                }
            )
        }
    }

    private var choiceDialog: Dialog? = null

    private fun showMuteDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setSingleChoiceItems(
            arrayOf(
                context.getString(R.string.Teambox_Options_Everything),
                context.getString(R.string.Teambox_Options_Nothing),
                context.getString(R.string.Teambox_Options_Mentions)
            ),
            when (viewModel.groupNotificationsStatus) {
                0 -> 1
                2 -> 2
                else -> 0
            }
        ) { _, which ->
            when (which) {
                0 -> viewModel.groupNotificationsStatus = 1
                1 -> viewModel.groupNotificationsStatus = 0
                2 -> viewModel.groupNotificationsStatus = 2
            }
            choiceDialog?.dismiss()
            choiceDialog = null
        }
        builder.setCancelable(true)
        choiceDialog = builder.show()
    }

    /**
     * Returns true for every mute row, whatever its status.
     */
    override val hasDivider: Boolean
        get() = true
}

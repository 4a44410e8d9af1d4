/*
 * Shows one referral chat message by binding the item_chat_referral layout to a
 * ReferralMessageViewModel. bind only hands the message to the view model, and the data-bound
 * views update from its LiveData. show and openPhoto are exposed to the layout through the
 * binding's view variable.
 */
package com.fensanix.agentapp.app.chat.message.referral

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.chat.item.MediaMessageViewHolder
import com.fensanix.agentapp.app.databinding.ItemChatReferralBinding
import com.fensanix.agentapp.app.ui.app.Lib

class ReferralMessageViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReferralMessageViewModel
) : MediaMessageViewHolder(itemView) {

    private val binding: ItemChatReferralBinding

    override fun getLogoRes(): Int = 0

    init {
        binding = ItemChatReferralBinding.bind(itemView)
        binding.viewModel = viewModel
        // The lifecycle owner lets the binding observe the view model's LiveData fields.
        binding.lifecycleOwner = lifecycleOwner
        binding.view = this
    }

    override fun bind(message: ItemMessage?) {
        viewModel.itemMessage = message
    }

    fun show() {
        // Nothing happens while url has no value; the URL itself comes from the message's media.
        viewModel.url.value?.let { Lib.openWeb(context, it) }
    }

    fun openPhoto() {
        // Needs both a listener and a non-blank file name; otherwise the tap is ignored.
        if (actionListener == null || viewModel.file.isBlank()) return
        actionListener?.onPhotoClicked(viewModel.file, viewModel.fileName)
    }
}

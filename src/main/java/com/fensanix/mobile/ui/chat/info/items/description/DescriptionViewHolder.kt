/*
 * Shows the chat description in its item view. At construction it starts observing the view
 * model's description through the given lifecycle owner and copies each emitted value into the
 * bound text view.
 */
package com.fensanix.mobile.ui.chat.info.items.description

import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemCiDescriptionBinding
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewHolder

class DescriptionViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: DescriptionViewModel
) : ChatInfoItemViewHolder(itemView, viewModel) {

    private val binding: DgItemCiDescriptionBinding by viewBinding()

    init {
        // Use our lifecycle observer
        lifecycleOwner.observe(viewModel.description) { descriptionText ->
            binding.description.text = descriptionText
        }
    }
}

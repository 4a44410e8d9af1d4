package com.fensanix.mobile.ui.chat.agent.items.phone

import android.view.View

import androidx.lifecycle.LifecycleOwner

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.DgItemAiPhoneBinding
import com.fensanix.agentapp.app.util.JivoIntentUtils
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel

class PhoneViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: AgentInfoViewModel
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemAiPhoneBinding by viewBinding(DgItemAiPhoneBinding::class.java)

    override val hasDivider = true

    init {
        itemView.setOnClickListener {
            // The phone is read when the row is tapped, not when the holder is built, so the
            // dialer gets the latest value. Before the first emission it is empty, which openDial ignores.
            JivoIntentUtils.openDial(context, viewModel.phone.value.orEmpty())
        }
        // The observer follows lifecycleOwner rather than this row, so the label keeps updating
        // while that owner is active.
        lifecycleOwner.observe(viewModel.phone) { binding.description.text = it }
    }

}

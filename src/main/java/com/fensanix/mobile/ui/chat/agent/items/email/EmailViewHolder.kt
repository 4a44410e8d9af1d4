/*
 * Shows the agent's email address in a list row and opens a mail app when the row is tapped. The
 * text stays current by observing the view model for as long as the lifecycle owner lives. The tap
 * reads the view model's latest value at click time, not the displayed text.
 */
package com.fensanix.mobile.ui.chat.agent.items.email

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.databinding.DgItemAiEmailBinding
import com.fensanix.agentapp.app.util.JivoIntentUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel

class EmailViewHolder(itemView: View,
                      lifecycleOwner: LifecycleOwner,
                      viewModel: AgentInfoViewModel) : AdapterDelegateViewHolder<Long>(itemView) {
    private val binding: DgItemAiEmailBinding by viewBinding(DgItemAiEmailBinding::class.java)

    init {
        itemView.setOnClickListener {
            val email = viewModel.email.value
            val result = JivoIntentUtils.openEmailApplication(context, email)
            // Any result other than NORMAL counts as failure, so the user sees a toast and the
            // address goes to the clipboard.
            if (result != JivoIntentUtils.IntentResult.NORMAL) {
                // No mail app could handle it: copy the address instead
                Toast.makeText(context, R.string.app_intent_email_failed, Toast.LENGTH_SHORT).show()
                JivoApplication.get().toClipboard(email)
            }
        }
        lifecycleOwner.observe(viewModel.email) {
            binding.description.text = it
        }

    }

    /**
     * Opts this row into the divider the base holder exposes through hasDivider.
     */
    override val hasDivider: Boolean
        get() = true
}

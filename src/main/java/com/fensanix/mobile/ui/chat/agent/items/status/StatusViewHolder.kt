/*
 * Shows the agent's current status by observing the view model's agentStatus through the lifecycle
 * owner and redrawing the row on each emission.
 */
package com.fensanix.mobile.ui.chat.agent.items.status

import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.DgItemAiStatusBinding
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.status.ui.EmojiProvider

class StatusViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: AgentInfoViewModel,
    private val emojiProvider: EmojiProvider
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemAiStatusBinding by viewBinding(DgItemAiStatusBinding::class.java)

    override val hasDivider = true

    /**
     * Observation starts when the holder is built, not when it is bound, so the row follows the
     * view model rather than any bound item.
     */
    init {
        lifecycleOwner.observe(viewModel.agentStatus) {
            // EmojiProvider turns the icon code into an emoji, and the text is that emoji, one
            // space, then the title.
            binding.status.text = "${emojiProvider.getEmojiByCode(it.icon)} ${it.title}"
            // A comment that is empty or only whitespace hides both the comment view and the
            // divider. The old comment text stays in the view but is not shown.
            if (it.comment.isNotBlank()) {
                binding.comment.text = it.comment
                binding.comment.isVisible = true
                binding.divider.isVisible = true
            } else {
                binding.comment.isVisible = false
                binding.divider.isVisible = false
            }
        }
    }

}

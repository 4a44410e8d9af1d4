/*
 * Adapts the text message holder for comments by swapping the bubble background, skipping the
 * message recoloring step and reporting that there is no reply view.
 */
package com.fensanix.agentapp.app.chat.message.comment

import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel

class CommentMessageViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: TextMessageViewModel
) : TextMessageViewHolder(itemView, lifecycleOwner, viewModel) {

    override fun formatBackground() {
        // A missing frame leaves the background untouched.
        val frame = frame ?: return
        if (frame is CardView) {
            frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.jv_surface_comment))
        } else {
            frame.setBackgroundResource(R.drawable.msg_comment)
        }
    }

    /**
     * The override has no body, so this holder applies no message color of its own.
     */
    override fun formatMessageColor() {
    }

    override fun hasReplyView(): Boolean {
        return false
    }

}

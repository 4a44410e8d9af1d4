/*
 * Fits comment messages into the text message pipeline by supplying the comment layout and a
 * comment-specific view holder. Everything else is inherited from TextMessageCreator.
 */
package com.fensanix.agentapp.app.chat.message.comment

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder
import com.fensanix.agentapp.app.chat.message.TextMessageCreator
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel

import javax.inject.Provider

class CommentMessageCreator(
    lifecycleOwner: LifecycleOwner,
    textMessageViewModelProvider: Provider<TextMessageViewModel>
) : TextMessageCreator(lifecycleOwner, textMessageViewModelProvider) {

    override fun viewHolder(view: View): TextMessageViewHolder {
        // A view model is requested from the inherited provider for every holder created, and it
        // is paired with the inherited lifecycle owner.
        val viewModel = mViewModelProvider.get()
        return CommentMessageViewHolder(view, mLifecycleOwner, viewModel)
    }

    override fun getResLayout(): Int {
        return R.layout.item_chat_text_comment
    }
}

/*
 * Registers Instagram story messages with the media message machinery. It names the story layout
 * and builds a StoryMessageViewHolder for each inflated view, passing in the lifecycle owner and a
 * view model taken from the provider.
 */
package com.fensanix.agentapp.app.chat.message.instagram

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.message.MediaMessageCreator

import javax.inject.Provider

class StoryMessageCreator(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<StoryMessageViewModel>
) : MediaMessageCreator<StoryMessageViewHolder>() {

    override fun getResLayout(): Int {
        return R.layout.item_chat_story
    }

    override fun viewHolder(view: View): StoryMessageViewHolder {
        val viewModel = viewModelProvider.get()
        return StoryMessageViewHolder(view, lifecycleOwner, viewModel)
    }

}

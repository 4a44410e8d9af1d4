/*
 * Shows an Instagram story message through data binding, where the layout reads everything from
 * the view model and bind only hands over the new message. The holder stores itself as a binding
 * variable so the layout can call show.
 */
package com.fensanix.agentapp.app.chat.message.instagram

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.chat.item.MediaMessageViewHolder
import com.fensanix.agentapp.app.databinding.ItemChatStoryBinding
import com.fensanix.agentapp.app.viewer.ImageViewerActivity
import com.fensanix.mobile.model.repository.media.MediaType
import com.fensanix.mobile.ui.viewer.VideoViewerActivity

class StoryMessageViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: StoryMessageViewModel
) : MediaMessageViewHolder(itemView) {

    private val binding: ItemChatStoryBinding

    init {
        binding = ItemChatStoryBinding.bind(itemView)
        binding.viewModel = viewModel
        // With a lifecycle owner set, the bound layout observes the view model's LiveData and
        // refreshes when it changes.
        binding.lifecycleOwner = lifecycleOwner
        binding.view = this
    }

    override fun getLogoRes(): Int {
        return 0
    }

    override fun bind(message: ItemMessage) {
        viewModel.itemMessage = message
    }

    fun show() {
        // Nothing opens until the media has loaded and carries data. Images and videos go to their
        // own viewers, and the other types are ignored.
        val content = viewModel.content.value ?: return
        val media = content.data ?: return
        when(media.type) {
            MediaType.Image -> ImageViewerActivity.show(context, media.path, "")
            MediaType.Video -> VideoViewerActivity.show(context, media.path)
            MediaType.Unavailable -> {}
            MediaType.Initial -> {}
        }
    }

}

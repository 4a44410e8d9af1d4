/*
 * Binds one chat row for an audio message to an AudioMessageViewModel through data binding. The
 * binding receives the lifecycle owner, the view model and this holder, so the layout can observe
 * state and call playPause and download. Seek bar releases, new messages and long clicks are
 * forwarded to the view model or to the list's action listener.
 */
package com.fensanix.agentapp.app.chat.message.audio

import android.graphics.Paint
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.chat.ChatViewHolder
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.databinding.ItemChatMediaNewAudioBinding
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.ui.app.Lib
import com.fensanix.agentapp.app.ui.shared.core.UIActivity

open class NewAudioMessageViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: AudioMessageViewModel
) :
    ChatViewHolder(itemView) {

    /**
     * Runs during construction, so the seek listener and view model wiring exist before any bind
     * call.
     */
    protected val binding: ItemChatMediaNewAudioBinding = ItemChatMediaNewAudioBinding.bind(itemView).apply {
        this.setLifecycleOwner(lifecycleOwner)
        this.viewModel = this@NewAudioMessageViewHolder.viewModel
        this.view = this@NewAudioMessageViewHolder
        // Adds the underline flag to the download label's existing paint flags rather than
        // replacing them.
        download.paintFlags = download.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        position.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Seeks only when the user lets go of the thumb, so dragging sends one setPosition
            // call with the final progress instead of one per tick.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    this@NewAudioMessageViewHolder.viewModel.setPosition(seekBar.progress.toLong())
                }
            }
        })
    }

    /**
     * Hands the item to the view model, which drives everything the layout shows.
     */
    override fun bind(message: ItemMessage) {
        viewModel.setMessage(message)
    }

    override fun bind(message: ChatMessage) {

    }

    override fun onAttached() {

    }

    fun playPause() {
        viewModel.playPause()
    }

    /**
     * Opens the resolved media URL with Lib.openWeb, but only when the host is a UIActivity and
     * the state already holds a non-blank URL; otherwise it does nothing.
     */
    fun download() {
        val context = context
        val url: String = viewModel.state.value?.url ?: ""

        if (context is UIActivity && url.isNotBlank()) {
            Lib.openWeb(context, url)
        }

    }

    init {
        frame?.setOnClickListener {
        }

        // Reports the view model's current message and returns true to consume the long press.
        frame?.setOnLongClickListener {
            actionListener?.onItemLongClicked(viewModel.message.value)
            return@setOnLongClickListener true
        }
    }
}

/*
 * Binds a voice-message chat row to an AudioMessageViewModel. The data-binding layout receives the
 * view model and this holder, and the holder observes the view model's preview, message and
 * reactions LiveData through the given lifecycle owner. Rebinding only passes the item to
 * setMessage, and those observers then update the seek bar's drawable, the alignment of the
 * reactions and the reaction chips. User input goes the other way: seek-bar releases, chip taps,
 * play/pause and download go to the view model, or they open a dialog or the browser.
 */
package com.fensanix.agentapp.app.chat.message.audio

import android.graphics.Paint
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.flexbox.JustifyContent
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ChatViewHolder
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.databinding.ItemChatMediaVoiceBinding
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.ui.app.Lib
import com.fensanix.agentapp.app.ui.shared.core.UIActivity
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.extensions.findActivity
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment

open class VoiceMessageViewHolder(
        itemView: View,
        lifecycleOwner: LifecycleOwner,
        private val viewModel: AudioMessageViewModel
) : ChatViewHolder(itemView) {
    /**
     * binding is declared above the init block, so it is already built when the observers there
     * touch binding.position and binding.reactions.
     */
    protected val binding = ItemChatMediaVoiceBinding.bind(itemView).apply {
        this.lifecycleOwner = lifecycleOwner
        this.viewModel = this@VoiceMessageViewHolder.viewModel
        this.view = this@VoiceMessageViewHolder
        download.paintFlags = download.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        position.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only the end of a drag seeks, so the playback position is set once per gesture and
            // not on every progress tick; the seek bar's progress is passed on as a Long.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val position: Long = it.progress.toLong()
                    this@VoiceMessageViewHolder.viewModel.setPosition(position)
                }
            }
        })
    }

    init {
        frame?.run {
            // The empty click listener makes the frame clickable and takes taps without an action;
            // only a long press does something.
            setOnClickListener { }
            setOnLongClickListener {
                // This passes the message the view model holds at the time of the press, which is
                // null until setMessage has supplied one.
                actionListener?.onItemLongClicked(viewModel.message.value)
                true
            }
        }
        viewModel.audioPreview.observe(lifecycleOwner) { res ->
            ResourceHandler.of(res)
                    .result {
                        // An empty preview falls back to the static progress background, and so
                        // does an error; only a non-empty preview gets a waveform drawable in the
                        // gray theme.
                        if (it.isEmpty()) {
                            binding.position.progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_voice_progress)
                        } else {
                            binding.position.progressDrawable = VoiceDrawable.create(it, VoiceDrawableTheme.gray(context))
                        }
                    }
                    .error {
                        binding.position.progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_voice_progress)
                    }
                    .handle()
        }
        viewModel.message.observe(lifecycleOwner) { message ->
            if (message?.isSelf() == true) {
                // A null message counts as not self, so its reactions align to the start.
                binding.reactions.setJustifyContent(JustifyContent.FLEX_END)
            } else {
                binding.reactions.setJustifyContent(JustifyContent.FLEX_START)
            }
        }
        viewModel.reactionsList.observe(lifecycleOwner) {
            // A null list becomes an empty one, so formatReactions always gets a list.
            formatReactions(binding.reactions, viewModel.message.value, it ?: emptyList())
        }
    }

    override fun getChipClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val emoji = view.tag as String
            viewModel.changeReaction(emoji)
        }
    }

    override fun getChipLongClickListener(): View.OnLongClickListener {
        return View.OnLongClickListener {
            context.findActivity()?.supportFragmentManager.let { fm ->
                if (fm != null) {
                    // If no activity is found from the context, nothing is shown, but the long
                    // press is still consumed.
                    ReactionsListFragment.show(fm, viewModel.msgId)
                }
            }
            return@OnLongClickListener true
        }
    }

    override fun getChipAddClickListener(): View.OnClickListener {
        return View.OnClickListener {
            context.findActivity()?.supportFragmentManager?.let { fm ->
                ChooseReactionFragment.show(fm, viewModel.chatId, viewModel.msgId)
            }
        }
    }

    /**
     * This overload does nothing; the row is driven only by the ItemMessage overload.
     */
    override fun bind(message: ChatMessage?) {
    }

    override fun bind(message: ItemMessage) {
        // The observers set up in init react to this call, so the row updates from there.
        viewModel.setMessage(message)
    }

    fun playPause() {
        viewModel.playPause()
    }

    fun download() {
        val context = context
        // A missing state or url ends up blank, and then nothing is opened; opening also needs the
        // context to be a UIActivity.
        val url = viewModel.state.value?.url ?: ""
        if (context is UIActivity && !url.isBlank()) {
            Lib.openWeb(context, url)
        }
    }

    override fun onAttached() {
    }

    override fun isReactionsAvailable(): Boolean {
        return true
    }

}

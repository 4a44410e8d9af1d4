/*
 * Styles an audio message bubble as a comment by reusing the regular audio holder's binding and
 * playback wiring, then recoloring its views. bind delegates to the parent first and then runs
 * five formatting steps, so the comment colors and drawables are the last ones this method applies
 * to the shared binding. Two of these steps override parent hooks, and the other three are private
 * to this holder.
 */
package com.fensanix.agentapp.app.chat.message.comment

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.color.MaterialColors
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel
import com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder

class CommentAudioMessageViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: AudioMessageViewModel,
) : NewAudioMessageViewHolder(itemView, lifecycleOwner, viewModel) {

    /**
     * Because the formatters run after super.bind, comment styling replaces anything the parent
     * set on these same views while binding.
     */
    override fun bind(message: ItemMessage) {
        super.bind(message)
        formatBackground()
        formatMessageColor()
        formatPlayButton()
        formatBuffering()
        formatProgress()
    }

    override fun formatBackground() {
        // Without a frame view there is nothing to style, so the method returns early.
        val frame = frame ?: return
        if (frame is CardView) {
            frame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_msg_comment_back))
        } else {
            frame.setBackgroundResource(R.drawable.msg_comment)
        }
    }

    override fun formatMessageColor() {
        // Black is used if the theme does not resolve the attribute.
        val textColor = MaterialColors.getColor(context, android.R.attr.textColor, Color.BLACK)
        binding.fileName.setTextColor(textColor)

        val durationColor = ContextCompat.getColor(context, R.color.jv_on_surface_disabled)
        binding.duration.setTextColor(durationColor)

        val timeColor = MaterialColors.getColor(context, android.R.attr.textColorSecondary, Color.BLACK)
        binding.time.setTextColor(timeColor)
    }

    private fun formatPlayButton() {
        binding.playPause.setBackgroundResource(R.drawable.bg_audio_comment_pp)
        binding.playPause.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.jv_surface_comment))
    }

    private fun formatBuffering() {
        binding.buffering.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow40))
    }

    private fun formatProgress() {
        binding.position.setProgressDrawableTiled(
            ContextCompat.getDrawable(context, R.drawable.bg_audio_comment_progress)
        )
    }

}

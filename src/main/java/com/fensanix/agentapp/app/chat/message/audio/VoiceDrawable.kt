/*
 * Builds a two-layer drawable from the same wave values, one layer in the background colour and
 * one in the progress colour. The layers carry the standard background and progress ids, so a
 * ProgressBar or SeekBar can find them by id.
 */
package com.fensanix.agentapp.app.chat.message.audio

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class VoiceDrawable(layers: Array<Drawable>): LayerDrawable(layers) {
    companion object {

        @JvmStatic
        fun create(values: IntArray, theme: VoiceDrawableTheme): VoiceDrawable {
            val background = WaveDrawable(values, theme.bgColor)
            val progress = WaveDrawable(values, theme.progressColor)
            return VoiceDrawable(arrayOf(background, progress)).apply {
                this.setId(0, android.R.id.background)
                this.setId(1, android.R.id.progress)
            }
        }
    }
}

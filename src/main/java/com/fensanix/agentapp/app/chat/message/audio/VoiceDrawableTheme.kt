/*
 * Colour pairs for the voice waveform drawable: a shared outline background with a gray, blue or
 * on-primary progress colour. The white preset uses a fixed translucent ARGB literal for the
 * background instead of a resource.
 */
package com.fensanix.agentapp.app.chat.message.audio

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat.getColor
import com.fensanix.agentapp.app.R

data class VoiceDrawableTheme(val bgColor: Int, val progressColor: Int) {
    companion object {
        /**
         * Resource colours resolve against the given context, so the result follows that context's
         * theme.
         */
        fun gray(context: Context) = VoiceDrawableTheme(
            bgColor = getColor(context, R.color.jv_outline),
            progressColor = getColor(context, R.color.jv_on_surface_disabled),
        )

        fun blue(context: Context) = VoiceDrawableTheme(
            bgColor = getColor(context, R.color.jv_outline),
            progressColor = getColor(context, R.color.jv_blue_500),
        )

        fun white(context: Context) = VoiceDrawableTheme(
            bgColor = Color.parseColor("#C7FFFFFF"),
            progressColor = getColor(context, R.color.jv_on_primary_high_emphasis),
        )
    }
}

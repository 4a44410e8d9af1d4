/*
 * Keeps the animated vector drawable shown in an ImageView looping: startAnimation adds a callback
 * that restarts it on each end, and stopAnimation removes those callbacks and stops it. Platform
 * and compat drawables are handled alike; any other drawable is ignored.
 */
package com.fensanix.voice.ui

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

object VoiceAnimations {
    @JvmStatic
    fun startAnimation(view: ImageView) {
        val avd = view.drawable
        when {
            avd is AnimatedVectorDrawable -> {
                // Skipping a running drawable means a repeat call while it loops adds no second
                // restart callback.
                if (!avd.isRunning) {
                    avd.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(dr: Drawable) {
                            // Restarting on end is what makes the animation loop until
                            // stopAnimation clears this callback.
                            avd.start()
                        }
                    })
                    avd.start()
                }
            }
            avd is AnimatedVectorDrawableCompat -> {
                if (!avd.isRunning) {
                    avd.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(dr: Drawable) {
                            avd.start()
                        }
                    })
                    avd.start()
                }
            }
        }
    }

    @JvmStatic
    fun stopAnimation(view: ImageView) {
        val avd = view.drawable
        when (avd) {
            is AnimatedVectorDrawable -> {
                // Callbacks are cleared first so the restart callback cannot start the drawable
                // again.
                avd.clearAnimationCallbacks()
                avd.stop()
            }
            is AnimatedVectorDrawableCompat -> {
                avd.clearAnimationCallbacks()
                avd.stop()
            }
        }
    }
}

/*
 * Applies the voice recording view's UI effects to the views in its binding. It shows and hides
 * parts and moves the progress button and cancel label. It shrinks the lock indicator and shifts
 * the cancel label as the progress button overlaps them, swaps the progress button for the send
 * button, and writes the elapsed time to the counter. execute sends each effect to one private
 * method: visibility and position changes are posted to the root's next animation frame, while
 * adjustments, lock images and the counter apply at once. Helpers set translation, alpha and
 * height and run 150 ms alpha fades. The only shared state is the views themselves, whose
 * translations, heights and alphas persist between effects until something resets them.
 */
package com.fensanix.voice.ui.view.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.fensanix.core.utils.dp
import com.fensanix.core.utils.dpInt
import com.fensanix.voice.R
import com.fensanix.voice.databinding.VoiceRecordingViewBinding
import com.fensanix.voice.ui.VoiceAnimations
import com.fensanix.voice.ui.view.VoiceRecordingViewEffect
import com.fensanix.voice.ui.view.VoiceRecordingViewEffect.Ui
import com.fensanix.voice.ui.view.VoiceRecordingViewMessage
import com.fensanix.voice.ui.view.VoiceRecordingViewPart
import kotlin.math.abs

/**
 * Keeps no fields beyond the binding, so each effect's result depends on what earlier effects left
 * in the views' translation, alpha, height and visibility.
 */
internal class UiEffectHandler(
    private val binding: VoiceRecordingViewBinding
) : VoiceRecordingViewEffectHandler {

    /**
     * Each matched effect calls exactly one handler; effects not matched by these cases fall to
     * the else branch and change nothing.
     */
    override fun execute(effect: VoiceRecordingViewEffect, consumer: (VoiceRecordingViewMessage) -> Unit) {
        when (effect) {
            is Ui.ChangeVisibility -> {
                changeViewVisibility(effect.view, effect.visible, effect.animate, effect.newPosition)
            }
            is Ui.ChangePosition -> {
                changeViewPosition(effect.view, effect.delta)
            }
            is Ui.AdjustPosition -> {
                adjustPosition(effect.view)
            }
            // Lock and Unlock only swap the indicator's image; they neither move nor show it.
            Ui.LockIndicator.Lock -> {
                binding.lock.setImageResource(R.drawable.jv_vic_lock_close_24)
            }
            Ui.LockIndicator.Unlock -> {
                binding.lock.setImageResource(R.drawable.jv_vic_lock_open_24)
            }
            Ui.ChangeProgressBtnToSendBtn -> {
                moveProgressBtnToSendBtn()
            }
            is Ui.UpdateCounter -> {
                updateCounter(effect.value)
            }
            else -> Unit
        }
    }

    /**
     * Posting to the root's next animation frame means the change lands after execute returns, and
     * changes posted in sequence run in that sequence.
     */
    private fun changeViewVisibility(
        view: VoiceRecordingViewPart,
        visible: Boolean,
        animated: Boolean,
        newPosition: Pair<Float, Float>?
    ) {
        binding.root.postOnAnimation {
            // Animated hides set the final visibility only when the fade ends, while unanimated
            // changes set it at once and also reset the progress button's and lock indicator's
            // offsets.
            if (animated) {
                when (view) {
                    VoiceRecordingViewPart.ProgressButton -> {
                        if (visible) {
                            val progressBtn = binding.progressBtn
                            VoiceAnimations.startAnimation(progressBtn)
                            // Without newPosition the button reappears at its untranslated spot,
                            // dropping any offset left by an earlier drag.
                            if (newPosition != null) {
                                changeViewTranslation(progressBtn, newPosition)
                            } else {
                                changeViewTranslation(progressBtn, 0f to 0f)
                            }

                            showView(progressBtn)
                        } else {
                            val progressBtn = binding.progressBtn
                            // The animation stops only after the fade-out, so the button keeps
                            // animating while it disappears.
                            hideView(progressBtn) {
                                VoiceAnimations.stopAnimation(progressBtn)
                            }
                        }
                    }
                    VoiceRecordingViewPart.LockIndicator -> {
                        if (visible) {
                            showView(binding.lockIndicator)
                        } else {
                            val lockIndicator = binding.lockIndicator
                            hideView(lockIndicator) {
                                // return initial state
                                changeViewTranslation(lockIndicator, 0f to 0f)
                                changeViewHeight(lockIndicator, 58.dpInt)
                            }
                        }
                    }
                    VoiceRecordingViewPart.CancelLabel -> {
                        if (visible) {
                            showView(binding.cancelLabel)
                        } else {
                            hideView(binding.cancelLabel)
                        }
                    }
                    VoiceRecordingViewPart.CancelButton -> {
                        if (visible) {
                            showView(binding.cancelBtn)
                        } else {
                            // invisible = false ends the fade with GONE, freeing the button's
                            // layout space, whereas the progress button and lock indicator end
                            // INVISIBLE and keep theirs.
                            hideView(binding.cancelBtn, invisible = false)
                        }
                    }
                    VoiceRecordingViewPart.StopButton -> {
                        if (visible) {
                            showView(binding.stopBtn)
                        } else {
                            hideView(binding.stopBtn, invisible = false)
                        }
                    }
                }
            } else {
                when (view) {
                    VoiceRecordingViewPart.ProgressButton -> {
                        val progressBtn = binding.progressBtn
                        if (visible) {
                            VoiceAnimations.startAnimation(progressBtn)
                        } else {
                            VoiceAnimations.stopAnimation(progressBtn)
                        }
                        changeViewTranslation(progressBtn, 0f to 0f)
                        // INVISIBLE keeps the button's space in the layout, so neighbouring views
                        // do not shift.
                        progressBtn.visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                    VoiceRecordingViewPart.LockIndicator -> {
                        val lockIndicator = binding.lockIndicator
                        changeViewTranslation(lockIndicator, 0f to 0f)
                        changeViewHeight(lockIndicator, 58.dpInt)
                        lockIndicator.visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                    VoiceRecordingViewPart.CancelLabel -> {
                        binding.cancelLabel.visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    VoiceRecordingViewPart.CancelButton -> {
                        binding.cancelBtn.visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    VoiceRecordingViewPart.StopButton -> {
                        binding.stopBtn.visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * delta is applied as an absolute translation, not added to the current one, so repeating the
     * same delta leaves the view where it is; only the progress button and cancel label move.
     */
    private fun changeViewPosition(view: VoiceRecordingViewPart, delta: Pair<Float, Float>) {
        binding.root.postOnAnimation {
            when (view) {
                VoiceRecordingViewPart.ProgressButton -> {
                    changeViewTranslation(binding.progressBtn, delta)
                }
                VoiceRecordingViewPart.CancelLabel -> {
                    changeViewTranslation(binding.cancelLabel, delta)
                }
                VoiceRecordingViewPart.LockIndicator -> {
                    // Not change now
                }
                VoiceRecordingViewPart.CancelButton -> {
                    // Ignore
                }
                VoiceRecordingViewPart.StopButton -> {
                    // Ignore
                }
            }
        }
    }

    private fun changeViewTranslation(view: View, position: Pair<Float, Float>) {
        view.translationX = position.first
        view.translationY = position.second
    }

    private fun changeViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /**
     * Reassigning layoutParams makes the view request a new layout; changing the height field
     * alone would not.
     */
    private fun changeViewHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * Unlike visibility and position changes this runs at once, not on the next animation frame,
     * so it reads positions as they are when execute is called.
     */
    private fun adjustPosition(view: VoiceRecordingViewPart) {
        when (view) {
            VoiceRecordingViewPart.ProgressButton -> {
                // Not change now
            }
            VoiceRecordingViewPart.LockIndicator -> {
                adjustLockPosition()
            }
            VoiceRecordingViewPart.CancelLabel -> {
                adjustCancelLabelPosition()
            }
            VoiceRecordingViewPart.CancelButton -> {
                // Ignore
            }
            VoiceRecordingViewPart.StopButton -> {
                // Ignore
            }
        }
    }

    private fun adjustLockPosition() {
        // y minus translationY is the indicator's untranslated top, so delta compares the progress
        // button's top with the indicator's resting bottom and does not feed back on the
        // translation set below; a negative delta means they overlap.
        val delta =
            binding.progressBtn.y - (binding.lockIndicator.y - binding.lockIndicator.translationY + binding.lockIndicator.height)
        if (delta < 0) {
            // value is the overlap as a fraction of 48.dp, clamped to 0..1; an overlap of half of
            // 48.dp gives 0.5.
            val value = calculateMiddleValue(from = 0f, to = 48.dp, value = abs(delta))
            // The height shrinks linearly from 58.dp with no overlap by up to 22.dp once the
            // overlap reaches 48.dp.
            val minHeight = 58.dp - (value * 22.dp)
            val lockIndicator = binding.lockIndicator
            // The new top is the resting top plus current height minus new height plus delta, so
            // the new bottom sits exactly at the progress button's top; with no shrink the shift
            // is just delta.
            changeViewTranslation(
                lockIndicator,
                0f to binding.lockIndicator.height - minHeight + delta
            )
            // The arrow fades out over the first 32.dp of overlap, before the height has finished
            // shrinking.
            changeViewAlpha(binding.arrow, 1 - calculateMiddleValue(from = 0f, to = 32.dp, value = abs(delta)))
            changeViewHeight(lockIndicator, minHeight.toInt())
        } else {
            // With no overlap the indicator returns to its resting offset and 58.dpInt height, and
            // the arrow is fully opaque again.
            val lockIndicator = binding.lockIndicator
            changeViewTranslation(lockIndicator, 0f to 0f)
            changeViewHeight(lockIndicator, 58.dpInt)
            changeViewAlpha(binding.arrow, 1f)
        }
    }

    private fun adjustCancelLabelPosition() {
        // x minus translationX is the label's untranslated left, so delta compares the progress
        // button's left edge with the label's resting right edge.
        val delta =
            binding.progressBtn.x - (binding.cancelLabel.x - binding.cancelLabel.translationX + binding.cancelLabel.width)
        if (delta < 0) {
            // The label slides left by exactly the overlap, keeping its right edge at the button's
            // left edge, and fades out over 40.dp of overlap.
            changeViewTranslation(binding.cancelLabel, delta to 0f)
            changeViewAlpha(binding.cancelLabel, 1 - calculateMiddleValue(from = 0f, to = 40.dp, value = abs(delta)))
        } else {
            val cancelLabel = binding.cancelLabel
            changeViewTranslation(cancelLabel, 0f to 0f)
            changeViewAlpha(cancelLabel, 1f)
        }
    }

    private fun moveProgressBtnToSendBtn() {
        // Both springs head for zero translation with default spring settings; only the vertical
        // spring drives the handoff, so the horizontal one may still be moving when it ends.
        SpringAnimation(binding.progressBtn, DynamicAnimation.TRANSLATION_X, 0f).start()
        val springY = SpringAnimation(binding.progressBtn, DynamicAnimation.TRANSLATION_Y, 0f)
        // The listener ignores canceled, so a cancelled vertical spring still swaps the buttons.
        springY.addEndListener { animation, canceled, value, velocity ->
            showView(binding.sendBtn) {
                changeViewTranslation(binding.progressBtn, 0f to 0f)
                binding.progressBtn.visibility = View.INVISIBLE
            }

            showView(binding.stopBtn)

            VoiceAnimations.stopAnimation(binding.progressBtn)

            VoiceAnimations.startAnimation(binding.sendBtn)
        }
        springY.start()
    }

    /**
     * Alpha is forced to 0 before the view is made visible, so the fade always starts from
     * transparent, even for a view that was already showing.
     */
    private fun showView(view: View, onEndAnimation: (() -> Unit)? = null) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(150)
            .setInterpolator(FastOutLinearInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEndAnimation?.invoke()
                }
            })
            .start()
    }

    /**
     * Visibility changes only when the fade ends; alpha is then put back to 1 so a later
     * unanimated show, which only sets visibility, makes the view opaque.
     */
    private fun hideView(view: View, invisible: Boolean = true, onEndAnimation: (() -> Unit)? = null) {
        view.animate()
            .alpha(0f)
            .setDuration(150)
            .setInterpolator(FastOutLinearInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (invisible) {
                        view.visibility = View.INVISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                    view.alpha = 1f
                    onEndAnimation?.invoke()
                }
            })
            .start()
    }

    private fun updateCounter(value: Long) {
        binding.counter.text = formatDuration(value)
    }

    /**
     * duration is in milliseconds; minutes are not capped and seconds are the remainder, so 125000
     * gives 2:05 and 3725000 gives 62:05.
     */
    private fun formatDuration(duration: Long): String =
        String.format("%d:%02d", duration / 60 / 1000, (duration % (60 * 1000) / 1000))


    /**
     * Maps value onto 0..1 between from and to, clamped at both ends; with from 0 and to 40, a
     * value of 10 gives 0.25 and 50 gives 1.
     */
    private fun calculateMiddleValue(from: Float, to: Float, value: Float) =
        when {
            value < from -> 0f
            value > to -> 1f
            else -> (value - from) / (to - from)
        }
}

/*
 * Draws a centred rounded bar that shrinks linearly to zero width as a deadline on the
 * elapsedRealtime clock approaches. startCountDownAnimationUntil stores the deadline and starts a
 * ValueAnimator. Each animator update sets barWidth and the paint, then calls invalidate so onDraw
 * repaints. onStart restarts the animation from the stored deadline. onStop, the view becoming
 * hidden, or a draw after the deadline each cancel the animator. The bar turns to the warning
 * colour in its final ten seconds.
 */
package com.vk.auth.verification.base.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.vk.auth.common.R
import com.vk.auth.utils.AuthUtils

class HorizontalCountDownBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.vk_azure_300)
    }
    private val warningPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.vk_red)
    }
    private val interpolator = LinearInterpolator()

    private var cornerRadius = 0f
    private var barWidth = 0f
    private var endTimeMillis = 0L
    private var animator: ValueAnimator? = null
    private var currentPaint: Paint = activePaint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (endTimeMillis - SystemClock.elapsedRealtime() < 0) {
            animator?.cancel()
            animator = null
            return
        }
        // Equal margins on both sides keep the bar centred: with width 300 and barWidth 100, the
        // rectangle spans 100 to 200.
        val halfMissing = (width - barWidth) / 2f
        canvas.drawRoundRect(halfMissing, 0f, width - halfMissing, height.toFloat(), cornerRadius, cornerRadius, currentPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A radius of half the height makes both ends fully round.
        cornerRadius = h / 2f
    }

    fun onStart() {
        animator?.cancel()
        startCountDownAnimation()
    }

    fun onStop() {
        animator?.cancel()
        animator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            animator?.cancel()
            animator = null
        }
    }

    fun startCountDownAnimationUntil(endTimeStamp: Long) {
        animator?.cancel()
        animator = null
        endTimeMillis = endTimeStamp
        startCountDownAnimation()
    }

    private fun startCountDownAnimation() {
        val totalTime = endTimeMillis - SystemClock.elapsedRealtime()
        // A deadline already passed starts nothing, which also covers the initial endTimeMillis of
        // 0.
        if (totalTime <= 0) return
        val timeLeft = endTimeMillis - SystemClock.elapsedRealtime()
        // The remaining milliseconds times 0.0033333334 give the starting width passed to
        // AuthUtils.dp; for example, 30000 ms gives dp(100f).
        val startingValue = if (timeLeft <= 0L) 0f else AuthUtils.dp(timeLeft * 0.0033333334f)
        animator = ValueAnimator.ofFloat(startingValue, 0f).apply {
            // The duration equals the time left, so the width reaches zero exactly at the
            // deadline.
            duration = totalTime
            interpolator = this@HorizontalCountDownBar.interpolator
            addUpdateListener(::updateAnimatedWidth)
            start()
        }
    }

    private fun updateAnimatedWidth(animation: ValueAnimator) {
        barWidth = animation.animatedValue as Float
        // Switch to the warning colour during the last 10 seconds
        val withWarning = endTimeMillis - SystemClock.elapsedRealtime() < 10000L
        currentPaint = if (withWarning) warningPaint else activePaint
        invalidate()
    }

    companion object

}

/*
 * Draws an audio waveform as BARS_COUNT rounded vertical bars. It resamples any number of preview
 * amplitudes into that many bars and scales them so the tallest is 1. The drawable's level (0 to
 * 10000) sets how many bars are drawn from the left, and each level change redraws it, so the
 * level works as a progress fill. Alpha and color filter go to the one Paint that draws every bar.
 */
package com.fensanix.agentapp.app.chat.message.audio

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class WaveDrawable(values: IntArray, color: Int) : Drawable() {
    companion object {
        const val BARS_COUNT: Int = 40
    }

    private val paint: Paint

    private val bars: FloatArray

    init {
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.apply {
            style = Paint.Style.FILL
        }
        this.paint = paint
        // The level starts at full, so all bars are drawn until a lower level is set.
        this.level = 10000

        val array = FloatArray(BARS_COUNT) { 0F }
        // Empty or all-zero values leave every bar at zero and skip normalizing; draw still shows
        // them at the 10% minimum height.
        if ((values.maxOrNull() ?: 0) > 0) {
            // Resample the preview values into BARS_COUNT bars, splitting
            // values that straddle two bars by their fractional share.
            var previewIndex: Int = 0;
            var reminder: Float = 0F
            // factor is the number of preview values per bar, for example 100 values give 2.5.
            var factor: Float = values.size.toFloat() / BARS_COUNT;

            array.indices.forEach {
                val factors = createFactors(factor, reminder)
                var sum: Float = 0F
                for (f in factors) {
                    // getSafety gives 0 past the end, so a bar that reaches beyond the last value
                    // adds nothing.
                    sum += values.getSafety(previewIndex++, 0) * f
                }
                array[it] = sum
                // If the leftover alone covered this bar, the used share of that value is reminder
                // plus the factor; otherwise it is the tail factor. A share under 1 steps the
                // index back, so the next bar starts with the same value. With 100 values, bar 0
                // uses v0+v1+0.5·v2 and bar 1 uses 0.5·v2+v3+v4.
                val consumed = if (reminder > 0F && factors.size == 1) reminder + factors[0] else factors.last()
                reminder = if (consumed < 1F) consumed else 0F
                if (reminder > 0F) {
                    --previewIndex
                }
            }
            bars = array.normalize()

        } else {
            bars = array
        }
    }

    override fun draw(canvas: Canvas) {
        if (bounds.width() < 1) {
            return
        }

        val barWidth = bounds.width().toFloat() / BARS_COUNT
        // A sixth of the slot is left empty on each side, so each bar fills two thirds of its
        // slot.
        val paddingH = barWidth / 6;

        // For example, level 5000 draws the first 20 of 40 bars.
        val barsCount = (BARS_COUNT * level / 10_000F).toInt()

        for (i in 0 until barsCount) {
            // A bar is never lower than 10% of the height, and it is centered vertically.
            val factor = bars[i].coerceAtLeast(.1f)
            val start = paddingH + i * barWidth
            val top = bounds.height() * (1 - factor) / 2
            val bottom = top + bounds.height() * factor
            canvas.drawRoundRect(
                    RectF(
                            start,
                            top,
                            start + barWidth - 2 * paddingH,
                            bottom,
                    ),
                    barWidth, barWidth,
                    paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated(
            "Deprecated in Java",
            ReplaceWith("PixelFormat.UNKNOWN", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun onLevelChange(level: Int): Boolean {
        // The redraw makes the new level show the new number of bars.
        invalidateSelf()
        return true
    }

    // Weights of the preview values covered by one bar: the leftover part of the
    // previous value first, then whole values, then the fractional tail.
    private fun createFactors(distance: Float, reminder: Float): List<Float> {
        // The weights add up to distance. Example: distance 2.5 with reminder 0.5 gives [0.5, 1,
        // 1]. Because the loop stops at 1, a final whole value is added as a tail of 1.
        var _distance = distance
        val factors: MutableList<Float> = mutableListOf()
        if (reminder > 0F) {
            val part = minOf(1 - reminder, _distance)
            factors.add(part)
            _distance -= part
        }
        while (_distance > 1) {
            factors.add(1F)
            _distance -= 1
        }
        if (_distance > 0F) {
            factors.add(_distance)
        }
        return factors
    }
}

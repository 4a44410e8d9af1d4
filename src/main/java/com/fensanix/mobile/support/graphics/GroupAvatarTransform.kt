/*
 * Picasso transformation that turns an image into a square bitmap showing a disc in the background
 * color with the source scaled down and centered inside it. transform sizes the output to the
 * shorter side and computes a destination rectangle that fits the image in the circle. It draws
 * both, then recycles the source when it returns a new bitmap.
 */
package com.fensanix.mobile.support.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import com.squareup.picasso.Transformation

import timber.log.Timber

import kotlin.math.sqrt

class GroupAvatarTransform(private val backgroundColor: Int) : Transformation {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

    /**
     * The color is part of the key so results for different backgrounds are cached separately.
     */
    override fun key(): String {
        return "GroupAvatarTransformation$backgroundColor"
    }

    override fun transform(source: Bitmap?): Bitmap? {
        if (source == null) return null
        val width = source.width
        val height = source.height
        val size = minOf(width, height)

        val sizeF = size.toFloat()
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        //x = 1 - 0.75 * a / sqrt(b^2 + c^2)

        @Suppress("UnnecessaryVariable")
        val scale = 1 - K * sizeF / sqrt(widthF * widthF + heightF * heightF)
        val rect = Rect(0, 0, source.width, source.height)
        val rf = RectF(rect)
        // The drawn image keeps its aspect ratio and its diagonal becomes K times the output side,
        // so its corners stay inside the circle. For a 100×100 source the diagonal is about 141.4,
        // and the image becomes about 53×53 with a diagonal of 75.
        rf.inset(width * scale / 2f, height * scale / 2f)
        // Moves the rectangle's center from the source center to the center of the size×size
        // output.
        rf.offset((size - width) / 2f, (size - height) / 2f)

        var output: Bitmap? = null
        return try {
            output =
                Bitmap.createBitmap(size, size, requireNotNull(source.config))
            Canvas(output).run {
                val osf = size.toFloat() / 2f // circle center and radius
                drawCircle(osf, osf, osf, paint)
                drawBitmap(source, rect, rf, paint)
            }
            if (source != output) {
                source.recycle()
            }
            output

        } catch (exception: Exception) {
            // On any failure, including a source with no config, the partial output is recycled
            // and the untouched source is returned.
            Timber.e(exception)
            if (output != null) {
                try {
                    output.recycle()
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
            source
        }
    }

    companion object {
        const val DEBUG = false
        const val K = 0.75f
    }
}

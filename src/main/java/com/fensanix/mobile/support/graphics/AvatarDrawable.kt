/*
 * Draws a round avatar for a client id: either a caller-supplied bitmap painted through a shader,
 * or a palette color plus one of a fixed set of icons, both picked from the id. Bounds changes
 * drive the geometry: onBoundsChange fixes the avatar circle, places the optional badge on its
 * upper-right edge and rebuilds the shared path. draw then fills or strokes that path and also
 * uses it as the clip for the icon. The connected flag switches between a filled avatar and an
 * outline ring with a tinted icon. Setters that change the badge, bitmap or flag rebuild the parts
 * they affect and invalidate.
 */
package com.fensanix.mobile.support.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.fensanix.agentapp.app.R as AppR
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.support.extensions.systemResources

import kotlin.math.cos
import kotlin.math.sin

class AvatarDrawable(
    private val context: Context,
    private val clientId: Long,
    private var bitmap: Bitmap? = null,
    private var connected: Boolean = true
) : Drawable() {

    /**
     * Avatar oval inset by the border, minus a circle around the badge when one is set; draw fills
     * it and clips the icon to it.
     */
    private var path: Path
    private var paint: Paint
    private var iconDrawable: Drawable? = null
    /**
     * Null until bounds with a positive width arrive, and the geometry methods do nothing while it
     * is null.
     */
    private var avatarBounds: RectF? = null
    var badgeIcon: Drawable? = null
    private var badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var badgeBounds: RectF = RectF()
    /**
     * Integer copy of the badge area for the icon drawable, whose bounds take a Rect.
     */
    private var badgeIconBounds: Rect = Rect()

    private var bitmapShader: BitmapShader? = null

    private var bitmapWidth = 0
    private var bitmapHeight = 0

    /**
     * Placeholder density that init replaces with the device's densityDpi.
     */
    private var targetDensity = 160

    /**
     * One instance is kept and recomputed on each bounds or bitmap change, then handed to the
     * shader through setLocalMatrix.
     */
    private val shaderMatrix = Matrix()

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            color = ContextCompat.getColor(context, getColor(clientId))
            // A disconnected avatar draws only the 1dp outline of the path, so the color or bitmap
            // shows just as a ring.
            style = if (connected) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
            strokeWidth = BORDER_WIDTH
        }
        path = Path()

        // Without a bitmap the icon is chosen from the id; with one, the icon stays null and the
        // paint fills through the clamped bitmap shader.
        if (bitmap == null) {
            this.iconDrawable = ContextCompat.getDrawable(context, getImage(clientId))
        } else {
            bitmap?.let {
                bitmapShader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                bitmapShader!!.setLocalMatrix(shaderMatrix)
                paint.shader = bitmapShader
            }
        }
        setTargetDensity(systemResources.displayMetrics.densityDpi)
        computeBitmapSize()
    }

    /**
     * A zero iconId removes the badge and a zero colorId keeps the previous badge color. The path
     * is rebuilt because its cutout exists only while a badge icon is set.
     */
    fun setBadge(iconId: Int, colorId: Int) {
        badgeIcon =
            if (iconId != 0) ContextCompat.getDrawable(context, iconId) else null
        if (colorId != 0) {
            badgePaint.color = ContextCompat.getColor(context, colorId)
        }
        recreatePath()
        invalidateSelf()
    }

    fun setConnected(connected: Boolean) {
        this.connected = connected
        paint.style = if (connected) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        invalidateSelf()
    }

    /**
     * A null bitmap is ignored, so this cannot switch back to the icon. The new shader reaches the
     * paint through computeShaderMatrix, which sets it only once avatar bounds are known.
     */
    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            this.bitmap = bitmap
            bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            computeBitmapSize()
            computeShaderMatrix()
            invalidateSelf()
        }
    }

    private fun setTargetDensity(density: Int) {
        targetDensity = density
        computeBitmapSize()
        invalidateSelf()
    }

    /**
     * Dimensions after scaling the bitmap from its own density to targetDensity, or 0 with no
     * bitmap, which computeShaderMatrix treats as nothing to map.
     */
    private fun computeBitmapSize() {
        bitmapWidth = bitmap?.getScaledWidth(targetDensity) ?: 0
        bitmapHeight = bitmap?.getScaledHeight(targetDensity) ?: 0
    }

    /**
     * preScale is applied before the translation, so bitmap pixels are first scaled to the avatar
     * size and then moved to its top-left corner. For example, a 216px scaled bitmap in a 108px
     * avatar gives a factor of 0.5 on that axis. The width check avoids dividing by zero.
     */
    private fun computeShaderMatrix() {
        if (bitmapWidth == 0) return
        avatarBounds?.let {
            shaderMatrix.setTranslate(it.left, it.top)
            shaderMatrix.preScale(
                it.width() / bitmapWidth,
                it.height() / bitmapHeight
            )
            bitmapShader?.setLocalMatrix(shaderMatrix)
            paint.shader = bitmapShader
        }
    }

    override fun setFilterBitmap(filter: Boolean) {
        paint.isFilterBitmap = filter
        invalidateSelf()
    }

    override fun setDither(dither: Boolean) {
        paint.isDither = dither
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A zero or negative width leaves avatarBounds null, which stops the badge, path and
        // shader updates until a usable size arrives.
        val rect = if (bounds.width() <= 0) null else bounds
        avatarBounds = rect?.run {
            RectF(this).apply {
                // Larger bounds shrink around their center to AVATAR_SIZE, using the width for
                // both axes; 48dp wide bounds are inset 6dp on each side. Badge bounds come before
                // the path because the path cuts its hole from them.
                if (width() > AVATAR_SIZE) inset((width() - AVATAR_SIZE) / 2, (width() - AVATAR_SIZE) / 2)
                computeBadgeBounds(this)
                recreatePath(this)
            }
        }
        // The shader matrix is derived from the new avatar bounds
        if (avatarBounds != null && bitmap != null) computeShaderMatrix()
    }

    /**
     * The badge center is the point on the avatar circle at 45 degrees toward the upper right: x
     * grows by r·cos45 and y falls by r·sin45, since screen y points down. For a 36dp avatar, r is
     * 18dp and the center sits about 12.7dp right of and above the avatar center.
     */
    private fun computeBadgeBounds(bounds: RectF?) {
        bounds?.let {
            val dr = it.width() / 2
            val rx = it.centerX() + dr * cos45
            val ry = it.centerY() - dr * sin45
            badgeIconBounds.top = (ry - BADGE_ICON_SIZE / 2).toInt()
            badgeIconBounds.left = (rx - BADGE_ICON_SIZE / 2).toInt()
            badgeIconBounds.bottom = badgeIconBounds.top + BADGE_ICON_SIZE.toInt()
            badgeIconBounds.right = badgeIconBounds.left + BADGE_ICON_SIZE.toInt()
            badgeBounds.top = ry - BADGE_RADIUS
            badgeBounds.left = rx - BADGE_RADIUS
            badgeBounds.bottom = badgeBounds.top + 2 * BADGE_RADIUS
            badgeBounds.right = badgeBounds.left + 2 * BADGE_RADIUS
        }
    }

    /**
     * Rebuilds from the current avatarBounds and does nothing before the first usable bounds.
     */
    private fun recreatePath() {
        avatarBounds?.let {
            recreatePath(it)
        }
    }

    private fun recreatePath(it: RectF) {
        val copy = RectF(it)
        copy.inset(BORDER_WIDTH, BORDER_WIDTH)
        path.reset()
        path.addOval(copy, Path.Direction.CW)
        if (badgeIcon != null) {
            val badgePath = Path()
            val copy2 = RectF(badgeBounds)
            // The negative inset grows the badge circle by BADGE_GAP, leaving a visible gap
            // between badge and avatar after the difference.
            copy2.inset(-BADGE_GAP, -BADGE_GAP)
            badgePath.addOval(copy2, Path.Direction.CW)
            path.op(badgePath, Path.Op.DIFFERENCE)
        }
    }

    /**
     * Draws the path first, then the icon clipped to it, then the badge on top in the cut-out
     * area.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        if (bitmap == null) {
            iconDrawable?.let {
                // Falls back to the drawable's own bounds when the avatar bounds are not set yet.
                val rect = avatarBounds?.run {
                    val r = Rect()
                    roundOut(r)
                    r
                } ?: bounds
                it.bounds = rect
                if (connected) {
                    it.clearColorFilter()
                } else {
                    // SRC_IN repaints the icon's opaque pixels in the palette color, matching the
                    // outline ring.
                    it.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
                }
                canvas.let { canvas ->
                    canvas.save()
                    canvas.clipPath(path)
                    it.draw(canvas)
                    canvas.restore()
                }
            }
        }
        badgeIcon?.let {
            canvas.drawOval(badgeBounds, badgePaint)
            it.bounds = badgeIconBounds
            it.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        if (paint.alpha != alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Pixels outside the oval stay transparent, so the drawable never reports itself opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    companion object Factory {
        /**
         * Kotlin's % keeps the sign of a negative id, so negatives are mapped to 0 before
         * indexing.
         */
        private fun clampId(id: Long): Long {
            return if (id < 0) 0L else id
        }

        private val colors = listOf(
            R.color.bg_avatar_1,
            R.color.bg_avatar_2,
            R.color.bg_avatar_3,
            R.color.bg_avatar_4,
            R.color.bg_avatar_5,
            R.color.bg_avatar_6,
            R.color.bg_avatar_7,
            R.color.bg_avatar_8
        )

        private val images = listOf(
            AppR.drawable.logo_airplane,
            AppR.drawable.logo_apple,
            AppR.drawable.logo_ball,
            AppR.drawable.logo_bee,
            AppR.drawable.logo_bug,
            AppR.drawable.logo_cat,
            AppR.drawable.logo_cloud,
            AppR.drawable.logo_coffee,
            AppR.drawable.logo_compass,
            AppR.drawable.logo_cookie,
            AppR.drawable.logo_crocodile,
            AppR.drawable.logo_diamond,
            AppR.drawable.logo_dolphin,
            AppR.drawable.logo_duck,
            AppR.drawable.logo_fish,
            AppR.drawable.logo_flag,
            AppR.drawable.logo_ghost,
            AppR.drawable.logo_glass,
            AppR.drawable.logo_leaf,
            AppR.drawable.logo_light,
            AppR.drawable.logo_night,
            AppR.drawable.logo_octopus,
            AppR.drawable.logo_owl,
            AppR.drawable.logo_panda,
            AppR.drawable.logo_penguin,
            AppR.drawable.logo_pine_tree,
            AppR.drawable.logo_pizza,
            AppR.drawable.logo_robot,
            AppR.drawable.logo_rocket,
            AppR.drawable.logo_saxophone,
            AppR.drawable.logo_star_1,
            AppR.drawable.logo_sun,
            AppR.drawable.logo_sword,
            AppR.drawable.logo_tie,
            AppR.drawable.logo_traffic,
            AppR.drawable.logo_umbrella,
            AppR.drawable.logo_whale,
            AppR.drawable.logo_wolf
        )

        private fun getColor(id: Long): Int {
            // Negative ids map to 0 and the modulo keeps the index inside the list, e.g. id 10
            // gives 10 % 8 = 2.
            return colors[(clampId(id) % colors.size).toInt()]
        }

        /**
         * Same scheme with 38 icons; because the list sizes differ, id 40 takes color index 0 but
         * icon index 2.
         */
        private fun getImage(id: Long): Int {
            return images[(clampId(id) % images.size).toInt()]
        }

        val AVATAR_SIZE = 36.dp
        val BADGE_ICON_SIZE = 10.dp
        val BADGE_RADIUS = 7.dp
        val BADGE_GAP = 2.dp
        val BORDER_WIDTH = 1.dp
        /**
         * Unit-circle factors for the 45-degree badge position.
         */
        val cos45 = cos((Math.PI / 4.0)).toFloat()
        val sin45 = sin((Math.PI / 4.0)).toFloat()
    }


}

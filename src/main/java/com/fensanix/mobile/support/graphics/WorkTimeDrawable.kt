/*
 * Combines an avatar with an optional status icon and a round badge into one drawable. setBounds
 * must run before draw, because it positions each inner drawable: the avatar goes into a centered
 * square, and the icon and badge sit at fixed diagonal offsets from the center. draw paints the
 * avatar, then the icon when not in work time, then the badge when there are new messages, so the
 * badge ends up on top.
 */
package com.fensanix.mobile.support.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable

import androidx.core.content.ContextCompat

import com.fensanix.agentapp.app.util.Util
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt

class WorkTimeDrawable (
    context: Context,
    avatar: Drawable,
    private val isWorkTime: Boolean,
    private val hasNewMessages: Boolean = true
) : Drawable() {
    private val iconDrawable = ContextCompat.getDrawable(context, R.drawable.vic_sleep)
    /**
     * Insets the avatar by PADDING on every side within whatever bounds setBounds gives it.
     */
    private val drawable: Drawable = InsetDrawable(avatar, PADDING)
    private val badgeDrawable = GradientDrawable()
    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
        if(!isWorkTime){
            // getDrawable can return null; in that case the icon is skipped here and in setBounds.
            iconDrawable?.draw(canvas)
        }
        if(hasNewMessages){
            badgeDrawable.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
        iconDrawable?.alpha = alpha
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)

        val width = bounds.width()
        val height = bounds.height()
        // Fits the avatar into a centered square. For 100x60 bounds, padding is (100-60)/2 = 20,
        // so the avatar spans left+20 to right-20, a 60x60 square. Integer division means odd
        // differences leave one extra pixel.
        if(width != height ){
            if(width > height){
                val padding = (width-height)/2
                drawable.setBounds(left+padding, top, right-padding, bottom)
            }else{
                val padding = (height-width)/2
                drawable.setBounds(left, top+padding, right, bottom-padding)
            }
        }else{
            drawable.setBounds(left, top, right, bottom)
        }

        // setup icon position
        iconDrawable?.let {
            // Cos and sin place the icon ICON_DISTANCE from the center. The y term is subtracted
            // because screen y grows downward, so the positive ICON_ANGLE puts the icon up and to
            // the right.
            val iconX = ((bounds.centerX() + ICON_DISTANCE * Math.cos(ICON_ANGLE))).toInt()
            val iconY = ((bounds.centerY() - ICON_DISTANCE * Math.sin(ICON_ANGLE))).toInt()
            val halfIcon = ICON_SIZE / 2
            it.setBounds(
                iconX - halfIcon,
                iconY - halfIcon,
                iconX + halfIcon,
                iconY + halfIcon
            )
        }

        // setup badge position
        val badgeX = ((bounds.centerX() + BADGE_DISTANCE * Math.cos(BADGE_ANGLE))).toInt()
        // The same formula with the negative BADGE_ANGLE puts the badge down and to the right of
        // the center.
        val badgeY = ((bounds.centerY() - BADGE_DISTANCE * Math.sin(BADGE_ANGLE))).toInt()
        val halfBadge = BADGE_SIZE / 2
        badgeDrawable.setBounds(
            badgeX - halfBadge,
            badgeY - halfBadge,
            badgeX + halfBadge,
            badgeY + halfBadge
        )
    }

    companion object {
        private val PADDING = 12.dpInt
        private val ICON_SIZE = 24.dpInt
        private const val ICON_ANGLE = Math.PI / 4
        private val ICON_DISTANCE = 18.dpInt
        private val BADGE_SIZE = 12.dpInt
        private const val BADGE_ANGLE = -Math.PI/4
        private val BADGE_DISTANCE = 16.dpInt
    }

    /**
     * Runs after the property initializers declared above, so badgeDrawable already exists. The
     * stroke is black when Util.isNight is true and white otherwise.
     */
    init {
        badgeDrawable.shape = GradientDrawable.OVAL
        badgeDrawable.setColor(ContextCompat.getColor(context, R.color.text_error))
        if(Util.isNight(context)){
            badgeDrawable.setStroke(2.dpInt, Color.BLACK)
        }else{
            badgeDrawable.setStroke(2.dpInt, Color.WHITE)
        }
    }
}

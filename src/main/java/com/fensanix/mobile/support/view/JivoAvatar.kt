/*
 * Picks an avatar for a numeric id by mapping it onto one of eight colors and one of 38 images,
 * and builds the matching drawables once per index. Construction runs checkAndCreate, which fills
 * the companion's maps with an oval background in the id's color and a foreground image. The
 * background is filled when connected and outlined when not, and the image is tinted only when
 * disconnected. The getters read from those maps, so instances with the same index and connection
 * state share the same drawable objects.
 */
package com.fensanix.mobile.support.view

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.agentapp.app.R as AppR

class JivoAvatar(
    private val context: Context,
    private val id: Long,
    private val connected: Boolean
){

    /**
     * Negative ids are clamped to 0 because % on a negative Long gives a negative remainder, which
     * is not a valid list index; id -5 gets color 0 and image 0.
     */
    private val validId
        get() = if (id < 0) 0L else id

    /**
     * Modulo by size: with 8 colors, id 15 gives 15 % 8 = 7.
     */
    private fun colorIndex() = (validId % colors.size).toInt()

    /**
     * Same scheme for images: with 38 images, id 40 gives 40 % 38 = 2.
     */
    private fun imageIndex() = (validId % images.size).toInt()

    /**
     * Because the caches are filled during construction, getBackgroundDrawable never returns null
     * once an instance exists.
     */
    init {
        checkAndCreate()
    }

    private fun checkAndCreate() {
        val colorIndex = colorIndex()
        val color = ContextCompat.getColor(context, colors[colorIndex])
        // Only the first instance for a color index and state builds the oval, using its own
        // context's resources; later instances reuse it.
        if (getBackgroundDrawable() == null) {
            val drawable = ShapeDrawable(OvalShape())
            drawable.paint.color = color
            drawable.paint.style = if (connected) Paint.Style.FILL else Paint.Style.STROKE
            drawable.paint.strokeWidth = 1.dp
            var resultDrawable: Drawable = drawable
            if (connected) connectedBackgroundDrawable[colorIndex] = resultDrawable
            else {
                // The inset pulls the oval in by the stroke width, keeping the outline, which is
                // drawn centred on the shape edge, inside the bounds.
                resultDrawable = InsetDrawable(drawable, 1.dp.toInt())
                disconnectedBackgroundDrawable[colorIndex] = resultDrawable
            }
        }
        val imageIndex = imageIndex()
        // The image cache is keyed by image index alone, so the disconnected tint is set by the
        // first id to fill the slot: ids 2 and 40 share image 2, and whichever comes first decides
        // between color 2 and color 0.
        if (getForegroundDrawable() == null) {
            // If the resource cannot be loaded, nothing is stored and getForegroundDrawable keeps
            // returning null.
            ContextCompat.getDrawable(context, images[imageIndex])?.let { drawable ->
                if (connected) connectedForegroundDrawable[imageIndex] = drawable
                else {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other drawables loaded from the same resource.
                    val wrapedDrawable = DrawableCompat.wrap(drawable.mutate())
                    DrawableCompat.setTint(wrapedDrawable, color) // Сохраняем цвет
                    DrawableCompat.setTintMode(wrapedDrawable, PorterDuff.Mode.SRC_IN) // Устанавливаем режим для правильного сохранения прозрачности
                    disconnectedForegroundDrawable[imageIndex] = wrapedDrawable
                }
            }
        }
    }

    /**
     * Each getter recomputes the index and returns whatever the cache holds for it.
     */
    fun getBackgroundDrawable() = if (connected) connectedBackgroundDrawable[colorIndex()]
    else disconnectedBackgroundDrawable[colorIndex()]

    fun getForegroundDrawable() = if (connected) connectedForegroundDrawable[imageIndex()]
    else disconnectedForegroundDrawable[imageIndex()]

    companion object {

        private val colors = listOf(
            R.color.bg_avatar_1,
            R.color.bg_avatar_2,
            R.color.bg_avatar_3,
            R.color.bg_avatar_4,
            R.color.bg_avatar_5,
            R.color.bg_avatar_6,
            R.color.bg_avatar_7,
            R.color.bg_avatar_8,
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

        private val connectedBackgroundDrawable = mutableMapOf<Int, Drawable>()
        private val disconnectedBackgroundDrawable = mutableMapOf<Int, Drawable>()

        private val connectedForegroundDrawable = mutableMapOf<Int, Drawable>()
        private val disconnectedForegroundDrawable = mutableMapOf<Int, Drawable>()

        /**
         * Each call makes a new instance, but the drawables come from the shared caches; connected
         * defaults to true.
         */
        @JvmStatic
        fun get(context: Context, id: Long,  connected: Boolean = true) = JivoAvatar(context, id, connected)

    }

}

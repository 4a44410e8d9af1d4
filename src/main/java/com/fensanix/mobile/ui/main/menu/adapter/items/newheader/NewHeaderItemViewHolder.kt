/*
 * Fills the menu header with the user's avatar, a blurred copy of it as background, the email and,
 * while telephony is enabled, the balance. All of it comes from MenuViewModel observers registered
 * once in init against the given lifecycle owner, so bind has nothing to do and the row updates
 * whenever the view model emits. The nested BorderTransformation is a Picasso transformation that
 * draws a white ring onto a bitmap.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.newheader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import jp.wasabeef.picasso.transformations.BlurTransformation

class NewHeaderItemViewHolder(itemView: View,
                              private val lifecycleOwner: LifecycleOwner,
                              private val viewModel: MenuViewModel) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    private val backgroundView: ImageView by bindView(R.id.backgroundView)
    private val avatarView: ImageView by bindView(R.id.avatar)
    private val nameView: TextView by bindView(R.id.name)
    private val emailView: TextView by bindView(R.id.email)
    private val balanceView: TextView by bindView(R.id.balance)

    init {
        // Hidden until the telephonyEnabled observer below reports true, so no balance shows
        // before that first value arrives.
        balanceView.visibility = View.GONE

        lifecycleOwner.observe(viewModel.state) { state ->
            val avatar = state.right.avatarUrl.takeIf { s -> s.isNullOrBlank().not() }
            if (avatar != null) {
                Picasso.get()
                        .load(avatar)
                        .transform(UITransformCircle())
                        .into(avatarView)

                // Blurred, downscaled copy of the avatar as the header background
                Picasso.get()
                        .load(avatar)
                        .resize(16, 10)
                        .centerCrop()
                        .transform(BlurTransformation(context, 4))
                        .into(backgroundView)
            }

            emailView.text = state.right.email
        }

        viewModel.balance.observe(lifecycleOwner, ValidObserver { balance ->
            val currencySymbol = JivoStringUtils.getCurrencySymbol(balance.currency)
            // The amount and currency symbol are joined with one space and passed as the format
            // argument, e.g. value 12.5 and symbol S give "12.5 S" inside the Menu_Balance text.
            balanceView.text = context.getString(R.string.Menu_Balance, "${balance.value} $currencySymbol")
        })

        viewModel.telephonyEnabled.observe(lifecycleOwner, ValidObserver { isTelephonyEnabled ->
            if (isTelephonyEnabled) {
                balanceView.visibility = View.VISIBLE
            } else {
                balanceView.visibility = View.GONE
            }
        })
    }

    /**
     * Draws a white stroke of width size around the bitmap's centre onto the bitmap itself and
     * returns that same bitmap.
     */
    class BorderTransformation constructor(val size: Int) : Transformation {

        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            paint.strokeWidth = size.toFloat()
        }

        override fun transform(source: Bitmap): Bitmap {
            // Uses the larger side as the circle's diameter; a square 100-pixel bitmap gives
            // centre (50, 50).
            val size = source.width.coerceAtLeast(source.height)

            // The canvas draws straight into source, which needs a mutable bitmap.
            val canvas = Canvas(source)

            canvas.drawCircle(
                    size / 2f,
                    size / 2f,
                    size / 2f - this.size / 2f,
                    paint
            )

            return source
        }

        override fun key(): String {
            return "border"
        }
    }

    override fun bind(item: AdapterDelegateItem<MenuItemData>) {}
}

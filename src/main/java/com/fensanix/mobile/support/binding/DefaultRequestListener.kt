package com.fensanix.mobile.support.binding

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener reduced to two callbacks. Both return false, so Glide still puts the image or the
 * error drawable into the target itself.
 */
abstract class DefaultRequestListener : RequestListener<Drawable> {

    abstract fun onFailed()

    abstract fun onSuccess()

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onFailed()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        return false
    }
}

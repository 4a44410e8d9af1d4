/*
 * Builds the app-wide Coil image loader, adding SVG decoding to its components and turning
 * crossfade on by default.
 */
package com.fensanix.mobile.app

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.crossfade
import coil3.svg.SvgDecoder

object CoilHelper: SingletonImageLoader.Factory {
    override
    fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                add(SvgDecoder.Factory())
            }
            .crossfade(true)
            .build()
    }
}

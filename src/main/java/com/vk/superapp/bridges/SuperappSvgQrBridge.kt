/*
 * Declares a bridge for loading SVG images, decoding QR codes from bitmaps, and building and
 * saving QR images, with most results delivered as RxJava Observables. A QR image is made by
 * getting a QrBuilder from qrBuilder, chaining its setters (each returns a builder) and then
 * calling build. QrColor carries the two colors used. DummyQrBuilder is a do-nothing builder.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt
import io.reactivex.rxjava3.core.Observable

interface SuperappSvgQrBridge {
    fun loadSvg(url: String, width: Int, height: Int): Observable<Drawable>
    /**
     * Unlike loadSvg, this returns the drawable directly rather than through an Observable, and
     * the result may be null.
     */
    fun createSvgDrawable(source: String, width: Int, height: Int): Drawable?
    fun decodeQr(context: Context, image: Bitmap): Observable<List<String>>
    fun qrBuilder(context: Context): QrBuilder
    fun init(appContext: Context, logger: (Exception) -> Unit)
    /**
     * The emitted Uri is nullable, so subscribers must handle a null value.
     */
    fun saveQr(imageView: ImageView): Observable<Uri?>

    interface QrBuilder {
        fun setData(data: String): QrBuilder
        fun setColor(color: QrColor): QrBuilder
        fun setQrSize(qrSize: Int): QrBuilder
        fun setLogoRes(logoRes: Int): QrBuilder
        fun setLogoUrl(logoUrl: String?): QrBuilder
        fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder
        fun setShouldCache(cache: Boolean): QrBuilder
        fun build(): Observable<Bitmap>
    }

    /**
     * The defaults give black modules on a white background when a caller sets neither color.
     */
    data class QrColor(
        @ColorInt val qrColor: Int = Color.BLACK,
        @ColorInt val bgColor: Int = Color.WHITE
    )

    /**
     * Each setter ignores its argument and returns this, so call chains still work, and build
     * emits no bitmap and completes at once.
     */
    class DummyQrBuilder : QrBuilder {
        override fun setData(data: String): QrBuilder {
            return this
        }

        override fun setColor(color: QrColor): QrBuilder {
            return this
        }

        override fun setQrSize(qrSize: Int): QrBuilder {
            return this
        }

        override fun setLogoRes(logoRes: Int): QrBuilder {
            return this
        }

        override fun setLogoUrl(logoUrl: String?): QrBuilder {
            return this
        }

        override fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder {
            return this
        }

        override fun setShouldCache(cache: Boolean): QrBuilder {
            return this
        }

        override fun build(): Observable<Bitmap> {
            return Observable.empty()
        }
    }
}

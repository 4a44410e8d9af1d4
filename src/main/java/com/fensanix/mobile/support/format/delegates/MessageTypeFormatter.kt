/*
 * Base class for the message formatters: it keeps the application context and offers lookups for
 * strings, colours, drawables and spannable text, so each subclass only has to implement format to
 * turn a Message into display text.
 */
package com.fensanix.mobile.support.format.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fensanix.agentapp.app.util.JivoImageUtils
import com.fensanix.mobile.model.pojo.message.Message

abstract class MessageTypeFormatter(private val appContext: Context) {
    fun string(@StringRes resId: Int): String {
        return appContext.getString(resId)
    }

    fun string(@StringRes resId: Int, vararg args: Any): String {
        return appContext.getString(resId, *args)
    }

    fun color(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(appContext, colorResId)
    }

    /**
     * Returns a SpannableString so callers can add spans with the foregroundSpan and styleSpan
     * extensions.
     */
    fun spannableString(@StringRes resId: Int): SpannableString {
        return string(resId).let(::SpannableString)
    }

    fun spannableStringBuilder(@StringRes resId: Int): SpannableStringBuilder {
        return string(resId).let(::SpannableStringBuilder)
    }

    fun imageDrawable(@DrawableRes resId: Int): Drawable {
        return JivoImageUtils.getDrawable(appContext, resId)
    }

    /**
     * args defaults to null when format is called through this type, and overrides inherit that
     * default.
     */
    abstract fun format(message: Message, args: Bundle? = null): CharSequence
}

/*
 * Builds spannable text: an icon drawn over a '*' placeholder at the start or end of the text, and
 * case-insensitive bold, colored highlighting of a pattern. Each icon span covers exactly one
 * placeholder character.
 */
package com.fensanix.mobile.support.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.google.android.material.color.MaterialColors
import com.fensanix.agentapp.app.util.VerticalImageSpan
import com.fensanix.mobile.R

fun String.addStartIcon(drawable: Drawable): CharSequence {
    // The span covers index 0 only, and the space keeps the icon apart from the text, so "Hi"
    // becomes "* Hi".
    val builder = SpannableString("* $this")
    builder.setSpan(
        VerticalImageSpan(drawable),
        0,
        1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )
    return builder
}

fun CharSequence.addStartIcon(drawable: Drawable): CharSequence {
    // Appending into a builder keeps any spans already on the input text.
    val builder = SpannableStringBuilder("* ").append(this)
    builder.setSpan(
        VerticalImageSpan(drawable),
        0,
        1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )
    return builder
}

fun String.addTypingIcon(drawable: Drawable?): CharSequence {
    var builder = SpannableStringBuilder("$this...")
    if (drawable != null) {
        builder = builder.append("*")
        // After the append, start equals the length, so the span sits on the final '*'. For
        // example, "Ann" becomes "Ann...*" with the icon at index 6.
        val start = builder.length
        builder.setSpan(
            VerticalImageSpan(drawable),
            start - 1,
            start,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
    }
    return builder
}

fun CharSequence.highlight(color: Int, pattern: String): CharSequence {
    val len = pattern.length
    // Returns the input untouched for a blank pattern; an empty pattern would match at every
    // position.
    if (pattern.isBlank()) return this
    // An existing SpannableString gets the new spans in place, and any other text is wrapped in a
    // new SpannableString.
    val spannable = when (this) {
        is SpannableString -> this
        else -> SpannableString(this)
    }
    var pos = 0
    do {
        // Each match gets color and bold. pos then advances by the pattern length, so matches
        // never overlap: "aaa" with "aa" marks only 0 to 2.
        pos = indexOf(pattern, pos, true)
        if (pos < 0) break
        spannable.setSpan(
            ForegroundColorSpan(color),
            pos,
            pos + len,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), pos, pos + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        pos += len
    } while (pos >= 0)
    return spannable
}

fun TextView.highlight(text: String, pattern: String) {
    // Falls back to black when the theme has no colorSecondary.
    val color = MaterialColors.getColor(context, R.attr.colorSecondary, Color.BLACK)
    this.text = text.highlight(color, pattern)
}

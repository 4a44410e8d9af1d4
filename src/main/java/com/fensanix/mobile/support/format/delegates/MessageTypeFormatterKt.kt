/*
 * Extension helpers that put one span over the whole text of a SpannableString and return that
 * same instance, so calls can be chained.
 */
@file:JvmName("MessageTypeFormatterKt")

package com.fensanix.mobile.support.format.delegates

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

fun SpannableString.foregroundSpan(color: Int) = apply {
    setSpan(
        ForegroundColorSpan(color),
        0,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.styleSpan(style: Int) = apply {
    setSpan(StyleSpan(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/*
 * Converts dp to pixels with the system display metrics, either as a float or rounded; at density
 * 1.5, 3.dpInt computes 4.5 and rounds it to 5.
 */
package com.fensanix.mobile.support.extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

val systemResources: Resources = Resources.getSystem()

val Int.dp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), systemResources.displayMetrics
    )

val Int.dpInt
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), systemResources.displayMetrics
    ).roundToInt()

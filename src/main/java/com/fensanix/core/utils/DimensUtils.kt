/*
 * Converts dp to pixels using system display metrics. At density 2.75, 2.dp is 5.5f and 2.dpInt
 * rounds that to 6.
 */
package com.fensanix.core.utils

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

val systemResources = Resources.getSystem()

val Int.dp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        systemResources.displayMetrics
    )

val Int.dpInt
    get() = this.dp.roundToInt()

/*
 * Walks the ContextWrapper chain through baseContext until an AppCompatActivity appears; a null or
 * non-wrapper context ends the walk with null.
 */
package com.fensanix.core.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun Context?.findActivity(): AppCompatActivity? {
    var context = this
    while (context !is AppCompatActivity) {
        if (context is ContextWrapper) {
            context = context.baseContext
        } else {
            return null
        }
    }
    return context
}

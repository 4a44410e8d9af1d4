/*
 * Reads a string extra; a null intent or a missing extra yields an empty string.
 */
package com.fensanix.mobile.support.extensions

import android.content.Intent

fun Intent?.getString(name: String) = this?.getStringExtra(name) ?: ""

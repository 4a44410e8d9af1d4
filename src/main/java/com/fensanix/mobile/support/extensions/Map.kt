/*
 * A key counts as enabled only when it maps to 1, and a missing key gives false.
 */
package com.fensanix.mobile.support.extensions

fun Map<String, Int>.isEnabled(key: String): Boolean {
    return this[key]?.let { 1 == it } ?: false
}

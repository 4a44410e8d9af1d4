package com.fensanix.mobile.support.extensions

inline fun <T> List<T>.findIndex(defValue: Int = 0, predicate: (item: T) -> Boolean): Int {
    forEachIndexed { index, it -> if (predicate(it)) return index }
    // Reached for an empty list or when nothing matches.
    return defValue
}

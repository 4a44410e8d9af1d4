package com.fensanix.mobile.support.dg.adapters

/**
 * The two questions DiffUtil asks: whether two entries are the same row, and whether that row
 * looks the same.
 */
interface SimpleDiffComparator<T> {
    fun sameItems(left: T, right: T): Boolean
    fun sameContent(left: T, right: T): Boolean
}

/*
 * Pairs one page of items with whether another page follows.
 */
package com.fensanix.mobile.support.pagination

class PaginationList<T: Any>(val items: List<T>, private val nextPage: Boolean) {
    fun getHasNextPage() = nextPage
}

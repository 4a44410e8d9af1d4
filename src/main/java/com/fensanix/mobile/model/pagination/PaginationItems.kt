/*
 * Tracks items loaded page by page and the offset for the next request; each change mutates the
 * list in place and returns a wrapper that shares it.
 */
package com.fensanix.mobile.model.pagination

data class PaginationItems<T>(val items: MutableList<T>, val offsetPosition: Long = 0) {

    val hasNextPage: Boolean
        /**
         * A zero offset means no further page, so empty() reports none.
         */
        inline get() = offsetPosition != 0L

    companion object {

        @JvmStatic
        fun <T> empty() = PaginationItems(mutableListOf<T>(), 0)

        @JvmStatic
        fun <T> create(items: List<T>, offsetPosition: Long): PaginationItems<T> {
            // Copies the input so later mutations leave the caller's list untouched.
            return PaginationItems<T>(ArrayList(items), offsetPosition)
        }
    }


    fun remove(item: T): PaginationItems<T> = if(items.remove(item)) PaginationItems<T>(this.items, this.offsetPosition) else this

    fun push(item: T): PaginationItems<T> {
        // Duplicates are ignored, and new items go to the front.
        if (item in items) {
            return this
        } else {
            items.add(0, item)
            return PaginationItems<T>(this.items, this.offsetPosition)
        }
    }

    fun add(nextPage: List<T>, offsetPosition: Long): PaginationItems<T> {
        items.addAll(nextPage)
        return PaginationItems(this.items, offsetPosition)
    }

}

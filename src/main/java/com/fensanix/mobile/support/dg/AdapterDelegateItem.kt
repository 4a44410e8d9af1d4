package com.fensanix.mobile.support.dg

/**
 * One row of a delegate adapter. The view type picks the delegate that creates and binds the row:
 * 0 fallback, 1 empty, 2 loading, 3 error, and 4 or more for the screen's own rows.
 */
open class AdapterDelegateItem<T>(
    val viewType: Int = VT_ITEM,
    val data: T? = null
) {

    /**
     * Data of an item that must carry some; throws IllegalStateException for an item without data.
     */
    fun requireData(): T = checkNotNull(data) { "Item of view type $viewType has no data" }

    companion object {
        private const val VT_LOADING = 2
        private const val VT_ITEM = 4

        /**
         * A row without data that LoadingDelegate shows as a progress indicator.
         */
        fun <T> loading(): AdapterDelegateItem<T> = AdapterDelegateItem(VT_LOADING)
    }
}

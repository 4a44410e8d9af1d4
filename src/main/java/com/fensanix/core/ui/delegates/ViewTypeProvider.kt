package com.fensanix.core.ui.delegates

interface ViewTypeProvider {

    /**
     * View type of this item in the adapter.
     */
    val viewType: Int

    /**
     * Fallback view types start at 0 and item view types at 10.
     */
    companion object {
        /**
         * View type interval for fallback adapter item view types.
         */
        const val VT_FALLBACK = 0

        /**
         * View type interval for item view types.
         */
        const val VT_ITEM = 10
    }
}

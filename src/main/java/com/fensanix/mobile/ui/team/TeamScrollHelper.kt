/*
 * Adds its listener to the given RecyclerView as soon as it is built and reports through the
 * callback after each scroll. release must be called when the view goes away.
 */
package com.fensanix.mobile.ui.team

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports to [callback] whether the list is scrolled to its first item.
 */
class TeamScrollHelper(
    private val recyclerView: RecyclerView,
    private val callback: (Boolean) -> Unit
) {
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast throws if the RecyclerView uses any other layout manager.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when nothing is visible, so an empty list
            // also counts as at the top.
            callback(firstItemPosition < 1)
        }
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun release() {
        // This removes every scroll listener on the view, not only this helper's.
        recyclerView.clearOnScrollListeners()
    }
}

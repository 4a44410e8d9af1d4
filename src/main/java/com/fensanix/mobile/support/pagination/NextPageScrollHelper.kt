/*
 * Calls back once the last visible row comes within five items of the list end while hasNextPage
 * is true. The scroll listener turns the flag off before calling back, so the caller must set it
 * again after loading to allow the next page.
 */
package com.fensanix.mobile.support.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NextPageScrollHelper(private val recyclerView: RecyclerView, private var callback: () -> Unit) {

    var hasNextPage: Boolean = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasNextPage) {
                    val llm = recyclerView.layoutManager as LinearLayoutManager
                    val itemCount = llm.itemCount
                    // With 20 items, loading starts once the last visible position reaches 15.
                    val posToLoad = itemCount - COUNT_TO_LOAD
                    val visibleItemPosition = llm.findLastVisibleItemPosition()
                    if (visibleItemPosition >= posToLoad) {
                        // Cleared first so further scroll events cannot fire the callback twice.
                        hasNextPage = false
                        callback.invoke()
                    }
                }
            }
        })
    }

    fun release() {
        // Removes every scroll listener on the RecyclerView, not only this helper's.
        recyclerView.clearOnScrollListeners()
    }

    companion object {
        private const val COUNT_TO_LOAD = 5
    }

}

/*
 * Reports each scroll-state change of a RecyclerView as a boolean that is true once the list is
 * idle, and registers itself with that list when constructed.
 */
package com.fensanix.mobile.ui.scheduler.picker

import androidx.recyclerview.widget.RecyclerView

class TimePickerScrollListener(
    recyclerView: RecyclerView,
    private val callback: ((scrollState: Boolean) -> Unit)
) : RecyclerView.OnScrollListener() {

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        callback.invoke(newState == RecyclerView.SCROLL_STATE_IDLE)
    }

}

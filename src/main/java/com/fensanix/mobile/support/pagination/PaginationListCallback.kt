/*
 * Lets DiffUtil compare adapter item lists: items match when their data are equal or both null.
 */
package com.fensanix.mobile.support.pagination

import androidx.recyclerview.widget.DiffUtil
import com.fensanix.mobile.support.dg.AdapterDelegateItem

class PaginationListCallback<T>(private val newList: List<AdapterDelegateItem<T>>, private val oldList: List<AdapterDelegateItem<T>>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newList[newItemPosition].data?.let { it == oldList[oldItemPosition].data } ?: (oldList[oldItemPosition].data == null)

    /**
     * Matched items always count as unchanged, so DiffUtil reports no content changes for them.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
}

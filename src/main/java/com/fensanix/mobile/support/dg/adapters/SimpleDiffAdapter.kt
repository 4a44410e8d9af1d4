package com.fensanix.mobile.support.dg.adapters

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.fensanix.mobile.support.dg.AdapterDelegateAdapter
import com.fensanix.mobile.support.dg.AdapterDelegateItem

/**
 * Diffs each new list against the shown one off the main thread. Without a comparator, rows with
 * the same view type and equal data are the same row with the same content.
 */
open class SimpleDiffAdapter<T> @JvmOverloads constructor(
    comparator: SimpleDiffComparator<AdapterDelegateItem<T>> = DefaultComparator()
) : AdapterDelegateAdapter<T>(), BaseAdapter<T> {

    private val listDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<AdapterDelegateItem<T>>() {
        override fun areItemsTheSame(oldItem: AdapterDelegateItem<T>, newItem: AdapterDelegateItem<T>) =
            comparator.sameItems(oldItem, newItem)

        override fun areContentsTheSame(oldItem: AdapterDelegateItem<T>, newItem: AdapterDelegateItem<T>) =
            comparator.sameContent(oldItem, newItem)
    })

    /**
     * Reads the newest list at once; count and rows follow the differ, which switches to it only
     * after the diff.
     */
    override var items: List<AdapterDelegateItem<T>> = emptyList()
        set(value) {
            field = value
            listDiffer.submitList(value)
        }

    override fun getItem(position: Int): AdapterDelegateItem<T> = listDiffer.currentList[position]

    override fun getItemCount(): Int = listDiffer.currentList.size

    private class DefaultComparator<T> : SimpleDiffComparator<AdapterDelegateItem<T>> {
        override fun sameItems(left: AdapterDelegateItem<T>, right: AdapterDelegateItem<T>) =
            left.viewType == right.viewType && left.data == right.data

        override fun sameContent(left: AdapterDelegateItem<T>, right: AdapterDelegateItem<T>) =
            left.data == right.data
    }
}

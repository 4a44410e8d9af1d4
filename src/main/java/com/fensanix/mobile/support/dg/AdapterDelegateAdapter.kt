package com.fensanix.mobile.support.dg

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter whose rows are created and bound by the delegates added to it, chosen by
 * each item's view type.
 */
abstract class AdapterDelegateAdapter<T> : RecyclerView.Adapter<AdapterDelegateViewHolder<T>>() {

    private val delegatesManager = AdapterDelegatesManager<T>()

    fun add(delegate: AdapterDelegate<T>) {
        delegatesManager.add(delegate)
    }

    abstract fun getItem(position: Int): AdapterDelegateItem<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDelegateViewHolder<T> {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: AdapterDelegateViewHolder<T>, position: Int) {
        delegatesManager.onBindViewHolder(holder, getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}

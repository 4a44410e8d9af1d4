package com.fensanix.mobile.support.dg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Creates and binds the rows of one view type. The view type is the key the delegate is added
 * under, so it must be unique within an adapter.
 */
abstract class AdapterDelegate<T>(
    val viewType: Int,
    @LayoutRes val layoutRes: Int
) {

    fun onCreateViewHolder(parent: ViewGroup): AdapterDelegateViewHolder<T> {
        // attachToRoot stays false because RecyclerView adds the view itself.
        return createViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    fun onBindViewHolder(holder: AdapterDelegateViewHolder<T>, item: AdapterDelegateItem<T>) {
        holder.bind(item)
    }

    protected abstract fun createViewHolder(itemView: View): AdapterDelegateViewHolder<T>
}

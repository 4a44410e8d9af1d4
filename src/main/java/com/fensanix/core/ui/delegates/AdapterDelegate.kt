package com.fensanix.core.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Creates and binds the rows of one view type. The manager keys delegates by viewType, and items
 * report the same value, so both must agree.
 */
abstract class AdapterDelegate<T>(
    val viewType: Int,
    @LayoutRes private val layoutRes: Int
) {

    fun onCreateViewHolder(parent: ViewGroup): AdapterDelegateViewHolder<T> {
        // attachToRoot stays false because RecyclerView adds the view itself.
        return createViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    fun onBindViewHolder(holder: AdapterDelegateViewHolder<in T>, item: AdapterDelegateItem<out T>) {
        holder.bind(item)
    }

    protected abstract fun createViewHolder(view: View): AdapterDelegateViewHolder<T>
}

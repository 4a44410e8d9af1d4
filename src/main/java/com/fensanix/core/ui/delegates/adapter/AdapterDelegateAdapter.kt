/*
 * RecyclerView adapter that hands view holder creation and binding to a delegate manager, while
 * the subclass supplies the rows through getItems.
 */
package com.fensanix.core.ui.delegates.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.core.ui.delegates.manager.AdapterDelegateManager
import com.fensanix.core.ui.delegates.manager.AdapterDelegateManagerImpl

abstract class AdapterDelegateAdapter<T> : RecyclerView.Adapter<AdapterDelegateViewHolder<in T>>(),
    BaseAdapter<T> {

    /**
     * Delegates added with += go into this manager, which both onCreateViewHolder and
     * onBindViewHolder call.
     */
    private val delegatesManager: AdapterDelegateManager<T> = AdapterDelegateManagerImpl<T>()

    /**
     * see [AdapterDelegateManager.putDelegate]
     */
    infix operator fun plusAssign(delegate: AdapterDelegate<T>) {
        delegatesManager.putDelegate(delegate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDelegateViewHolder<T> {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: AdapterDelegateViewHolder<in T>, position: Int) {
        delegatesManager.onBindViewHolder(holder, getItem(position))
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * Open so a subclass can serve rows from another list. getItemViewType reads rows through this
     * method, while getItemCount reads getItems.
     */
    open fun getItem(position: Int): AdapterDelegateItem<T> = getItems()[position]

    override fun getItemViewType(position: Int): Int {
        // RecyclerView passes this value back as the viewType argument of onCreateViewHolder.
        return getItem(position).viewType
    }
}

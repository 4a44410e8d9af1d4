/*
 * Routes view holder creation and binding to delegates that are registered through putDelegate and
 * keyed by view type.
 */
package com.fensanix.core.ui.delegates.manager

import android.view.ViewGroup
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder

interface AdapterDelegateManager<T> {
    fun <D: AdapterDelegate<T>> putDelegate(delegate: D)

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDelegateViewHolder<T>

    /**
     * Variance accepts holders typed for any supertype of T and items typed for any subtype of T.
     */
    fun onBindViewHolder(
        holder: AdapterDelegateViewHolder<in T>,
        item: AdapterDelegateItem<out T>
    )
}

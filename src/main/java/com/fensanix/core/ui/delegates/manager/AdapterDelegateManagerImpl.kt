/*
 * Keeps delegates in a sparse array keyed by view type and seeds it with the fallback delegate.
 * Each create or bind call is resolved to the matching delegate, or to the fallback when none
 * matches.
 */
package com.fensanix.core.ui.delegates.manager

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.core.ui.delegates.fallback.FallbackDelegate

internal class AdapterDelegateManagerImpl<T> : AdapterDelegateManager<T> {

    private val delegates = SparseArrayCompat<AdapterDelegate<T>>()

    init {
        // This is registered at construction, so putDelegate rejects any later delegate that uses
        // the fallback's view type.
        putDelegate(FallbackDelegate())
    }

    override
    fun <D : AdapterDelegate<T>> putDelegate(
        delegate: D
    ) {
        // Each view type holds exactly one delegate, and a repeat throws rather than replacing the
        // earlier one.
        if (delegates.containsKey(delegate.viewType)) {
            throw IllegalArgumentException(
                "The delegate has already added: " + delegate::class.java.simpleName
            )
        }
        delegates.put(delegate.viewType, delegate)
    }

    // Unknown view types are handled by the fallback delegate registered under view type 0.
    private
    fun findDelegate(viewType: Int): AdapterDelegate<T> {
        return delegates[viewType] ?: delegates[0] ?: throw IllegalStateException(
            "Where is fallback delegate?"
        )
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDelegateViewHolder<T> {
        return findDelegate(viewType).onCreateViewHolder(parent)
    }

    override
    fun onBindViewHolder(holder: AdapterDelegateViewHolder<in T>, item: AdapterDelegateItem<out T>) {
        // Lookup uses the holder's view type, so binding reaches the delegate that created this
        // holder. For example, an unregistered type 7 goes to the fallback for both creation and
        // binding.
        return findDelegate(holder.itemViewType).onBindViewHolder(holder, item)
    }
}

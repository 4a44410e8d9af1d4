package com.fensanix.mobile.support.dg

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.fensanix.mobile.support.dg.items.fallback.FallbackDelegateDeprecated
import com.fensanix.mobile.support.dg.items.loading.LoadingDelegate
import timber.log.Timber

/**
 * Delegates keyed by view type. The fallback (0) and loading (2) delegates are always registered
 * first, so a caller's delegate with either view type throws.
 */
@Suppress("DEPRECATION")
internal class AdapterDelegatesManager<T> {

    private val delegates = SparseArrayCompat<AdapterDelegate<T>>()
    private val fallbackDelegate = FallbackDelegateDeprecated<T>()

    init {
        add(fallbackDelegate)
        add(LoadingDelegate())
    }

    fun add(delegate: AdapterDelegate<T>) {
        if (delegates.containsKey(delegate.viewType)) {
            throw IllegalArgumentException(
                "The delegate has been already added: " + delegate::class.java.simpleName
            )
        }
        delegates.put(delegate.viewType, delegate)
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDelegateViewHolder<T> {
        val delegate = delegates[viewType]
        if (delegate == null) {
            // An unknown view type is logged and shown by the fallback instead of failing.
            Timber.e("There is no delegate for viewType %d", viewType)
            return fallbackDelegate.onCreateViewHolder(parent)
        }
        return delegate.onCreateViewHolder(parent)
    }

    fun onBindViewHolder(holder: AdapterDelegateViewHolder<T>, item: AdapterDelegateItem<T>) {
        // The holder's own view type picks the delegate, so the one that created it also binds it.
        (delegates[holder.itemViewType] ?: fallbackDelegate).onBindViewHolder(holder, item)
    }
}

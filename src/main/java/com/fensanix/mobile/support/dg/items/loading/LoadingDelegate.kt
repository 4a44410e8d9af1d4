/*
 * Declares the view type 2 delegate, which inflates the loading item layout and wraps each view in
 * LoadingViewHolder.
 */
package com.fensanix.mobile.support.dg.items.loading

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate

@Deprecated("Use core-adapter-delegates module")
class LoadingDelegate<T> : AdapterDelegate<T>(
    viewType = 2,
    layoutRes = R.layout.dg_item_loading
) {

    override fun createViewHolder(itemView: View) = LoadingViewHolder<T>(itemView)
}

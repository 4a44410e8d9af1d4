/*
 * Declares the view type 0 delegate, which inflates the fallback item layout and wraps each
 * inflated view in FallbackViewHolderDeprecated.
 */
package com.fensanix.mobile.support.dg.items.fallback

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate

@Deprecated("Use core-adapter-delegates module")
class FallbackDelegateDeprecated<T> : AdapterDelegate<T>(
    viewType = 0,
    layoutRes = R.layout.dg_item_fallback_deprecated
) {

    override fun createViewHolder(itemView: View) = FallbackViewHolderDeprecated<T>(itemView)
}

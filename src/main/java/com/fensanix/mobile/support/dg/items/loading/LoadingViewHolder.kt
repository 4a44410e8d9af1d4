/*
 * Wraps the loading row's view without overriding bind, so it adds no per-item rendering.
 */
package com.fensanix.mobile.support.dg.items.loading

import android.view.View
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

@Deprecated("Use core-adapter-delegates module")
class LoadingViewHolder<T>(itemView: View) : AdapterDelegateViewHolder<T>(itemView)

/*
 * Registers the history row type: view type VT_HISTORY, the history layout, and a
 * HistoryViewHolder that shares this delegate's lifecycle owner and sign-in view model.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class HistoryDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SignInViewModel
) : AdapterDelegate<Int>() {
    /**
     * HistoryItem uses the same VT_HISTORY, and that shared value is what pairs the item with this
     * delegate.
     */
    override fun getViewType(): Int = DebugItem.VT_HISTORY

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_history

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> =
        HistoryViewHolder(itemView, lifecycleOwner, viewModel)
}

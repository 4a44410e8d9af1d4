/*
 * Adapter delegate for the mute row: items of type VT_MUTE are inflated from dg_item_ci_mute and
 * handed to a MuteViewHolder. All holders share one lifecycle owner, and each one asks the
 * provider for its own MuteViewModel.
 */
package com.fensanix.mobile.ui.chat.info.items.mute

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import javax.inject.Provider

class MuteDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<MuteViewModel>
) : AdapterDelegate<Long>(
    ChatInfoItem.VT_MUTE,
    R.layout.dg_item_ci_mute
) {
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> =
        MuteViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
}

/*
 * Creates view holders for category header rows, using the header view type and header layout.
 * Each holder gets its own view model from the provider. The delegate's lifecycle owner is passed
 * to each holder so the header binding can observe LiveData.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.header

import com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import javax.inject.Provider

class HeaderItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<HeaderItemViewModel>
) : AdapterDelegate<Emoji>(
    EmojiItem.VT_HEADER,
    R.layout.dg_item_emoji_header
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Emoji> {
        val viewModel = viewModelProvider.get()
        return HeaderItemViewHolder(itemView, lifecycleOwner, viewModel)
    }
}

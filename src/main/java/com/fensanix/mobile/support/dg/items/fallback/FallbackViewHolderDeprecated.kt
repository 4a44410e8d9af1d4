/*
 * Holds the fallback item's view binding and writes the item's view type into its title, so a row
 * that no other delegate handles still shows a label.
 */
package com.fensanix.mobile.support.dg.items.fallback

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemFallbackDeprecatedBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

@Deprecated("Use core-adapter-delegates module")
class FallbackViewHolderDeprecated<T>(itemView: View) : AdapterDelegateViewHolder<T>(itemView) {

    private val binding by viewBindingFragment(DgItemFallbackDeprecatedBinding::class.java)

    override fun bind(item: AdapterDelegateItem<T>) = with(binding) {
        // For an item with viewType 7 the title reads "View type 7".
        title.text = "View type ${item.viewType}"
    }
}

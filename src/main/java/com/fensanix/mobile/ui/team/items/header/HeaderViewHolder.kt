/*
 * Binds a team list header: the item's Long data holds a string resource id.
 */
package com.fensanix.mobile.ui.team.items.header

import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.DgItemTeamHeaderBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class HeaderViewHolder(
    itemView: View,
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding: DgItemTeamHeaderBinding by viewBinding(DgItemTeamHeaderBinding::class.java)

    override fun bind(item: AdapterDelegateItem<Long>) {
        // The Long is narrowed to Int because TextView.setText(Int) takes a string resource id,
        // not text.
        binding.title.setText(item.requireData().toInt())
    }
}

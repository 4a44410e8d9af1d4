/*
 * Ties the header view type and header layout to HeaderViewHolder, which this delegate creates for
 * each item view it is given.
 */
package com.fensanix.mobile.ui.team.items.header

import android.view.View

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.team.items.TeamItem

class HeaderDelegate : AdapterDelegate<Long>(
    viewType = TeamItem.VT_HEADER,
    layoutRes = R.layout.dg_item_team_header
) {
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> =
        HeaderViewHolder(itemView)
}

/*
 * Defines the item type for team list rows, keyed by a Long id, with its view-type constants.
 */
package com.fensanix.mobile.ui.team.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class TeamItem(
    viewType: Int,
    id: Long
) : AdapterDelegateItem<Long>(viewType, id) {

    companion object {

        const val VT_HEADER = 4
        const val VT_GROUP = 5
        const val VT_AGENT = 6
    }
}

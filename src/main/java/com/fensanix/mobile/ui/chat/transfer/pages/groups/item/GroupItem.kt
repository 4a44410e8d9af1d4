/*
 * Wraps one ApiGroup and the current search text into a GroupItemData so the row can be added to
 * the adapter's item list.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups.item

import com.fensanix.mobile.model.pojo.group.ApiGroup
import com.fensanix.mobile.support.dg.AdapterDelegateItem

class GroupItem(
    group: ApiGroup,
    searchQuery: String
) : AdapterDelegateItem<GroupItemData>(
    data = GroupItemData(group, searchQuery)
)

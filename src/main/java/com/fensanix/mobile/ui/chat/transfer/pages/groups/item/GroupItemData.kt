/*
 * Holds one group and the search text used to highlight its name in the row.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups.item

import com.fensanix.mobile.model.pojo.group.ApiGroup

data class GroupItemData(
    val group: ApiGroup,
    val searchQuery: String = ""
)

/*
 * Tells a diff-based list adapter whether two dialog rows are the same row and whether their shown
 * content is unchanged.
 */
package com.fensanix.mobile.ui.dialogs.notifications

import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItem

class GroupNotificationsAdapterComparator : SimpleDiffComparator<AdapterDelegateItem<DialogItemData>> {
  override fun sameItems(
      left: AdapterDelegateItem<DialogItemData>,
      right: AdapterDelegateItem<DialogItemData>
  ): Boolean {
    // Rows match only if they share a view type and a data id; two rows of the same type with null
    // data also match.
    return left.viewType == right.viewType && (left.data?.id == right.data?.id)
  }

  override fun sameContent(
      left: AdapterDelegateItem<DialogItemData>,
      right: AdapterDelegateItem<DialogItemData>
  ): Boolean {
    // Both sides are cast to CheckableItem, so any other row type throws ClassCastException here.
    return left.requireData() == right.requireData() && (left as CheckableItem).checked == (right as CheckableItem).checked
  }

}

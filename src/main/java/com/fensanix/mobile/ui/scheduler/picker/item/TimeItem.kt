package com.fensanix.mobile.ui.scheduler.picker.item

import com.fensanix.mobile.support.delegates.AdapterDelegateItem

// View type 4 matches TimeItemDelegate.getViewType()
class TimeItem(time: String) : AdapterDelegateItem<String>(4, time)

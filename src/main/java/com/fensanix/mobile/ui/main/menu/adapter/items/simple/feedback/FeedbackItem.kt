package com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * The feedback row (support chat). Its click reports R.string.Menu_Feedback like a simple row.
 */
class FeedbackItem : MenuItem(VT_FEEDBACK, MenuItemData(R.drawable.vic_menu_feedback, R.string.Menu_Feedback))

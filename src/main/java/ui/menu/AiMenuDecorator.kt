package ui.menu

import android.content.Context
import com.fensanix.mobile.support.view.LineItemDecoration
import ui.menu.items.HasDivider

/**
 * The shared line above each row whose view holder reports hasDivider.
 */
class AiMenuDecorator(context: Context) : LineItemDecoration(hasDivider = { view, parent -> (parent.getChildViewHolder(view) as? HasDivider)?.hasDivider == true })

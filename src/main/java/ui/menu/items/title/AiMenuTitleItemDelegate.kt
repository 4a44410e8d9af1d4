/*
 * Registers the title layout under type 10, the same value AiMenuTitleItem passes, so title items
 * are drawn with it. Each inflated view is wrapped in an AiMenuTitleItemViewHolder, and the
 * constructor takes no dependencies, so injection needs no bindings.
 */
package ui.menu.items.title

import android.view.View
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.ai.impl.R
import javax.inject.Inject
import ui.menu.items.AiMenuItemData

class AiMenuTitleItemDelegate @Inject constructor() :
    AdapterDelegate<AiMenuItemData>(10, R.layout.dg_item_ai_menu_title) {
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<AiMenuItemData> {
        return AiMenuTitleItemViewHolder(view)
    }
}

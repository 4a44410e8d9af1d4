/*
 * Base holder for menu rows that records whether the bound item's data asks for a divider.
 */
package ui.menu.items

import android.view.View

import androidx.annotation.CallSuper

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder

open class AiMenuItemViewHolder(view: View) : AdapterDelegateViewHolder<AiMenuItemData>(view),
    HasDivider {

    private var _hasDivider: Boolean = false
    override val hasDivider: Boolean
        get() = _hasDivider

    @CallSuper
    override fun bind(item: AdapterDelegateItem<out AiMenuItemData>) {
        (item.data as? HasDivider)?.let {
            _hasDivider = it.hasDivider
        }
    }
}

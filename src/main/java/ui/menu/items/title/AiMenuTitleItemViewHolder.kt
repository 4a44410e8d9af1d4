/*
 * Fills the title view of the title layout from an item's string resource, after the base holder's
 * own binding has run.
 */
package ui.menu.items.title

import android.view.View
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.mobile.features.ai.impl.databinding.DgItemAiMenuTitleBinding
import ui.menu.items.AiMenuItemData
import ui.menu.items.AiMenuItemViewHolder
import ui.menu.items.AiMenuTitleItemData

class AiMenuTitleItemViewHolder(view: View) : AiMenuItemViewHolder(view) {
    private val binding = DgItemAiMenuTitleBinding.bind(view)
    override fun bind(item: AdapterDelegateItem<out AiMenuItemData>) {
        super.bind(item)

        val titleData = item
            .data
            .let { it as? AiMenuTitleItemData }
        // Data of any other type leaves the text untouched, so a recycled view keeps whatever
        // title it showed before.
        if (titleData != null) {
            binding.title.setText(titleData.titleResId)
        }

    }
}

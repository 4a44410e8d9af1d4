/*
 * Creates holders for option rows. The delegate is registered under the option view type with the
 * option layout, and each new holder gets the shared lifecycle owner, the click listener and its
 * own view model.
 */
package ui.menu.items.option

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.ai.impl.R

import javax.inject.Inject
import javax.inject.Provider

import ui.menu.OnOptionClickListener
import ui.menu.items.AiMenuItem
import ui.menu.items.AiMenuItemData

class AiMenuOptionItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<AiMenuOptionItemViewModel>,
    private val onOptionClickListener: OnOptionClickListener
) : AdapterDelegate<AiMenuItemData>(
    viewType = AiMenuItem.VT_OPTION,
    layoutRes = R.layout.dg_item_ai_menu_option,
) {

    override fun createViewHolder(view: View): AdapterDelegateViewHolder<AiMenuItemData> =
        AiMenuOptionItemViewHolder(
            view = view,
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModelProvider.get(),
            onOptionClickListener = onOptionClickListener,
        )
}

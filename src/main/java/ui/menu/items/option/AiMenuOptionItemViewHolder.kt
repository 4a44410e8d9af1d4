/*
 * Shows one option row. Bind pushes the row's data into the holder's view model, and its state
 * then updates the icon and title. A tap makes the view model send the rephrase request, and then
 * the click listener is told about it.
 */
package ui.menu.items.option

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.mobile.features.ai.impl.databinding.DgItemAiMenuOptionBinding

import ui.menu.OnOptionClickListener
import ui.menu.items.AiMenuItemData
import ui.menu.items.AiMenuItemViewHolder
import ui.menu.items.AiMenuOptionItemData

class AiMenuOptionItemViewHolder(
    view: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: AiMenuOptionItemViewModel,
    private val onOptionClickListener: OnOptionClickListener
) : AiMenuItemViewHolder(view) {

    private val binding: DgItemAiMenuOptionBinding = DgItemAiMenuOptionBinding.bind(view)

    init {
        binding.selector.setOnClickListener {
            viewModel.click()

            onOptionClickListener.onOptionClicked(it)
        }
        // Observation is tied to the lifecycle owner rather than to binding, so it is set up once
        // here and reflects every later setData.
        viewModel.state.observe(lifecycleOwner) {
            binding.icon.setImageResource(it.iconResId)
            binding.title.setText(it.titleResId)
        }
    }

    override fun bind(item: AdapterDelegateItem<out AiMenuItemData>) {
        super.bind(item)
        (item.data as? AiMenuOptionItemData)?.let {
            viewModel.setData(it)
        }
    }
}

/*
 * Binds one topic row. bind pushes the item's TopicsGroup into a per-row view model, and that view
 * model's LiveData observer redraws the title, the child marker and the selection mark. Row clicks
 * go back through the same view model.
 */
package ui.topics.group.items.topic

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.topics.ui.databinding.DgItemTopicBinding
import ui.topics.group.TopicsGroup

class TopicItemViewHolder(
    view: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TopicItemViewModel
) : AdapterDelegateViewHolder<TopicsGroup>(view) {

    private val binding = DgItemTopicBinding.bind(view)

    init {
        binding.root.setOnClickListener { viewModel.click() }
        // The observer is registered once per holder. Later binds only post new data, so a
        // recycled row reuses this subscription.
        viewModel.state.observe(lifecycleOwner) { state ->
            binding.title.text = state.title
            // isInvisible, unlike isGone, keeps the marker's layout space when the topic has no
            // children.
            binding.group.isInvisible = !state.hasChildren
            binding.selected.isGone = !state.isSelected
        }
    }

    override fun bind(item: AdapterDelegateItem<TopicsGroup>) {
        viewModel.setData(item.data)
    }
}

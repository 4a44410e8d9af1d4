/*
 * Binds one found-topic row. bind pushes the item's TopicInfo into the view model, and the
 * LiveData observer set up in init fills the route and title views from it. Taps on the row are
 * forwarded to the view model's click.
 */
package ui.topics.search.items.topic

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.topics.ui.databinding.DgItemTopicFoundBinding
import ui.topics.search.TopicInfo

internal class TopicItemViewHolder(
    view: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TopicItemViewModel,
) : AdapterDelegateViewHolder<TopicInfo>(view) {

    private val binding = DgItemTopicFoundBinding.bind(view)

    init {
        binding.root.setOnClickListener {
            viewModel.click()
        }

        // Observed against the given lifecycle owner rather than the row itself, so updates keep
        // flowing until that owner ends. An empty route hides the route line instead of leaving a
        // blank gap.
        viewModel.state.observe(lifecycleOwner) {
            binding.route.text = it.route

            binding.route.visibility = when (it.route.isNotEmpty()) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            binding.title.text = it.title
        }
    }

    override fun bind(item: AdapterDelegateItem<TopicInfo>) {
        // The value is posted, so the views refresh after this returns rather than during it.
        viewModel.setData(item.data)
    }
}

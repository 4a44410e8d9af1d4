/*
 * Adapter delegate that inflates dg_item_topic for VT_TOPIC items and builds a TopicItemViewHolder
 * for each view created.
 */
package ui.topics.group.items.topic

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.topics.ui.R
import javax.inject.Inject
import javax.inject.Provider
import ui.topics.group.TopicsGroup
import ui.topics.group.items.TopicsGroupItem.Companion.VT_TOPIC

class TopicItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<TopicItemViewModel>
) : AdapterDelegate<TopicsGroup>(VT_TOPIC, R.layout.dg_item_topic) {

    /**
     * The Provider is asked for a view model per holder instead of sharing one injected instance.
     * Every holder observes with the same injected lifecycleOwner.
     */
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<TopicsGroup> = TopicItemViewHolder(
        view = view,
        lifecycleOwner = lifecycleOwner,
        viewModel = viewModelProvider.get()
    )
}

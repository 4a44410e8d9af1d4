/*
 * Registers the found-topic layout with the adapter under the topic view type. It builds one view
 * holder per created row, and hands that holder the shared lifecycle owner and a view model from
 * the provider.
 */
package ui.topics.search.items.topic

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.features.topics.ui.R
import javax.inject.Inject
import javax.inject.Provider
import ui.topics.search.TopicInfo

class TopicItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<TopicItemViewModel>
) : AdapterDelegate<TopicInfo>(
    TopicItem.VT_TOPIC,
    R.layout.dg_item_topic_found
) {

    /**
     * Runs once per created holder. Whether holders share one view model depends on how the
     * provider is scoped.
     */
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<TopicInfo> {
        return TopicItemViewHolder(view, lifecycleOwner, viewModelProvider.get())
    }
}

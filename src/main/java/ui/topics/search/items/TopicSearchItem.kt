/*
 * Adapter item that pairs a view type with TopicInfo data; the topic view type is 10.
 */
package ui.topics.search.items

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import ui.topics.search.TopicInfo

open class TopicSearchItem(
    override val viewType: Int,
    override val data: TopicInfo,
) : AdapterDelegateItem<TopicInfo> {

    companion object {
        const val VT_TOPIC = 10
    }
}

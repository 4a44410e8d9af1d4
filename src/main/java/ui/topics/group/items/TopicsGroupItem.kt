/*
 * Adapter list item that wraps one TopicsGroup and carries a view type.
 */
package ui.topics.group.items

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import ui.topics.group.TopicsGroup

open class TopicsGroupItem(
    override val viewType: Int,
    override val data: TopicsGroup
) : AdapterDelegateItem<TopicsGroup> {
    companion object {
        /**
         * The same constant is used by TopicItem and TopicItemDelegate, which lets the adapter
         * pair them.
         */
        const val VT_TOPIC: Int = 10
    }
}

/*
 * Topic row item: a TopicsGroupItem fixed to VT_TOPIC so that TopicItemDelegate renders it.
 */
package ui.topics.group.items.topic

import ui.topics.group.TopicsGroup
import ui.topics.group.items.TopicsGroupItem
import ui.topics.group.items.TopicsGroupItem.Companion.VT_TOPIC

class TopicItem(data: TopicsGroup) : TopicsGroupItem(
    viewType = VT_TOPIC,
    data = data
)

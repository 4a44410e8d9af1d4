/*
 * Search item fixed to the topic view type, redeclaring VT_TOPIC with its parent's value.
 */
package ui.topics.search.items.topic

import ui.topics.search.TopicInfo
import ui.topics.search.items.TopicSearchItem

class TopicItem(data: TopicInfo) : TopicSearchItem(VT_TOPIC, data) {

    companion object {
        const val VT_TOPIC = 10
    }
}

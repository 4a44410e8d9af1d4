/*
 * mapFrom copies topicId, title and parentId from a TopicDTO, and @JvmStatic lets Java call it as
 * Topic.mapFrom.
 */
package repository.model

import network.model.TopicDTO

data class Topic(val id: Long, val title: String, val parentId: Long) {
    companion object {
        @JvmStatic
        fun mapFrom(topic: TopicDTO): Topic =
            Topic(topic.topicId, topic.title, topic.parentId)
    }
}

/*
 * Contract for topics: lookups by id or parent id, topic routes as linked lists, TopicNode chains,
 * and linking a topic to a chat id. Only getTopics and the attach and detach calls are
 * non-suspending, and detaching needs only the chat id.
 */
package repository

import repository.model.Topic
import repository.model.TopicNode
import java.util.LinkedList

interface TopicsRepository {
    suspend fun load()

    suspend fun getTopic(id: Long): Topic?
    fun getTopics(): List<Topic>
    suspend fun getTopicsRouteWith(topicId: Long): LinkedList<Topic>
    suspend fun getTopicsRouteTo(topicId: Long): LinkedList<Topic>
    suspend fun getTopicTree(id: Long): TopicNode?
    suspend fun checkTopicIsGroup(id: Long): Boolean

    fun attachTopic(chatId: Long, topicId: Long)
    fun detachTopic(chatId: Long)

    suspend fun findTopics(parentId: Long): List<Topic>
}

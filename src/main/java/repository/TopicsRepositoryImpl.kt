/*
 * Keeps a site's topics in memory after fetching them from the REST API, and answers lookups
 * against that cached list. Until load succeeds, every query sees an empty list. The tree and
 * route methods walk parentId links upward, with 0 marking a root. attachTopic and detachTopic
 * send their requests in the background and leave the cache unchanged.
 */
package repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import network.TopicsRestApi
import network.TopicsRestApiParams
import repository.model.Topic
import repository.model.TopicNode
import repository.model.TopicNodeImpl
import java.util.LinkedList

class TopicsRepositoryImpl @Inject constructor(
        private val api: TopicsRestApi,
        private val apiParams: TopicsRestApiParams
) : TopicsRepository {

    /**
     * Replaced as a whole on each successful load, so a reader holding state.value keeps a
     * consistent snapshot.
     */
    private val state = MutableStateFlow(State())

    override suspend fun load(): Unit = withContext(Dispatchers.IO) {

        // A thrown exception or a response whose ok is not true leaves the previous topics in
        // place.
        runCatching { api.getTopics(apiParams.siteId) }
                .onSuccess { response ->
                    if (response.ok == true) {
                        // A null topic list counts as an empty one and still replaces the cache.
                        val topics = response.topicsList
                                ?.map { dto -> Topic.mapFrom(dto) }
                                ?: emptyList()
                        state.value = State(topics)
                    }
                }
    }

    override fun attachTopic(chatId: Long, topicId: Long) {
        // Returns at once; the response outcome is not reported to the caller.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { api.attachTopic(apiParams.siteId, chatId, topicId) }
                        .onSuccess { response ->
                            response.ok ?: false
                        }
            }
        }
    }

    override fun detachTopic(chatId: Long) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { api.detachTopic(apiParams.siteId, chatId) }
                        .onSuccess { response ->
                            response.ok ?: false
                        }
            }
        }
    }

    override suspend fun getTopic(id: Long) = withContext(Dispatchers.Default) {
        // Id 0 means "no parent", so it always yields null.
        if (id == 0L) null
        else state.value.topics.firstOrNull { topic -> topic.id == id }
    }

    override fun getTopics(): List<Topic> =
            state.value.topics

    override suspend fun getTopicTree(id: Long): TopicNode? = withContext(Dispatchers.Default) {

        var topic: Topic? = getTopic(id)
        var tree: TopicNode? = null

        // Stops at a root (parentId 0) or at a parent id missing from the cache. For A(1, parent
        // 0), B(2, parent 1) and C(3, parent 2), id 3 yields node A holding B holding C.
        while (topic != null) {
            tree = TopicNodeImpl(topic, tree)
            topic = getTopic(topic.parentId)
        }

        return@withContext tree
    }

    override suspend fun getTopicsRouteTo(topicId: Long): LinkedList<Topic> = withContext(Dispatchers.Default) {

        if (topicId == 0L) LinkedList()
        else {
            val topics = state.value.topics
            val route = LinkedList<Topic>()
            // first throws NoSuchElementException if the id or any ancestor is not cached.
            var topic = topics.first { t -> t.id == topicId }

            while (topic.parentId != 0L) {
                topic = topics.first { t -> t.id == topic.parentId }
                // push adds to the front, so the route runs root first and excludes the topic
                // itself: for id 3 above, [A, B].
                route.push(topic)
            }
            route
        }
    }

    override suspend fun getTopicsRouteWith(topicId: Long): LinkedList<Topic> = withContext(Dispatchers.Default) {

        if (topicId == 0L) LinkedList()
        else {
            val topics = state.value.topics
            val route = LinkedList<Topic>()
            var topic = topics.first { t -> t.id == topicId }
            // Unlike getTopicsRouteTo, the topic itself ends the route: for id 3, [A, B, C].
            route.push(topic)

            while (topic.parentId != 0L) {
                topic = topics.first { t -> t.id == topic.parentId }
                route.push(topic)
            }
            route
        }
    }

    override suspend fun findTopics(parentId: Long): List<Topic> = withContext(Dispatchers.Default) {
        state.value.topics
                .filter { topic -> topic.parentId == parentId }
                .sortedBy { topic -> -topic.id }
    }

    override suspend fun checkTopicIsGroup(id: Long) = withContext(Dispatchers.Default) {
        // A topic counts as a group when at least one cached topic names it as parent.
        state.value.topics.any { topic -> topic.parentId == id }
    }

    data class State(val topics: List<Topic> = emptyList())
}

/*
 * Turns each topics effect into repository reads and view callbacks, then reports one message back
 * through the consumer. Navigation effects (Init, MoveTo, Back) resolve a parent topic and a route
 * of topics, tell the view to move, and answer with Update. Close and Search only notify the view
 * and answer with Empty.
 */
package ui.topics

import kotlinx.coroutines.CoroutineScope
import repository.TopicsRepository
import tea.EffectHandler

class TopicsEffectHandler(
    private val topicsRepository: TopicsRepository,
    private val topicsView: TopicsView,
) : EffectHandler<TopicsEffect, TopicsMessage> {
    override suspend fun execute(
        effect: TopicsEffect,
        scope: CoroutineScope,
        consumer: (scope: CoroutineScope, msg: TopicsMessage) -> Unit
    ) {
        val message = when (effect) {
            is TopicsEffect.Init -> init(effect.selectedTopicId)
            is TopicsEffect.MoveTo -> move(effect.parentTopicId, effect.selectedTopicId)
            is TopicsEffect.Back -> back(effect.topicId, effect.selectedTopicId)
            is TopicsEffect.Close -> close(effect.isCanceled, effect.topicId)
            is TopicsEffect.Search -> search(effect.enabled, effect.parentTopicId, effect.selectedTopicId)
        }
        // The consumer gets exactly one message for every effect, even when the effect only
        // notifies the view.
        consumer(scope, message)
    }

    private suspend fun init(selectedTopicId: Long): TopicsMessage {
        // A missing topic or a null parentId falls back to parent 0L.
        val parentId = topicsRepository.getTopic(selectedTopicId)?.parentId ?: 0L
        val routeTopics = topicsRepository.getTopicsRouteTo(selectedTopicId)
        topicsView.onMoveTo(parentId, selectedTopicId)
        return TopicsMessage.Update(parentId, routeTopics)
    }

    private suspend fun move(parentTopicId: Long, selectedTopicId: Long): TopicsMessage {
        // No parent lookup happens here: the given parent is used directly, and its route comes
        // from getTopicsRouteWith.
        val routeTopics = topicsRepository.getTopicsRouteWith(parentTopicId)
        topicsView.onMoveTo(parentTopicId, selectedTopicId)
        return TopicsMessage.Update(parentTopicId, routeTopics)
    }

    private suspend fun back(topicId: Long, selectedTopicId: Long): TopicsMessage {
        // This is the same lookup as init, but keyed on topicId, while selectedTopicId passes to
        // the view unchanged.
        val parentId = topicsRepository.getTopic(topicId)?.parentId ?: 0L
        val routeTopics = topicsRepository.getTopicsRouteTo(topicId)
        topicsView.onMoveTo(parentId, selectedTopicId)
        return TopicsMessage.Update(parentId, routeTopics)
    }

    private fun close(isCanceled: Boolean, topicId: Long):  TopicsMessage {
        // A cancel closes the view; otherwise the view is told to assign topicId.
        if (isCanceled) topicsView.onClose() else topicsView.onAssign(topicId)
        return TopicsMessage.Empty
    }

    private fun search(enabled: Boolean, parentTopicId: Long, selectedTopicId: Long): TopicsMessage {
        topicsView.onSearchStateChanged(enabled, parentTopicId, selectedTopicId)
        return TopicsMessage.Empty
    }
}

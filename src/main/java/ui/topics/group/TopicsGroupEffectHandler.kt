/*
 * Runs topic-group effects by loading child topics on the Default dispatcher or by forwarding
 * clicks to the main topics feature, then hands one resulting message to the consumer. Loading
 * pairs each topic with a group check. Clicks return an empty message because their outcome is
 * handled by the main feature.
 */
package ui.topics.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import repository.TopicsRepository

import tea.EffectHandler
import tea.Feature

import ui.topics.TopicsEffect
import ui.topics.TopicsMessage
import ui.topics.TopicsState

class TopicsGroupEffectHandler(
    private val topicsRepository: TopicsRepository,
    private val mainCore: Feature<TopicsMessage, TopicsState, TopicsEffect>
) : EffectHandler<TopicsGroupEffect, TopicsGroupMessage> {
    override suspend fun execute(
        effect: TopicsGroupEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, TopicsGroupMessage) -> Unit
    ) {
        // The when is exhaustive over the sealed interface, so any new effect type needs a branch
        // here before this compiles.
        val message = when (effect) {
            is TopicsGroupEffect.Click -> click(scope, effect.topicId, effect.hasChildren)
            is TopicsGroupEffect.GetTopics -> getTopics(effect.parentTopicId)
        }
        consumer(scope, message)
    }

    private suspend fun getTopics(parentTopicId: Long): TopicsGroupMessage =
        withContext(Dispatchers.Default) {
            // This makes one checkTopicIsGroup call per topic found, so ten children cost ten
            // extra repository calls; no children yields Update with an empty list.
            val topics = topicsRepository.findTopics(parentTopicId)
                .map { topic -> topic to topicsRepository.checkTopicIsGroup(topic.id) }

            TopicsGroupMessage.Update(topics)
        }

    private fun click(scope: CoroutineScope, topicId: Long, hasChildren: Boolean): TopicsGroupMessage {
        if (hasChildren) {
            // Groups and plain topics go to different main-feature messages; the effect's scope
            // is passed along.
            mainCore.accept(scope, TopicsMessage.ClickOnGroup(topicId))
        } else {
            mainCore.accept(scope, TopicsMessage.ClickOnTopic(topicId))
        }

        return TopicsGroupMessage.Empty
    }
}

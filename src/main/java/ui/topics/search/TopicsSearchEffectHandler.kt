/*
 * Maps search effects to search messages sent through the consumer. A Search effect filters the
 * repository's topics by title, drops group topics, attaches each topic's route and sorts by title
 * into one Update. A Click effect forwards the topic id to the main topics feature and yields
 * Empty.
 */
package ui.topics.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.TopicsRepository
import tea.EffectHandler
import tea.Feature
import ui.topics.TopicsEffect
import ui.topics.TopicsMessage
import ui.topics.TopicsState

class TopicsSearchEffectHandler(
    private val topicsRepository: TopicsRepository,
    private val mainCore: Feature<TopicsMessage, TopicsState, TopicsEffect>
) : EffectHandler<TopicsSearchEffect, TopicsSearchMessage> {
    override suspend fun execute(
        effect: TopicsSearchEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, TopicsSearchMessage) -> Unit
    ) {
        // Both branches send exactly one message through the consumer.
        when (effect) {
            is TopicsSearchEffect.Search -> {
                consumer(scope, effect.search())
            }
            is TopicsSearchEffect.Click -> {
                consumer(scope, effect.click(scope))
            }
        }
    }

    private suspend fun TopicsSearchEffect.Search.search(): TopicsSearchMessage {
        // The work runs on Dispatchers.Default, and the caller suspends until the whole list is
        // built.
        return withContext(Dispatchers.Default) {
            // Title matching is a case-sensitive contains, so an empty query matches every
            // non-group topic; route titles A and B become "A > B".
            TopicsSearchMessage.Update(
                topicsRepository.getTopics().filter { it.title.contains(query) && !topicsRepository.checkTopicIsGroup(it.id) }
                    .map { topic ->
                        TopicInfo(
                            topicId = topic.id,
                            route = topicsRepository.getTopicsRouteTo(topic.id)
                                .joinToString(" > ") { it.title }
                                .toString(),
                            title = topic.title
                        )
                    }.sortedBy { it.title }
            )
        }
    }

    private fun TopicsSearchEffect.Click.click(scope: CoroutineScope): TopicsSearchMessage {
        // The effect's scope is passed along. This feature only gets Empty back.
        mainCore.accept(scope, TopicsMessage.ClickOnTopic(topicId))
        return TopicsSearchMessage.Empty
    }
}

/*
 * Static helpers that run topic repository work in GlobalScope coroutines. loadTopics starts a
 * load and returns at once. setTopics fetches the tree for a topic id, flattens its chain of child
 * links into a list on the main dispatcher, and passes that list to the view.
 */
package com.fensanix.mobile.support.helpers

import com.fensanix.agentapp.app.JivoApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repository.model.Topic
import repository.model.TopicNode

import view.TopicsRouteView

import java.util.LinkedList

import kotlin.jvm.JvmStatic

class TopicsHelper {
    companion object {
        @JvmStatic
        fun loadTopics() {
            GlobalScope.launch {
                JivoApplication.get().mTopicsRepository.load()
            }
        }

        @JvmStatic
        fun setTopics(view: TopicsRouteView, topicId: Long) {
            GlobalScope.launch {
                // When there is no tree for the id, the coroutine ends without calling the view.
                val topicTree = JivoApplication.get().mTopicsRepository.getTopicTree(topicId) ?: return@launch
                // The view is updated on the main thread, since GlobalScope.launch runs on the
                // default dispatcher.
                withContext(Dispatchers.Main) {
                    val list = LinkedList<Topic>()
                    var node: TopicNode? = topicTree
                    // Only child links are followed, so the list runs from the given node down to
                    // the last descendant, in order.
                    while (node != null) {
                        list.add(node.topic)
                        node = node.child
                    }
                    view.setTopicsRoute(list)
                }
            }
        }
    }
}

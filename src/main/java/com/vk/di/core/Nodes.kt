/*
 * Registry of graph nodes by key in insertion order. Companion helpers link a consumer and a
 * dependency in both directions. Callers must serialise access themselves.
 */
package com.vk.di.core

/**
 * Not thread safe
 * */
internal class Nodes {

    companion object {
        /**
         * Both sides change together so each link shows on both nodes;
         * detachConsumerFromDependency undoes both.
         */
        fun attachConsumerToDependency(consumer: Node, dependency: ComponentNode) {
            dependency.consumers.add(consumer)
            consumer.dependencies.add(dependency)
        }

        fun detachConsumerFromDependency(consumer: Node, dependency: ComponentNode) {
            dependency.consumers.remove(consumer)
            consumer.dependencies.remove(dependency)
        }
    }

    private val keyToNodeMap = linkedMapOf<NodeKey, Node>()

    val entries: Collection<Node>
        get() = keyToNodeMap.values

    /**
     * getOrPut calls defaultValue only when the key is absent, then stores and returns its result.
     */
    fun getOrAddNode(key: NodeKey, defaultValue: () -> Node): Node {
        return keyToNodeMap.getOrPut(key, defaultValue)
    }

    fun getNode(key: NodeKey): Node? {
        return keyToNodeMap[key]
    }

    fun addNode(key: NodeKey, node: Node) {
        keyToNodeMap[key] = node
    }

    fun removeNode(key: NodeKey) {
        keyToNodeMap.remove(key)
    }
}

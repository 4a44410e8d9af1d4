/*
 * Base of graph nodes; each keeps the component nodes it depends on, in insertion order, without
 * duplicates.
 */
package com.vk.di.core

sealed class Node {
    val dependencies: MutableSet<ComponentNode> = linkedSetOf()
}

/*
 * Data-class TopicNode, giving value equality and copy over topic and child.
 */
package repository.model

data class TopicNodeImpl(
    override val topic: Topic,
    override val child: TopicNode?
) : TopicNode

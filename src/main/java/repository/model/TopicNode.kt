/*
 * Node with one topic and a nullable single child, so nodes form a chain that ends where child is
 * null.
 */
package repository.model

interface TopicNode {
    val topic: Topic
    val child: TopicNode?
}

/*
 * Holds a topic with its id, parent id and title, all required.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicDTO(
    @Json(name = "topic_id") val topicId: Long,
    @Json(name = "parent_id") val parentId: Long,
    @Json(name = "title") val title: String
)

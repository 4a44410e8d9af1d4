/*
 * Holds a topics response: a nullable ok flag and a nullable list of TopicDTO.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicsResponse(
  @Json(name = "ok") val ok: Boolean?,
  @Json(name = "topic_list") val topicsList: List<TopicDTO>?
)

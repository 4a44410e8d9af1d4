package network

import network.model.TopicsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit calls that list a site's topics and attach a topic to a chat or detach it. All three
 * return TopicsResponse. Attaching posts the topic id as a form field, while detaching sends only
 * the path ids.
 */
interface TopicsRestApi {
  @GET("sites/{site_id}/topic")
  suspend fun getTopics(@Path("site_id") siteId: Long): TopicsResponse

  @FormUrlEncoded
  @POST("sites/{site_id}/chats/{chat_id}/assign-topic")
  suspend fun attachTopic(
    @Path("site_id") siteId: Long,
    @Path("chat_id") chatId: Long,
    @Field("topic_id") topicId: Long
  ): TopicsResponse

  @POST("sites/{site_id}/chats/{chat_id}/detach-topic")
  suspend fun detachTopic(
    @Path("site_id") siteId: Long,
    @Path("chat_id") chatId: Long
  ): TopicsResponse
}

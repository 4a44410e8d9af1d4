/*
 * Retrofit endpoint that posts a chat message, with its type and language as form fields, to the
 * AI assistant path for one site chat.
 */
package network

import network.model.RephraseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AiRestApi {
  @FormUrlEncoded
  @POST("sites/{site_id}/chats/{chat_id}/ai-assistant")
  suspend fun rephrase(
    @Path("site_id") siteId: Long,
    @Path("chat_id") chatId: Long,
    @Field("message") message: String,
    @Field("type") type: String,
    @Field("language") language: String
  ): RephraseResponse
}

package network

import network.model.AiModuleSettingsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Reads and updates a site's AI module settings. The enable flag is sent as an Int form field,
 * while the response returns it as a Boolean.
 */
interface AiSettingsRestApi {
  @FormUrlEncoded
  @PUT("sites/{site_id}/ai-module-settings")
  suspend fun setAiAssistantEnabled(
    @Path("site_id") siteId: Long,
    @Field("enable_ai_assistant") enabled: Int
  ): AiModuleSettingsResponse

  @GET("sites/{site_id}/ai-module-settings")
  suspend fun getAiModuleSettings(@Path("site_id") siteId: Long): AiModuleSettingsResponse
}

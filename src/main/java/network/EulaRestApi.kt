package network

import network.model.EulaModulesResponse
import network.model.SignEulaResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit calls for a site's module EULAs. One fetches the module list, and the other signs one
 * module's EULA by posting the module, agent id and page URL as form fields.
 */
interface EulaRestApi {
  @GET("sites/{site_id}/module-eula")
  suspend fun getModules(@Path("site_id") siteId: Long): EulaModulesResponse

  @FormUrlEncoded
  @POST("sites/{site_id}/module-eula")
  suspend fun signEula(
    @Path("site_id") siteId: Long,
    @Field("module") module: String,
    @Field("agent_id") agentId: Long,
    @Field("page_url") pageUrl: String
  ): SignEulaResponse
}

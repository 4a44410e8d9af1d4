/*
 * Reads and writes agent settings: the time zone list, a settings read, updates of one time zone
 * or of arbitrary fields, the site's full info, password change and check, and avatar removal.
 * setTimezone and setSettings post to the same settings path. A time zone change is therefore just
 * a settings write with the single field timezone_id.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.agent.AgentResponse
import com.fensanix.mobile.model.pojo.agent.TimezoneResponse
import com.fensanix.mobile.model.pojo.info.FullInfoResponse
import com.fensanix.mobile.model.pojo.user.ChangePasswordResponse
import com.fensanix.mobile.model.pojo.user.CheckPasswordResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SettingsApi {

    @GET("timezones/")
    fun getTimezones(): LiveData<ApiResponse<TimezoneResponse>>

    /**
     * Same path and response type as AgentsApi.getAgent.
     */
    @GET("sites/{site_id}/agents/{agent_id}/settings")
    fun getSettings(
            @Path("site_id") siteId: Long,
            @Path("agent_id") agentId: Long
    ): LiveData<ApiResponse<AgentResponse>>

    @FormUrlEncoded
    @POST("sites/{site_id}/agents/{agent_id}/settings")
    fun setTimezone(
            @Path("site_id") siteId: Long,
            @Path("agent_id") agentId: Long,
            @Field("timezone_id") timezoneId: Int
    ): LiveData<ApiResponse<Response>>

    /**
     * Each entry of fields becomes one form field, so the caller chooses which settings change.
     * For example, mapOf("timezone_id" to "5") sends the same form as setTimezone(siteId, agentId,
     * 5).
     */
    @FormUrlEncoded
    @POST("sites/{site_id}/agents/{agent_id}/settings")
    fun setSettings(
            @Path("site_id") siteId: Long,
            @Path("agent_id") agentId: Long,
            @FieldMap fields: Map<String, String?>
    ): LiveData<ApiResponse<Response>>

    @GET("/api/1.0/sites/{site_id}/fullInfo")
    fun getFullInfo(
            @Path("site_id") siteId: Long
    ): LiveData<ApiResponse<FullInfoResponse>>

    /**
     * The access token travels as a form field in the body, next to the old and new passwords.
     */
    @FormUrlEncoded
    @POST("/api/1.0/auth/agent/password/change")
    fun changePassword(
            @Field("access_token") accessToken: String,
            @Field("password") password: String,
            @Field("new_password") newPassword: String
    ): LiveData<ApiResponse<ChangePasswordResponse>>

    /**
     * The request carries only the two ids in the path and sends no fields.
     */
    @POST("/api/1.0/sites/{site_id}/agents/{agent_id}/avatar")
    fun removeAvatar(
            @Path("site_id") siteId: Long,
            @Path("agent_id") agentId: Long
    ): LiveData<ApiResponse<Response>>

    /**
     * Only the candidate password is sent, under the fixed Authorization:ignore header.
     */
    @FormUrlEncoded
    @Headers("Authorization:ignore")
    @POST("/api/1.0/account/password/check")
    fun checkPassword(
            @Field("password") password: String
    ): LiveData<ApiResponse<CheckPasswordResponse>>

}

/*
 * Declares Retrofit suspend endpoints for deleting a site owner's account and for sending and
 * checking an agent's email verification code, each decoded as OkResponse.
 */
package com.fensanix.mobile.ui.profile.api

import com.fensanix.mobile.ui.profile.api.model.OkResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {
    /**
     * The reason and verification code go as query parameters, since this DELETE has no body.
     */
    @DELETE("sites/{site_id}/owner")
    suspend fun deleteAccount(
        @Path("site_id") siteId: Long,
        @Query("reason") reason: String,
        @Query("tan") code: String,
    ): OkResponse

    /**
     * FormUrlEncoded is required because the type is sent as a form field.
     */
    @FormUrlEncoded
    @POST("sites/{site_id}/owner/send-code")
    suspend fun sendOwnerVerification(
        @Path("site_id") siteId: Long,
        @Field("type") type: String = "delete_account",
    ): OkResponse

    /**
     * Carries no fields, so it is not form encoded.
     */
    @POST("sites/{site_id}/agents/{agent_id}/email-verification/send")
    suspend fun sendEmailVerification(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
    ): OkResponse

    @FormUrlEncoded
    @POST("sites/{site_id}/agents/{agent_id}/email-verification/check")
    suspend fun checkEmailVerification(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
        @Field("tan") code: String,
    ): OkResponse
}

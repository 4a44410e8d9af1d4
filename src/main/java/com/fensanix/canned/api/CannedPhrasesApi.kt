/*
 * Retrofit interface with four suspend calls on the canned phrases of one agent at one site, each
 * addressed by the site_id and agent_id path values. Every call returns the same
 * ApiCannedPhrasesResponse envelope. The put call sends a raw RequestBody, so the caller encodes
 * the payload. The delete call picks a phrase by its message_hash_id.
 */
package com.fensanix.canned.api

import com.fensanix.canned.api.responses.ApiCannedPhrasesResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CannedPhrasesApi {
    @PUT("sites/{site_id}/agents/{agent_id}/canned-phrases")
    suspend fun putCannedPhrases(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
        @Body body: RequestBody,
    ): ApiCannedPhrasesResponse

    @GET("sites/{site_id}/agents/{agent_id}/canned-phrases")
    suspend fun getCannedPhrases(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
    ): ApiCannedPhrasesResponse

    @GET("sites/{site_id}/agents/{agent_id}/canned-phrases/version")
    @Headers("Host:api.fensanix.com")
    suspend fun getCannedPhrasesVersion(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
    ): ApiCannedPhrasesResponse

    @DELETE("sites/{site_id}/agents/{agent_id}/canned-phrases")
    suspend fun removeCannedPhrase(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
        @Query("message_hash_id") messageHashId: String,
    ): ApiCannedPhrasesResponse
}

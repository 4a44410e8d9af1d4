/*
 * Retrofit suspend endpoints for reading a site's agent statuses and setting one agent's status;
 * both calls decode the same ApiStatusesResponse shape.
 */
package com.fensanix.status.api

import com.fensanix.status.api.response.ApiStatusesResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface AgentStatusApi {

    @GET("sites/{site_id}/agents/status")
    suspend fun getStatuses(
        @Path("site_id") siteId: Long
    ): ApiStatusesResponse

    /**
     * Each map entry is sent as one form field in the PUT body.
     */
    @FormUrlEncoded
    @PUT("sites/{site_id}/agents/{agent_id}/status")
    suspend fun setAgentStatus(
        @Path("site_id") siteId: Long,
        @Path("agent_id") agentId: Long,
        @FieldMap params: Map<String, String>
    ): ApiStatusesResponse
}

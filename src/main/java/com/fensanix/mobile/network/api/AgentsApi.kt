/*
 * Declares Retrofit endpoints for a site's agents: listing them, reading one agent's settings and
 * posting a time extension. Each one returns LiveData, so callers observe the ApiResponse instead
 * of blocking on the request.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.agent.AgentResponse
import com.fensanix.mobile.model.pojo.agent.AgentsResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AgentsApi {

    @GET("sites/{site_id}/agents/")
    fun getAgents(@Path("site_id") siteId: Long): LiveData<ApiResponse<AgentsResponse>>

    /**
     * Reads the same settings path as SettingsApi.getSettings and parses it into the same
     * AgentResponse type.
     */
    @GET("sites/{site_id}/agents/{agent_id}/settings")
    fun getAgent(
            @Path("site_id") siteId: Long,
            @Path("agent_id") agentId: Long
    ): LiveData<ApiResponse<AgentResponse>>

    @POST("sites/{site_id}/agents/time/ext")
    fun postExtTime(
            @Path("site_id") siteId: Long
    ): LiveData<ApiResponse<Response>>

}

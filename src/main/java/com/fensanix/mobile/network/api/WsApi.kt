/*
 * Sends agent actions on chats as POSTs under agent/{site_id}: messages, join, accept, reject,
 * resolve, transfer to an agent or group, conference and logout. It also closes a session through
 * a jsonp GET. Every call carries the x-app-instance-id header, and most take a JSON body built
 * from the matching body class. Actions with no useful reply declare Void?, so only success or
 * failure reaches the observer. message is the only call that parses a typed reply.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.message.WsConferenceBody
import com.fensanix.mobile.model.pojo.message.WsMessageBody
import com.fensanix.mobile.model.pojo.message.WsMessageResponse
import com.fensanix.mobile.model.pojo.transfer.TransferToAgentBody
import com.fensanix.mobile.model.pojo.transfer.TransferToGroupBody
import com.fensanix.mobile.model.pojo.ws.AcceptBody
import com.fensanix.mobile.model.pojo.ws.ChatResolvedBody
import com.fensanix.mobile.model.pojo.ws.JoinBody
import com.fensanix.mobile.model.pojo.ws.RejectBody
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WsApi {

    @POST("agent/{site_id}/message")
    fun message(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: WsMessageBody
    ): LiveData<ApiResponse<WsMessageResponse>>

    @POST("agent/{site_id}/chat_join")
    fun join(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: JoinBody
    ): LiveData<ApiResponse<Void?>>

    /**
     * The session is closed through query parameters only. A null sessionId is left out of the
     * query, and the caller supplies the timestamp value.
     */
    @GET("jsonp/{site_id}")
    fun closeSession(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Query("name") name: String,
            @Query("agent_id") agentId: Long,
            @Query("session_id") sessionId: String?,
            @Query("timestamp") timestamp: Long
    ): LiveData<ApiResponse<Void?>>

    @POST("agent/{site_id}/logout")
    fun logout(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long
    ): LiveData<ApiResponse<Void?>>

    @POST("agent/{site_id}/accept")
    fun accept(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: AcceptBody
    ): LiveData<ApiResponse<Void?>>

    @POST("agent/{site_id}/reject")
    fun reject(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: RejectBody
    ): LiveData<ApiResponse<Void?>>

    /**
     * Unlike the other calls here, this is a suspend call with no return type. The caller runs it
     * in a coroutine, and failures arrive as thrown exceptions rather than as an ApiResponse.
     */
    @POST("agent/{site_id}/chat_resolved")
    suspend fun chatResolved(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: ChatResolvedBody
    )

    /**
     * transferToAgent and transferToGroup differ only in their path and body class.
     */
    @POST("agent/{site_id}/transfer")
    fun transferToAgent(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: TransferToAgentBody
    ): LiveData<ApiResponse<Void?>>

    @POST("agent/{site_id}/transfer_group")
    fun transferToGroup(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: TransferToGroupBody
    ): LiveData<ApiResponse<Void?>>

    @POST("agent/{site_id}/conference")
    fun conference(
            @Header("x-app-instance-id") appInstance: String,
            @Path("site_id") siteId: Long,
            @Body body: WsConferenceBody
    ): LiveData<ApiResponse<Void?>>

}

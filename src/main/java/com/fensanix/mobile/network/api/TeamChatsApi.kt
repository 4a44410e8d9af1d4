/*
 * Covers group team chats: a paged list, one chat's details, and changes to membership and
 * notifications. Listing and reading use the teamchats path, while invite, leave, notification and
 * dismiss use teamchat, so both spellings must stay as written. The list call's default values let
 * a caller pass only the site and agent ids.
 */
package com.fensanix.mobile.network.api

import androidx.annotation.StringDef
import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.chat.GroupChatsListResponse
import com.fensanix.mobile.model.pojo.chat.InviteResponse
import com.fensanix.mobile.model.pojo.chat.TeamChatResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import kotlin.annotation.AnnotationRetention
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamChatsApi {

    /**
     * CATEGORY_GROUP is the default category of the list call.
     */
    companion object {
        const val CATEGORY_GROUP = "group"
        const val SORT_ASC = "asc"
        const val SORT_DESC = "desc"
    }


    /**
     * SOURCE retention means lint checks the sort value; nothing checks it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SORT_ASC, SORT_DESC)
    annotation class Sort


    /**
     * With only siteId and agentId given, Kotlin fills in category=group, limit=50 and sort=desc,
     * and the null lastMessageTime is left out of the query. For example, getChatsList(1, 2)
     * requests sites/1/teamchats/list?agent_id=2&category=group&limit=50&sort=desc.
     */
    @GET("sites/{site_id}/teamchats/list")
    fun getChatsList(
            @Path("site_id") siteId: Long,
            @Query("agent_id") agentId: Long,
            @Query("category") category: String = CATEGORY_GROUP,
            @Query("last_message_time") lastMessageTime: Long? = null,
            @Query("limit") limit: Long = 50,
            @Query("sort") @Sort sort: String = SORT_DESC
    ): LiveData<ApiResponse<GroupChatsListResponse>>

    @GET("sites/{site_id}/teamchats/{chat_id}")
    fun getChat(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long
    ): LiveData<ApiResponse<TeamChatResponse>>

    /**
     * Each id in attendees becomes one repeated form field; for example, [5, 9] gives
     * attendees[]=5&attendees[]=9.
     */
    @FormUrlEncoded
    @PUT("sites/{site_id}/teamchat/{chat_id}/add")
    fun invite(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long,
            @Field("attendees[]") attendees: List<Long>
    ): LiveData<ApiResponse<InviteResponse>>

    @DELETE("sites/{site_id}/teamchat/{chat_id}/leave")
    fun leave(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long
    ): LiveData<ApiResponse<Response>>

    /**
     * status is sent as a plain integer form field.
     */
    @FormUrlEncoded
    @PUT("sites/{site_id}/teamchat/{chat_id}/notification")
    fun putNotificationStatus(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long,
            @Field("status") status: Int
    ): LiveData<ApiResponse<Response>>

    /**
     * Names one agent by agent_id on the dismiss path, unlike leave, which names no agent.
     */
    @DELETE("sites/{site_id}/teamchat/{chat_id}/dismiss/{agent_id}")
    fun remove(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long,
            @Path("agent_id") agentId: Long
    ): LiveData<ApiResponse<Response>>

}

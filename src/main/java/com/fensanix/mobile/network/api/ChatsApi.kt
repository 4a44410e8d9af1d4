/*
 * Lists chats and team chats with filters and paging, fetches one chat and fetches the site's
 * groups. Both list calls share one parameter shape. Retrofit drops a null lastMessageTime from
 * the query string, so the request then carries only the other filters.
 */
package com.fensanix.mobile.network.api

import androidx.annotation.StringDef
import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.chat.ChatResponse
import com.fensanix.mobile.model.pojo.chat.ChatsListResponse
import com.fensanix.mobile.model.pojo.group.GroupsResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import kotlin.annotation.AnnotationRetention
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatsApi {

    companion object {
        const val SORT_ASC = "asc"
        const val SORT_DESC = "desc"
    }


    /**
     * With SOURCE retention, lint checks the value at compile time only; at runtime any string
     * still goes out as sort.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SORT_ASC, SORT_DESC)
    annotation class Sort


    @GET("sites/{site_id}/chats/list")
    fun getChatsList(
            @Path("site_id") siteId: Long,
            @Query("agent_id") agentId: Long,
            @Query("category") category: String,
            @Query("search") search: String,
            @Query("last_message_time") lastMessageTime: Long?,
            @Query("limit") limit: Long,
            @Query("sort") @Sort sort: String
    ): LiveData<ApiResponse<ChatsListResponse>>

    /**
     * Same query shape as getChatsList but on teamchats/list; TeamChatsApi.getChatsList reads this
     * same path as GroupChatsListResponse instead.
     */
    @GET("sites/{site_id}/teamchats/list")
    fun getTeamChatsList(
            @Path("site_id") siteId: Long,
            @Query("agent_id") agentId: Long,
            @Query("category") category: String,
            @Query("search") search: String,
            @Query("last_message_time") lastMessageTime: Long?,
            @Query("limit") limit: Long,
            @Query("sort") @Sort sort: String
    ): LiveData<ApiResponse<ChatsListResponse>>

    @GET("sites/{site_id}/chats/{chat_id}")
    fun getChat(
            @Path("site_id") siteId: Long,
            @Path("chat_id") chatId: Long
    ): LiveData<ApiResponse<ChatResponse>>

    @GET("sites/{site_id}/groups")
    fun getGroups(
            @Path("site_id") siteId: Long
    ): LiveData<ApiResponse<GroupsResponse>>
}

/*
 * Manages reminders, treated here as tasks: a paged, filtered list, a fired count, and create,
 * update, complete and delete calls on a client's reminder. Create and update take field maps
 * built by the caller. Completion is a PATCH that sends only a status field.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.task.CountFiredResponse
import com.fensanix.mobile.model.pojo.task.TaskResponse
import com.fensanix.mobile.model.pojo.task.TasksResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TasksApi {

    /**
     * Each list element becomes a repeated query parameter; for example, agentsIds = [3, 7] gives
     * agent_ids[]=3&agent_ids[]=7. offset and limit page the results, so the second page of 20
     * uses offset 20 and limit 20.
     */
    @GET("sites/{site_id}/reminders")
    fun getTasks(
            @Path("site_id") siteId: Long,
            @Query("agent_ids[]") agentsIds: List<Long>,
            @Query("types[]") types: List<String>,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): LiveData<ApiResponse<TasksResponse>>

    @GET("sites/{site_id}/reminders/count-fired")
    fun getCountFired(@Path("site_id") siteId: Long): LiveData<ApiResponse<CountFiredResponse>>

    @FormUrlEncoded
    @POST("sites/{site_id}/clients/{client_id}/reminder")
    fun createTask(
            @Path("site_id") siteId: Long,
            @Path("client_id") clientId: Long,
            @FieldMap params: Map<String, String>
    ): LiveData<ApiResponse<TaskResponse>>

    /**
     * Uses PUT on the same path that completeTask patches and deleteTask deletes, and sends every
     * map entry as a form field.
     */
    @FormUrlEncoded
    @PUT("sites/{site_id}/clients/{client_id}/reminder/{task_id}")
    fun updateTask(
            @Path("site_id") siteId: Long,
            @Path("client_id") clientId: Long,
            @Path("task_id") taskId: Long,
            @FieldMap params: Map<String, String>
    ): LiveData<ApiResponse<Response>>

    /**
     * Callers can omit status, and Kotlin's default value then sends status=completed.
     */
    @FormUrlEncoded
    @PATCH("sites/{site_id}/clients/{client_id}/reminder/{task_id}")
    fun completeTask(
            @Path("site_id") siteId: Long,
            @Path("client_id") clientId: Long,
            @Path("task_id") taskId: Long,
            @Field("status") status: String = "completed"
    ): LiveData<ApiResponse<Response>>

    @DELETE("sites/{site_id}/clients/{client_id}/reminder/{task_id}")
    fun deleteTask(
            @Path("site_id") siteId: Long,
            @Path("client_id") clientId: Long,
            @Path("task_id") taskId: Long
    ): LiveData<ApiResponse<Response>>
}

/*
 * Posts client actions, assigning an agent and blacklisting, as form fields built by the caller,
 * with the x-app-instance-id header on each request.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ClientApi {
    /**
     * The field names come entirely from params, so each map entry becomes one form field in the
     * body.
     */
    @FormUrlEncoded
    @POST("sites/{site_id}/clients/{client_id}/assign")
    fun assignAgent(
        @Header("x-app-instance-id") appInstance: String,
        @Path("site_id") siteId: Long,
        @Path("client_id") clientId: Long,
        @FieldMap params: Map<String, String?>
    ): LiveData<ApiResponse<Response>>

    /**
     * Declared as Void? because only the outcome of the call is used and no reply body is parsed.
     */
    @FormUrlEncoded
    @POST("sites/{site_id}/clients/{client_id}/blacklist")
    fun blacklist(
        @Header("x-app-instance-id") appInstance: String,
        @Path("site_id") siteId: Long,
        @Path("client_id") clientId: Long,
        @FieldMap params: Map<String, String?>
    ): LiveData<ApiResponse<Void?>>
}

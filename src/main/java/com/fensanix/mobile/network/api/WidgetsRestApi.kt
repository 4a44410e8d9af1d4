/*
 * Fetches the widgets of one site through a single GET, returned as LiveData wrapping an
 * ApiResponse for observers.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.WidgetsResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface WidgetsRestApi {

    @GET("sites/{site_id}/widgets")
    fun getWidgets(
            @Path("site_id") siteId: Long
    ): LiveData<ApiResponse<WidgetsResponse>>

}

/*
 * Handles media transfers: it reads audio preview data and checks story links by absolute URL, and
 * it asks the API for a file signature and avatar upload credentials. It also posts multipart
 * uploads to a caller-given URL. The @Url methods bypass the base URL. The methods marked
 * Authorization:ignore carry that fixed header value instead of a per-call one.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.auth.SignResponse
import com.fensanix.mobile.model.pojo.media.AccessResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MediaApi {

    @GET
    @Headers("Authorization:ignore")
    fun getAudioPreview(@Url url: String): LiveData<ApiResponse<IntArray>>

    /**
     * HEAD returns no body, so only the status and headers of the response matter.
     */
    @HEAD
    @Headers("Authorization:ignore")
    fun getInstagramStory(@Url url: String): LiveData<ApiResponse<Void>>

    @GET("/api/1.0/auth/media/app/sign/get")
    fun getSign(@Query("file") file: String): LiveData<ApiResponse<SignResponse>>

    /**
     * Each map entry becomes a named part, added before the file part in parameter order. A null
     * body sends the map entries alone.
     */
    @Multipart
    @Headers("Authorization:ignore")
    @POST
    fun uploadFile(
            @Url url: String,
            @PartMap map: HashMap<String, RequestBody>,
            @Part body: MultipartBody.Part?
    ): LiveData<ApiResponse<Void>>

    /**
     * The two flags are fixed in the path template as literal query parameters, while siteId and
     * agentId fill the path.
     */
    @GET("/api/1.0/sites/{siteId}/agents/{agentId}/avatar/credentials?allowContentType=1&allowContentDisposition=0")
    fun getAccessForAvatar(
            @Path("siteId") siteId: Long, @Path("agentId") agentId: Long
    ): LiveData<ApiResponse<AccessResponse>>

}

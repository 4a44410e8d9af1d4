/*
 * Describes the sign-in calls: password login with a follow-up MFA step through checkCode or
 * checkRecoveryCode, social logins via VK, Google and Sber, token refresh, and exchange of a token
 * for a widget user token. Most calls post form fields and return LiveData. Paths without a
 * leading slash are resolved under the base URL's path. Paths starting with a slash are resolved
 * from the host root and ignore any path in the base URL.
 */
package com.fensanix.mobile.network.api

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.model.pojo.auth.SberInitResponse
import com.fensanix.mobile.model.pojo.user.UserTokenResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    @FormUrlEncoded
    @POST("auth/agent/access")
    fun authByPassword(
            @Field("login") login: String,
            @Field("password") password: String
    ): LiveData<ApiResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("/api/1.0/auth/cloud/access/vk")
    fun authByVk(
            @Field("uuid") uuid: String,
            @Field("silent_token") silentToken: String,
            @Field("app") app: String
    ): LiveData<ApiResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("/api/1.0/auth/cloud/access/google")
    fun authByGoogle(
            @Field("login") login: String,
            @Field("token") googleToken: String
    ): LiveData<ApiResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("/api/1.0/auth/cloud/access/sber")
    fun authBySber(
            @Field("session_id") sessionId: String,
            @Field("auth_code") authCode: String,
            @Field("nonce") nonce: String,
            @Field("state") state: String,
            @Field("app") app: String
    ): LiveData<ApiResponse<AuthResponse>>

    @POST("/api/1.0/auth/cloud/access/sber/init")
    fun authBySberInit(): LiveData<ApiResponse<SberInitResponse>>

    /**
     * checkCode and checkRecoveryCode post the same login and session_id pair and differ only in
     * sending code or recovery_code.
     */
    @FormUrlEncoded
    @POST("auth/agent/access/mfa")
    fun checkCode(
            @Field("login") login: String,
            @Field("session_id") sessionId: String,
            @Field("code") code: String
    ): LiveData<ApiResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("auth/agent/access/mfa/recovery")
    fun checkRecoveryCode(
            @Field("login") login: String,
            @Field("session_id") sessionId: String,
            @Field("recovery_code") code: String
    ): LiveData<ApiResponse<AuthResponse>>

    /**
     * Returns a plain Call rather than LiveData, so the caller runs it directly with execute or
     * enqueue. fg is a Byte sent as its decimal text; for example, 1 gives ?fg=1.
     */
    @FormUrlEncoded
    @POST("auth/access/refresh")
    fun refreshToken(
            @Field("token") token: String,
            @Query("fg") onForeground: Byte
    ): Call<AuthResponse>

    @FormUrlEncoded
    @POST("auth/widget/user/access")
    fun getUserToken(
            @Field("token") token: String
    ): LiveData<ApiResponse<UserTokenResponse>>

}

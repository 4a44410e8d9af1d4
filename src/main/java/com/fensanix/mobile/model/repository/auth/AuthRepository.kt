/*
 * Declares the authentication contract: a current AuthState with a LiveData view of it, token
 * control, and sign-in or registration calls for login and password, Google, Vk and Sber, plus
 * code checking. The network calls return LiveData wrapping a Resource of the response.
 */
package com.fensanix.mobile.model.repository.auth

import androidx.lifecycle.LiveData

import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.model.pojo.auth.SberInitResponse
import com.fensanix.mobile.network.resource.Resource

interface AuthRepository {

    val state: AuthState

    val observableState: LiveData<AuthState>

    val vkAccessToken: VkAccessToken

    fun clearVkAccessToken()

    fun logout()

    /**
     * Returns the token as a String directly, not through LiveData as the sign-in calls do.
     */
    fun refreshToken(): String

    fun invalidateToken()

    fun changeToken(token: String)

    fun auth(
        login: String,
        password: String
    ): LiveData<Resource<AuthResponse>>

    fun authByGoogle(
        login: String,
        token: String
    ): LiveData<Resource<AuthResponse>>

    fun authByVk(uuid: String, token: String): LiveData<Resource<AuthResponse>>

    fun registerByVk(uuid: String, silentToken: String): LiveData<Resource<AuthResponse>>

    fun authBySber(
        login:String,
        sessionId:String,
        authCode:String,
        nonce:String,
        state:String
    ): LiveData<Resource<AuthResponse>>

    /**
     * Takes no login, unlike authBySber, but the same four other values.
     */
    fun registerBySber(
        sessionId:String,
        authCode:String,
        nonce:String,
        state:String
    ):LiveData<Resource<AuthResponse>>

    fun sberInit():LiveData<Resource<SberInitResponse>>

    fun checkCode(
        login: String,
        sessionId: String,
        code: String,
        recovery: Boolean
    ): LiveData<Resource<AuthResponse>>

    val isLoggedIn: Boolean

    val siteId: Long

    val agentId: Long

}

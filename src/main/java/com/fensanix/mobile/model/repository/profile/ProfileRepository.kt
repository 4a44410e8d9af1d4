/*
 * Contract for the agent's profile state: an observable profile, feature and misc maps, balance
 * and telephony activity, and role flags. It also has setters that push server data in, and
 * queries for permissions and switches driven by misc values.
 */
package com.fensanix.mobile.model.repository.profile

import androidx.lifecycle.LiveData

import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.network.resource.Resource

interface ProfileRepository {
    val profile: LiveData<ApiAgent?>
    val features: LiveData<Map<String, Int>>
    val misc: LiveData<Map<String, String>>
    val balance: LiveData<Balance>
    val telephonyActive: LiveData<Boolean>

    val isOwner: LiveData<Boolean>
    val isAdmin: LiveData<Boolean>
    val isOperator: LiveData<Boolean>

    fun hasAccessToOthersChats(): Boolean

    fun isProAccount(): Boolean

    fun updateProfile(profile: ApiAgent)
    fun updateInfo(info: Map<String, String>)
    fun updateFeatures(features: Map<String, Int>)
    fun updateMisc(misc: Map<String, String>)

    fun receiveCalls(receiveCalls: Boolean)
    fun subscribeToTelephony()

    fun updateAvatar(path: String)
    fun removeAvatar()

    fun logout()
    /**
     * Unlike logout, this returns a LiveData that carries the outcome of a server call.
     */
    fun logoutByHttp(): LiveData<Resource<Boolean>>

    fun reminderWithoutOpenChatEnabled(): Boolean

    fun newBillingEnabled(): Boolean
    fun aiFeatureEnabled(): Boolean

    companion object{
        /**
         * Key in the features map; updateFeatures and isProAccount in the implementation read its
         * value.
         */
        const val FEATURE_AWAY = "away"
    }
}

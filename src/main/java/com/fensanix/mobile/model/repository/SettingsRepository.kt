/*
 * Declares settings access for the agent app. It includes timezones, feature flags exposed as
 * plain booleans or LiveData, licences, avatar removal, and password checks and changes. Network
 * operations return LiveData of Resource so callers can observe their progress. updateSettings and
 * loadFullInfo also accept an optional callback that receives a Boolean.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.model.pojo.info.FullInfoResponse
import com.fensanix.mobile.network.resource.Resource

interface SettingsRepository {

    fun getTimezone(id: Int): LiveData<Timezone>

    val userTimezoneId: LiveData<Int>

    val timezones: LiveData<List<Timezone>>

    val isAvitoAvailable: Boolean

    val isWidgetCallsAvailable: LiveData<Boolean>

    val licences: LiveData<LicencesState>

    fun loadSettings(): LiveData<Resource<ApiAgent>>

    fun removeAvatar(): LiveData<Resource<Boolean>>

    fun updateSettings(callback: ((Boolean) -> Unit)? = null)

    fun loadFullInfo(callback: ((Boolean) -> Unit)? = null): LiveData<Resource<FullInfoResponse>>

    fun checkPassword(password: String): LiveData<Resource<String>>

    fun changePassword(currentPassword: String, newPassword: String): LiveData<Resource<Boolean>>

    val enableInboxMessagesHidden: LiveData<Boolean>

    val isTelephonyPlusAvailable: Boolean

    fun loadTimezones(): LiveData<Resource<Boolean>>

    val disableChatClosingWithoutTopic: Boolean

    /**
     * Fields are passed as string key–value pairs, and the Boolean resource reports the outcome.
     */
    fun setSettings(fields: Map<String, String>): LiveData<Resource<Boolean>>

    fun setUserTimezoneId(timezoneId: Int)
}

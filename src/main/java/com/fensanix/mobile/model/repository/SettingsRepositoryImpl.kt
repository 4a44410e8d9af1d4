/*
 * Fetches and changes agent settings, timezones, passwords, the avatar and site-wide info through
 * SettingsApi, wrapping each call in NetworkResource so callers get LiveData of Resource. Response
 * handlers pass the data on to the agent, profile, scheduler, channel and license repositories, to
 * shared storage and to the feature cores. Module, inbox-visibility, timezone and chat-closing
 * state is kept here and exposed through getters. updateSettings starts loadSettings and
 * loadFullInfo side by side and attaches forever-observers that detach themselves on the first
 * result or error. getTimezone answers only from the cache that loadTimezones fills.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import async.Schedulers

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.canned.CannedPhrases
import com.fensanix.core.license.model.LicenseRepository
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.model.pojo.info.FullInfoResponse
import com.fensanix.mobile.model.pojo.info.ModuleInfo
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.channels.ChannelsRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.api.SettingsApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import com.fensanix.voice.domain.VoiceRecordingMessage

import domain.AiCoreMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SettingsRepositoryImpl @Inject constructor(
    private val settingsApi: SettingsApi,
    private val schedulers: Schedulers,
    private val schedulerRepository: SchedulerRepository,
    private val agentRepository: AgentRepository,
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    private val agentStatusCore: AgentStatusCore,
    private val licenseRepository: LicenseRepository,
    private val storage: SharedStorage,
    private val channelsRepository: ChannelsRepository,
) : SettingsRepository {
    /**
     * Module keys looked up in the map that loadFullInfo stores; a module counts as available only
     * if its key is present.
     */
    companion object {
        private const val MODULE_TELEPHONY = "telephony"
        private const val MODULE_VIDEO_CALLS = "video_calls"
        private const val MODULE_AVITO = "avito"
    }

    /**
     * Set from loaded settings, and set by setUserTimezoneId before the server has answered.
     */
    override val userTimezoneId = MutableLiveData<Int>()
    /**
     * Keyed by timezoneId and filled only by loadTimezones; getTimezone reads from it.
     */
    private val timezonesCache = MemoryCache<Int, Timezone>()
    private val timezonesList = MutableLiveData<List<Timezone>>(emptyList())

    /**
     * Empty until loadFullInfo posts the modules, so every module check gives false before then.
     */
    private val _modules = MutableLiveData<Map<String, ModuleInfo>>(emptyMap())
    /**
     * Starts as true, and nothing in this class writes to it.
     */
    private val widgetCallsAvailable: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Reports true until loadFullInfo posts the server's flag.
     */
    private var _enableInboxMessagesHidden = MutableLiveData(true)
    /**
     * A plain field rather than LiveData: loadFullInfo's handler writes it, and the getter reads
     * whatever value it holds at that moment.
     */
    private var _disableChatClosingWithoutTopic = false

    override val isWidgetCallsAvailable: LiveData<Boolean> get() {
        return widgetCallsAvailable
    }

    /**
     * Each access builds a new mapped LiveData; the video-calls flag is passed first and the
     * telephony flag second.
     */
    override val licences: LiveData<LicencesState> get() {
        return _modules.map { modules ->
            LicencesState(
                modules.containsKey(MODULE_VIDEO_CALLS),
                modules.containsKey(MODULE_TELEPHONY),
            )
        }
    }

    /**
     * A synchronous read of the current map, giving false while no modules have been loaded.
     */
    override val isTelephonyPlusAvailable: Boolean get() {
        return _modules.value?.containsKey(MODULE_TELEPHONY) ?: false
    }

    override val isAvitoAvailable: Boolean get() {
        return _modules.value?.containsKey(MODULE_AVITO) ?: false
    }

    override val disableChatClosingWithoutTopic: Boolean get() {
        return _disableChatClosingWithoutTopic
    }

    override val enableInboxMessagesHidden: LiveData<Boolean> get() {
        return _enableInboxMessagesHidden
    }

    /**
     * Sends the given fields as they are for the current site and agent; the result is the
     * response's isOk flag.
     */
    override fun setSettings(fields: Map<String, String>): LiveData<Resource<Boolean>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.setSettings(authRepository.siteId, authRepository.agentId, fields) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()
    }

    override fun loadSettings(): LiveData<Resource<ApiAgent>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.getSettings(authRepository.siteId, authRepository.agentId) }
            .handleResponse {
                // Spreads the loaded agent across the timezone, scheduler and channel state, then
                // returns it as the resource result.
                it.agent.also { agent ->
                    userTimezoneId.value = agent.timezoneId ?: 0
                    schedulerRepository.getWorkTimeEnabled().value = agent.workTimeEnabled
                    schedulerRepository.setWorkTime(agent.workTime)
                    channelsRepository.updateChannels(agent)
                }
            }
            .build()
            .asLiveData()
    }

    /**
     * callback is handed to loadFullInfo, which calls it with priceList isRu(), or false when the
     * response has no price list.
     */
    override fun updateSettings(callback: ((Boolean) -> Unit)?) {
        val settingsRequest = loadSettings()
        // Stays attached through non-final emissions and removes itself once a result or error
        // arrives, so updateSettings needs no lifecycle owner.
        settingsRequest.observeForever(object : Observer<Resource<ApiAgent>> {
            override fun onChanged(value: Resource<ApiAgent>) {
                // Captured because, inside with(agentRepository) below, this would mean the
                // repository rather than the observer.
                val observer = this
                ResourceHandler.of(value)
                    .result { agent ->
                        settingsRequest.removeObserver(observer)
                        with(agentRepository) {
                            updateAgentFromSettings(agent)
                            // Only when the loaded agent is the signed-in one are the profile and
                            // the stored state id updated; other agents only reach
                            // agentRepository.
                            if (agent.agentId == authRepository.agentId) {
                                profileRepository.updateProfile(agent)
                                storage.saveAgentStateId(authRepository.siteId, agent)
                            }
                        }
                    }
                    .error { settingsRequest.removeObserver(observer) }
                    .handle()
            }
        })
        // loads modules, features and the current license
        val fullInfoRequest = loadFullInfo(callback)
        // The response itself is ignored here, because loadFullInfo's handler already applied it;
        // this observer only keeps the request observed until it ends.
        fullInfoRequest.observeForever(object : Observer<Resource<FullInfoResponse>> {
            override fun onChanged(value: Resource<FullInfoResponse>) {
                val observer = this
                ResourceHandler.of(value)
                    .result { fullInfoRequest.removeObserver(observer) }
                    .error { fullInfoRequest.removeObserver(observer) }
                    .handle()
            }
        })
    }

    /**
     * The local value changes at once and is not reverted if the request fails.
     */
    override fun setUserTimezoneId(timezoneId: Int) {
        userTimezoneId.value = timezoneId

        val request = NetworkResource.Builder(schedulers)
            .createCall { settingsApi.setTimezone(authRepository.siteId, authRepository.agentId, timezoneId) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()
        // Same self-removing pattern as in updateSettings, since the caller gets no handle to this
        // request.
        request.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                val observer = this
                ResourceHandler.of(value)
                    .result { request.removeObserver(observer) }
                    .error { request.removeObserver(observer) }
                    .handle()
            }
        })
    }

    override fun getTimezone(id: Int): LiveData<Timezone> {
        return timezonesCache.get(id)
    }

    override val timezones: LiveData<List<Timezone>> get() {
        return timezonesList
    }

    /**
     * A later entry with the same timezoneId overwrites the earlier one in the cache, the exposed
     * list is replaced whole, and the result is isOk.
     */
    override fun loadTimezones(): LiveData<Resource<Boolean>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.getTimezones() }
            .handleResponse {
                val list = it.timezones
                list.forEach { timezone ->
                    timezonesCache.put(timezone.timezoneId, timezone)
                }
                timezonesList.value = list
                it.isOk
            }
            .build()
            .asLiveData()
    }

    override fun changePassword(currentPassword: String, newPassword: String): LiveData<Resource<Boolean>> {
        // The state is read once, so the call uses the token held when changePassword was invoked.
        val state = authRepository.state
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.changePassword(state.token, currentPassword, newPassword) }
            .handleResponse {
                // When isOk is true, also runs changeToken and keeps true; when it is false,
                // takeIf gives null and the result is false, leaving the token unchanged.
                it.isOk.takeIf { ok -> ok }?.also { _ ->
                    authRepository.changeToken(it.accessToken)
                } ?: false
            }
            .build()
            .asLiveData()
    }

    /**
     * A passing check gives an empty string, while handleFalseResponse turns the violation list
     * into a map with each violation as a key mapped to an empty string.
     */
    override fun checkPassword(password: String): LiveData<Resource<String>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.checkPassword(password) }
            .handleResponse { "" }
            .handleFalseResponse {
                it.violationList.associateWith { "" }
            }
            .build()
            .asLiveData()
    }

    override fun removeAvatar(): LiveData<Resource<Boolean>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.removeAvatar(authRepository.siteId, authRepository.agentId) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()
    }

    /**
     * The callback runs inside the response handler, before the license is processed, and it does
     * not run if the request fails.
     */
    override fun loadFullInfo(callback: ((Boolean) -> Unit)?): LiveData<Resource<FullInfoResponse>> {
        return NetworkResource.Builder(schedulers)
            .createCall { settingsApi.getFullInfo(authRepository.siteId) }
            .handleResponse {
                // Posted rather than set, so observers of modules and inbox visibility see the
                // change on a later main-thread pass.
                _modules.postValue(it.modules)
                _enableInboxMessagesHidden.postValue(it.enableInboxMessagesHidden)
                // Two separate flags from the response, one for the service zone and one for app
                // settings, are forwarded to the status core.
                agentStatusCore.accept(AgentStatusMessage.FeatureState.ServiceZone(it.enableAgentsStatusFeature))
                agentStatusCore.accept(AgentStatusMessage.FeatureState.AppSettings(it.enableAgentsStatusSettings))
                JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Check.Feature(it.enabledVoiceMessagesFeature))

                callback?.invoke(it.priceList?.isRu() ?: false)

                //get license type
                it.currentLicense().also { license ->
                    licenseRepository.updateCurrentLicense(license)
                    // License features are matched by exact string names; each match switches
                    // voice messages, blacklist, file transfer or the AI module for its consumer.
                    JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Check.License(license.type.features.contains("VOICE_MESSAGES")))
                    CannedPhrases.checkFeatures(license.type.features)
                    storage.featureSpam = license.type.features.contains("BLACKLIST")
                    storage.featureFileTransfer = license.type.features.contains("FILE_TRANSFER")
                    // A new main-dispatcher scope is made on each response, and nothing here
                    // cancels it.
                    CoroutineScope(Dispatchers.Main).let { coroutineScope ->
                        JivoApplication.get().mAiAssistantCore.accept(coroutineScope, AiCoreMessage.ChangeFeature(it.enabledAiAssistantFeature))
                        JivoApplication.get().mAiAssistantCore.accept(coroutineScope, AiCoreMessage.ChangeLicense(license.type.features.contains("AI_MODULE")))
                    }
                }
                // A null features map becomes an empty map; each value passes through toLong()
                // before being turned into a string for the profile.
                profileRepository.updateMisc(it.features?.mapValues { it.value.toLong().toString() } ?: emptyMap())
                // Written before the response is returned, so disableChatClosingWithoutTopic holds
                // the new flag by the time observers see the result.
                _disableChatClosingWithoutTopic = it.disableChatClosingWithoutTopic
                // The whole response becomes the resource result.
                it
            }
            .build()
            .asLiveData()
    }
}

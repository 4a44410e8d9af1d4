/*
 * Holds the agent's profile, feature map, misc map, telephony balance and telephony activity as
 * LiveData, and derives role flags and boolean switches from their current values. Setters use
 * setValue, so they must run on the main thread. A receive-calls toggle passes through the
 * debounced holder, which is a source of the profile mediator, into a settings API call. That
 * call's result is also added to the mediator and removed once it finishes. Balance and activity
 * only get values after subscribeToTelephony attaches the provider's LiveData.
 */
package com.fensanix.mobile.model.repository.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import async.Schedulers

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.IUserProvider
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyStateEnum
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.api.SettingsApi
import com.fensanix.mobile.network.api.WsApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.DebounceLiveData

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import jivo.sdk.JivoSdk

import timber.log.Timber

class ProfileRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val settingsApi: SettingsApi,
    private val wsApi: WsApi,
    private val schedulerRepository: SchedulerRepository,
    private val agentRepository: AgentRepository,
    private val authRepository: AuthRepository,
    private val jivoSdk: JivoSdk): ProfileRepository {

    private val profileInternal = MediatorLiveData<ApiAgent?>()
    override val profile: LiveData<ApiAgent?>
        get() = profileInternal


    /**
     * Each role flag reads false while no profile is set, and like any map result it is computed
     * only while observed.
     */
    override val isOwner = profileInternal.map { it?.isOwner ?: false }
    override val isAdmin = profileInternal.map { it?.isAdmin ?: false }
    override val isOperator = profileInternal.map { it?.isOperator ?: false }

    private val featuresInternal = MutableLiveData<Map<String, Int>>()
    override val features: LiveData<Map<String, Int>>
        get() = featuresInternal

    private val miscInternal = MutableLiveData<Map<String, String>>()
    override val misc: LiveData<Map<String, String>>
        get() = miscInternal

    /**
     * Misc values are strings compared with "0" by lexicographic order: "1" passes, while "0" or a
     * missing key fails.
     */
    private val hasAccessToOthersChats get() = (miscInternal.value?.get("enable_show_clients") ?: "0") > "0"


    private val balanceInternal = MediatorLiveData<Balance>()
    override val balance: LiveData<Balance>
        get() = balanceInternal
    /**
     * Has no value until subscribeToTelephony attaches the provider's state.
     */
    override val telephonyActive = MediatorLiveData<Boolean>()

    // Toggles are debounced before being sent to the server
    private val receiveCalls = DebounceLiveData<Boolean>(500).apply {
        // As a source of the profile mediator, debounced values reach updateReceiveCalls only
        // while the profile has an active observer.
        profileInternal.addSource(this){
            updateReceiveCalls(it)
        }
    }

    override fun updateProfile(profile: ApiAgent) {
        profileInternal.value = profile
    }

    override fun updateFeatures(features: Map<String, Int>) {
        featuresInternal.value = features
        // A missing "away" entry also counts as not 1, so the work state is set to 1 in that case
        // too.
        if(features[ProfileRepository.FEATURE_AWAY] != 1){
            schedulerRepository.getWorkState().value = 1
        }
    }

    override fun updateMisc(misc: Map<String, String>) {
        miscInternal.value = misc
        // The SDK gets false when the flag is absent or "0", and true for a value such as "1".
        jivoSdk.disableInAppNotification((misc["disable_inapp_notifications_from_sdk"] ?: "0") > "0")
    }

    override fun receiveCalls(receiveCalls: Boolean) {
        this.receiveCalls.value = receiveCalls
    }

    override fun isProAccount(): Boolean {
        // Pro means an "away" value above zero; a missing map or key gives 0 and so false.
        return (featuresInternal.value?.get(ProfileRepository.FEATURE_AWAY) ?: 0) > 0
    }

    override fun logout() {
        // Only the balance is reset here, to zero with an empty currency; the profile and the maps
        // keep their values.
        balanceInternal.value = Balance(0.0, "")
    }

    override fun logoutByHttp(): LiveData<Resource<Boolean>> {
        // The resource reports true for any handled response, without reading its body.
        return NetworkResource.Builder(schedulers)
            .createCall { wsApi.logout(JivoApplication.get().uuid, authRepository.siteId)}
            .handleResponse { response ->
                true
            }
            .build().asLiveData()
    }

    override fun updateAvatar(path: String) {
        // With no profile set, the safe-call copy leaves it null, yet the user provider is still
        // told the new path.
        profileInternal.value = profileInternal.value?.copy(avatarUrl = path)
        JivoApplication.get().getProvider(IUserProvider::class.java)?.updateAvatar(path)
    }

    override fun removeAvatar() {
        profileInternal.value = profileInternal.value?.copy(avatarUrl = "")
        JivoApplication.get().getProvider(IUserProvider::class.java)?.removeAvatar()
    }

    override fun updateInfo(info: Map<String, String>) {
        // Does nothing without a profile; only keys present in the map change fields. The merged
        // profile is shown locally before it goes to the agent repository.
        profileInternal.value?.let { profile ->
            var changed = profile
            info["display_name"]?.let { changed = changed.copy(displayName = it) }
            info["title"]?.let { changed = changed.copy(title = it) }
            info["agent_phone"]?.let { changed = changed.copy(agentPhone = it) }
            // The server takes back the verification of a changed e-mail.
            info["email"]?.let { changed = changed.copy(email = it, emailVerified = false) }
            profileInternal.value = changed
            agentRepository.updateProfileInfo(changed)
        }
    }


    private fun updateReceiveCalls(receiveCalls: Boolean){
        // Skips the request when the value already matches; a null profile never matches, so the
        // request is then sent.
        if(receiveCalls == profileInternal.value?.callsMobile){
            return
        }
        val params = mapOf(Pair("calls_mobile", receiveCalls.toString()))
        val source = NetworkResource.Builder(schedulers)
            .createCall {
                settingsApi.setSettings(
                    authRepository.siteId,
                    authRepository.agentId,
                    params)
            }
            .handleResponse { response ->
                profileInternal.value?.callsMobile = receiveCalls
                // callsMobile is changed in place, so reassigning the same object is what makes
                // observers see it.
                profileInternal.value = profileInternal.value
                return@handleResponse response.isOk()
            }
            .build()
            .asLiveData()

        // The request's outcome is delivered by observing it through the profile mediator. The
        // source is removed on either result or error, so each finished request is detached.
        profileInternal.addSource(source) { resource ->
            ResourceHandler.of(resource)
                .result {
                    profileInternal.removeSource(source)
                }
                .error { msg ->
                    profileInternal.removeSource(source)
                    Timber.e("Can not update receive calls status, error = $msg")
                }
                .handle()
        }
    }

    override fun subscribeToTelephony() {
        // The !! throws if no telephony provider is registered.
        JivoApplication.get().getProvider(ITelephonyProvider::class.java)!!.let {
            balanceInternal.addSource(it.telephonyData) { data ->
                if(data != null){
                    // Rounds half up to two places from the double's decimal text, so 12.345
                    // becomes 12.35; a null update keeps the previous balance.
                    val goodBalance = BigDecimal.valueOf(data.balance).setScale(2, RoundingMode.HALF_UP).toDouble()
                    balanceInternal.value = Balance(goodBalance, data.balanceCurrency)
                }
            }

            // True for every telephony state except DISABLED.
            telephonyActive.addSource(it.telephonyState) { state ->
                telephonyActive.value = state.state != TelephonyStateEnum.DISABLED
            }
        }
    }

    override fun hasAccessToOthersChats(): Boolean{
        val profile = profileInternal.value
        // Admins and supervisors always qualify; other agents need the enable_show_clients misc
        // flag.
        return profile?.isAdmin == true || profile?.isSupervisor == true || hasAccessToOthersChats
    }

    override fun reminderWithoutOpenChatEnabled(): Boolean {
        // Elvis binds tighter than >, so a missing key compares "0" with "0" and yields false.
        return miscInternal.value?.get("enable_reminder_without_open_chat") ?: "0" > "0"
    }

    override fun newBillingEnabled(): Boolean{
        val misc = miscInternal.value ?: mapOf()
        // Both flags must pass; a missing misc map is treated as empty, which gives false.
        return (misc["enable_new_billing"] ?: "0") > "0" &&
                (misc["is_operator_model_enabled"] ?: "0") > "0"
    }

    override fun aiFeatureEnabled(): Boolean{
        val misc = miscInternal.value ?: mapOf()
        // A missing map or key falls back to "0", so the assistant counts as off.
        return (misc["enable_ai_assistant"] ?: "0") > "0"
    }
}

/*
 * Backs the main menu screen, merging profile, telephony and agent-status data into LiveData and
 * Flow values for the UI. Telephony activity and the agent-status core state are merged into a
 * private MenuState, and every change to it rebuilds the whole menu item list. Separately, the
 * profile drives an agent-status stream that is combined with the profile itself into `state`. The
 * init block assigns these in dependency order: menuState before `_items`, and agentStatus before
 * `state`, because each later value uses the earlier one as a source.
 */
package com.fensanix.mobile.ui.main.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.repository.profile.Balance
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.notifications.monitor.NotificationsMonitor
import com.fensanix.mobile.support.extensions.ComposeState
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem
import com.fensanix.mobile.ui.main.menu.adapter.items.calls.ReceiveCallsItem
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.license.LicenseItem
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.test.DebugTestItem
import com.fensanix.mobile.ui.main.menu.adapter.items.header.HeaderItem
import com.fensanix.mobile.ui.main.menu.adapter.items.notifications.NotificationsItem
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.SimpleItem
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback.FeedbackItem
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusState
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import javax.inject.Inject
import jivo.sdk.JivoSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MenuViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val agentStatusRepository: AgentStatusRepository,
    private val agentStatusCore: AgentStatusCore,
    private val monitor: NotificationsMonitor,
    private val jivoSdk: JivoSdk
) : ViewModel() {
    // State
    val state: LiveData<ComposeState<AgentStatus, ApiAgent>>

    /**
     * Snapshot of the inputs that decide which optional menu entries appear; agentStatusState
     * stays null until the core emits.
     */
    private data class MenuState(
        val debug: Boolean = false,
        val telephonyState: Boolean = false,
        val agentStatusState: AgentStatusState? = null
    )

    /**
     * Fed by telephonyEnabled and agentStatusState, so any change in either produces a new
     * MenuState and, through `_items`, a new list.
     */
    private val menuState: LiveData<MenuState>

    // Public
    val telephonyEnabled: LiveData<Boolean>
    val balance: LiveData<Balance>
    val receiveCalls: LiveData<Boolean>

    // Items
    private val _items: MediatorLiveData<List<MenuItem>>
    /**
     * Read-only view of the mediator, so only this class can replace the list.
     */
    val items: LiveData<List<MenuItem>>
        get() = _items

    // Extra
    private val agentStatusState: LiveData<AgentStatusState>
    private val agentStatus: LiveData<AgentStatus?>

    /**
     * Emits 0 first so collectors have a count before the monitor reports, then the summed counts
     * of each result list; results with counts 2 and 3 emit 5.
     */
    val notificationsProblemsCount: Flow<Int> = flow {
        emit(0)
        monitor.getResult().collect { list ->
            emit(list.sumBy { it.result.count })
        }
    }

    init {
        telephonyEnabled = profileRepository.telephonyActive.map { it }

        // asLiveData collects the core's flow only while this LiveData has active observers.
        agentStatusState = agentStatusCore.state.asLiveData()

        menuState = MediatorLiveData<MenuState>().apply {
            // A starting value is required because both sources copy from `value`; if `value` were
            // null, `value?.copy` would stay null and no update would ever be stored.
            value = MenuState()
            addSource(telephonyEnabled) {
                value = value?.copy(telephonyState = it)
            }
            addSource(agentStatusState) {
                value = value?.copy(agentStatusState = it)
            }
        }

        // Holds a shorter list with no header, notifications or optional entries until menuState
        // delivers. Because menuState already has a value, that happens as soon as `_items` gains
        // an active observer.
        _items = MediatorLiveData<List<MenuItem>>().apply {
            // Initial items until the menu state arrives
            value = mutableListOf<MenuItem>().also { list ->
                list.add(
                    SimpleItem(
                        R.drawable.vic_menu_settings,
                        R.string.Menu_Preferences,
                        true
                    )
                )

                list.add(
                    SimpleItem(
                        R.drawable.jv_vic_profile_24,
                        R.string.Menu_Profile
                    )
                )

                list.add(
                    SimpleItem(
                        R.drawable.vic_menu_scheduler,
                        R.string.Menu_Scheduler
                    )
                )

                // Feedback item
                if (jivoSdk.isSupportAvailable()) {
                    list.add(FeedbackItem())
                }

                list.add(
                    SimpleItem(
                        R.drawable.vic_menu_logout,
                        R.string.Menu_Logout
                    )
                )
            }

            // Rebuilds the full list on every MenuState change rather than patching it, in this
            // fixed order: header, debug, preferences, notifications, profile, scheduler, agent
            // status, feedback, logout, receive calls.
            addSource(menuState) {
                value = mutableListOf<MenuItem>().also { list ->
                    // Header
                    list.add(HeaderItem())

                    // Debug
                    if (it.debug) {
                        list.add(LicenseItem())
                        list.add(DebugTestItem())
                    }

                    // Preferences
                    list.add(
                        SimpleItem(
                            R.drawable.vic_menu_settings,
                            R.string.Menu_Preferences,
                            true
                        )
                    )

                    list.add(NotificationsItem())

                    list.add(
                        SimpleItem(
                            R.drawable.jv_vic_profile_24,
                            R.string.Menu_Profile
                        )
                    )

                    list.add(
                        SimpleItem(
                            R.drawable.vic_menu_scheduler,
                            R.string.Menu_Scheduler
                        )
                    )

                    // AgentStatus item
                    if ((it.agentStatusState as? AgentStatusState.Store)?.agentStatusEnabledAS == true) {
                        // Shown only when the core state is Store with agentStatusEnabledAS true;
                        // a null state or any other state hides the entry.
                        list.add(
                            SimpleItem(
                                R.drawable.jv_vic_menu_status_24,
                                R.string.Menu_AgentStatus
                            )
                        )
                    }

                    // Feedback item
                    if (jivoSdk.isSupportAvailable()) {
                        // Support availability is checked again on every rebuild, so this entry
                        // can appear or disappear with later menu updates.
                        list.add(FeedbackItem())
                    }

                    list.add(
                        SimpleItem(
                            R.drawable.vic_menu_logout,
                            R.string.Menu_Logout
                        )
                    )

                    // Telephony item
                    if (it.telephonyState) {
                        // Kept last and shown only while telephony is active.
                        list.add(
                            ReceiveCallsItem(R.string.Message_Call_CallOnMobileApp)
                        )
                    }
                }
            }
        }

        // switchMap drops the previous agent's stream whenever the profile changes. A null profile
        // or an agentId of 0 or below falls back to AbsentLiveData.create() instead of querying
        // the repository.
        agentStatus = profileRepository.profile.switchMap {
            if (it != null && it.agentId > 0) {
                agentStatusRepository.flowAgentStatus(it.agentId).asLiveData()
            } else {
                AbsentLiveData.create()
            }
        }

        // compose emits only once both sides hold non-null values
        @Suppress("UNCHECKED_CAST")
        state = compose(agentStatus, profileRepository.profile) as LiveData<ComposeState<AgentStatus, ApiAgent>>

        balance = profileRepository.balance
        // A null profile or a false callsMobile both map to false, so the switch never receives
        // null.
        receiveCalls = profileRepository.profile.map { it?.callsMobile == true }
    }

    // -------------------------------------------------------------------------
    // Actions
    // -------------------------------------------------------------------------

    fun receiveCalls(isChecked: Boolean) {
        // The toggle result is not reflected here directly; receiveCalls updates only when the
        // repository's profile changes.
        profileRepository.receiveCalls(isChecked)
    }

    // -------------------------------------------------------------------------
    // Extra
    // -------------------------------------------------------------------------

    fun isStatusAvailable(): Boolean {
        // Returns agentStatusEnabledSZ for a Store state and true otherwise, including before the
        // core emits. menuState only takes updates while it is observed through `_items`, so
        // without an active menu observer this may read an older state.
        return when (val state = menuState.value?.agentStatusState) {
            is AgentStatusState.Store -> state.agentStatusEnabledSZ
            else -> true
        }
    }

}

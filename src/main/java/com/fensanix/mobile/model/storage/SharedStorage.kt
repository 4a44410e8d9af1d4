/*
 * Wraps the app's default SharedPreferences so settings read and write as plain Kotlin properties,
 * each delegated to SharedPreference with a key constant and a default value. A few values stay
 * only in memory: mainPageId, contactCenterPageId and the features map. The aim-visibility flag is
 * mirrored into LiveData. _aimVisible is seeded from the stored version string when the object is
 * built, and setAimShown updates both the preference and the LiveData so observers see the change
 * at once.
 */
package com.fensanix.mobile.model.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import timber.log.Timber

/**
 * Shared preferences
 */
class SharedStorage(context: Context) {

    companion object {
        private const val CODE_REQUEST_TIMESTAMP = "code_request_timestamp"
        private const val CODE_HOST = "app_code_host"
        private const val LAST_UPDATE_GROUPS = "LastUpdateGroups"
        private const val REQUEST_FOR_UPDATE = "requestForUpdate"
        private const val ENDPOINT = "endpoint"
        private const val AIM_VISIBLE = "AimVisible"
        private const val FEATURES = "features"
        private const val NEED_CRM_ONBOARDING = "NeedCRMOnboarding"
        private const val QUICK_PHRASE = "prefs_key_quick_phrases"
        private const val FEATURE_SPAM = "featureSpam"
        private const val FEATURE_FILE_TRANSFER = "featureFileTransfer"
        private const val MAINTENANCE = "maintenance_mode"
        private const val STOP_TIMESTAMP = "StopTimestamp"
        private const val IS_EXP_9405 = "isExp9405"
        private const val SOUNDS_EXTRACTED = "sounds_extracted"
        private const val AGENT_STATE_ID = "agent_state_id"
        private const val DONT_ASK_AGAIN_PERMISSIONS_FOR_VIDEO_CALL = "permissionsForVideoCall"
        /**
         * Public, unlike the other keys, so code outside this class can refer to the proximity
         * preference key.
         */
        const val USE_PROXIMITY = "proximity"
        private const val DEV_SERVER = "DevServer"
    }

    /**
     * Uses the default preferences file for the context's package, so these keys share it with
     * anything else reading that file.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var firstLaunchTime: Long by SharedPreference(
            preferences,
            "prefs_key_first_launch",
            0
    )
    var sockUrl: String by SharedPreference(
            preferences,
            "app_sock_url",
            ""
    )
    var devServer: String by SharedPreference(
        preferences,
        DEV_SERVER,
        ""
    )
    var useProximity: Boolean by SharedPreference(
        preferences,
        USE_PROXIMITY,
        true
    )
    var groupLastUpdate: Long by SharedPreference(
        preferences,
        LAST_UPDATE_GROUPS,
        0
    )
    var stopTimestamp: Long by SharedPreference(
        preferences,
        STOP_TIMESTAMP,
        0
    )
    var codeHost: String by SharedPreference(
            preferences,
            CODE_HOST,
            ""
    )
    var maintenance: Boolean by SharedPreference(
        preferences,
        MAINTENANCE,
        false
    )
    var soundsExtracted: Boolean by SharedPreference(
        preferences,
        SOUNDS_EXTRACTED,
        false
    )
    var requestForUpdate: Long by SharedPreference(
        preferences,
        REQUEST_FOR_UPDATE,
        0L
    )
    fun clearMaintenance(){
        maintenance = false
    }
    var featureSpam: Boolean by SharedPreference(
        preferences,
        FEATURE_SPAM,
        false
    )
    var featureFileTransfer: Boolean by SharedPreference(
        preferences,
        FEATURE_FILE_TRANSFER,
        false
    )
    var quickPhrase: Boolean by SharedPreference(
        preferences,
        QUICK_PHRASE,
        true
    )

    var agentStateId: String by SharedPreference(
            preferences,
            AGENT_STATE_ID,
            ""
    )

    /**
     * Any exception from building or storing the value is logged, and agentStateId then keeps its
     * previous value.
     */
    fun saveAgentStateId(siteId: Long, agentInfo: ApiAgent) {
        try {
            Timber.d("SAVE STATE ID FROM $agentInfo")
            // Joins three ids with colons: siteId 12, agentId 5 and agentStateId 3 give "12:5:3".
            agentStateId = "${siteId}:${agentInfo.agentId}:${agentInfo.agentStateId}"
        } catch (e: Exception) {
            Timber.e(e, "Can not save agent state id")
        }
    }

    /**
     * Plain fields, not persisted, so every new SharedStorage starts again from these ids.
     */
    var mainPageId: Int = R.id.contactCenter
    var contactCenterPageId: Int = R.id.inbox

    var dontAskPermissionsForVideoCall: Boolean by SharedPreference(
        preferences,
        DONT_ASK_AGAIN_PERMISSIONS_FOR_VIDEO_CALL,
        false
    )

    val features: Map<String, Boolean> = HashMap()

    fun saveFeatures(features: Map<String, Boolean>) {
    }

    var endpoint: String by SharedPreference(
        preferences,
        ENDPOINT,
        ""
    )
    var wakeScreen: Boolean by SharedPreference(
        preferences,
        "prefs_key_wake_screen",
        true,
        false
    )

    private var aimVersionPreference: String by SharedPreference(
        preferences,
        AIM_VISIBLE,
        ""
    )

    /**
     * Writes the marker version first so a later instance also starts hidden, then updates the
     * LiveData. That update uses setValue, so this must be called on the main thread.
     */
    fun setAimShown() {
        aimVersionPreference = "4.25.1"
        _aimVisible.value = false
    }

    /**
     * Initialised after aimVersionPreference in declaration order, so the stored string is
     * readable here. With the empty default, "" differs from "4.25.1" and the value starts as
     * true.
     */
    private var _aimVisible = MutableLiveData<Boolean>().also {
        it.value = aimVersionPreference != "4.25.1"
    }

    /**
     * Exposed read-only so only this class can change visibility.
     */
    val aimVisible: LiveData<Boolean>
        get() = _aimVisible

    var codeRequestTimestamp: Long by SharedPreference(
        preferences,
        CODE_REQUEST_TIMESTAMP,
        0
    )
}

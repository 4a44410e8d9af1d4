/*
 * Gson-mapped record of an agent's relation to a conversation, with source-only annotations
 * limiting rel and notifications to the constants in its companion object.
 */
package com.fensanix.mobile.model.pojo.agent

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention

data class Attendee(@SerializedName("agent_id")val agentId: Long,
                    @SerializedName("rel")@Rel val rel: String,
                    @SerializedName("received_msg_id")var receivedMsgId: Long,
                    @SerializedName("by")val by: Long,
                    @SerializedName("comment")val comment: String?,
                    @SerializedName("assistant")val isAssistant: Boolean,
                    @SerializedName("notifications")var notifications: Int = 0) {

    /**
     * With SOURCE retention these annotations serve lint checks only and are not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(REL_INVITED, REL_ATTENDEE)
    annotation class Rel

    @IntDef(NOTIFICATIONS_MUTE_ALL, NOTIFICATIONS_NOT_MUTED, NOTIFICATIONS_ONLY_MENTIONS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Notifications

    companion object {
        const val REL_INVITED = "invited"
        const val REL_ATTENDEE = "attendee"
        const val NOTIFICATIONS_MUTE_ALL = 0
        const val NOTIFICATIONS_NOT_MUTED = 1
        const val NOTIFICATIONS_ONLY_MENTIONS = 2
    }
}

/*
 * Models one socket frame as either a named event or a method call, with a params payload
 * alongside. The name and method fields start at their unknown constants, and isMessage and
 * isMethod tell which one was filled in; getMessageTitle relies on that test and prefers name.
 * castParams returns params as whatever subtype the caller expects. The two StringDef annotations
 * only let lint check assignments against the companion constants, so at runtime any string can
 * land in these fields.
 */
package com.fensanix.mobile.model.pojo.socket

import androidx.annotation.StringDef
import com.fensanix.mobile.model.pojo.socket.params.SocketMethodParams
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class SocketMessage {

    /**
     * Source-retained, so it is gone after compilation and constrains nothing a deserializer
     * writes.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        NAME_UNKNOWN,
        NAME_ACCEPT_OK,
        NAME_AGENT_DELETED,
        NAME_AGENT_TYPING,
        NAME_AGENT_UPDATED,
        NAME_CLIENT_CONNECTION_LOST,
        NAME_CLIENT_MESSAGE,
        NAME_CLIENT_MESSAGE_ACK,
        NAME_CLIENT_SERVICE_MESSAGE,
        NAME_CLIENT_TYPING,
        NAME_LOGIN_ANOTHER_DEV,
        NAME_LOGIN_OK,
        NAME_MAINTENANCE,
        NAME_MESSAGE_STATE,
        NAME_PRESENCE,
        NAME_REMINDER_UPDATED,
        NAME_RESUME_OK,
        NAME_SYSTEM_NOTIFICATION,
        NAME_UPDATE_CLIENT_INFO,
        NAME_UPDATE_RMO_CONTEXT
    )
    annotation class Name

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        METHOD_UNKNOWN,
        METHOD_API_REQUEST,
        METHOD_MESSAGE_REACTION,
        METHOD_AGENTS_UPDATED,
        METHOD_CHAT_REMOVED,
        METHOD_CHAT_UPDATED,
        METHOD_CHAT_MESSAGE_UPDATE,
        METHOD_WORK_TIME,
        METHOD_CHAT_MESSAGE
    )
    annotation class Method

    /**
     * Stays NAME_UNKNOWN unless set; isMessage treats that default as no event name.
     */
    @Name var name: String = NAME_UNKNOWN
    @Method var method: String = METHOD_UNKNOWN
    /**
     * Starts as a base SocketMethodParams instance; castParams narrows it to the subtype a handler
     * needs.
     */
    var params: SocketMethodParams = SocketMethodParams()

    fun isMessage(): Boolean {
        return name != NAME_UNKNOWN
    }

    fun isMethod(): Boolean {
        return method != METHOD_UNKNOWN
    }

    /**
     * T is reified, so the cast is checked at the call site: if params is not a T, it throws
     * ClassCastException.
     */
    inline fun <reified T> castParams(): T {
        return params as T
    }

    /**
     * Name wins when both fields are set; when neither is set, the result is METHOD_UNKNOWN.
     */
    fun getMessageTitle(): String {
        return if (isMessage()) {
            name
        } else {
            method
        }
    }

    /**
     * Shows name and method only, not params. Data-class subclasses generate their own toString
     * from their constructor fields, and it replaces this one.
     */
    override fun toString(): String {
        return "SocketMessage{" +
                "name: \"" + name + "\", " +
                "method: \"" + method + "\"" +
                "}"
    }

    companion object {

        const val NAME_UNKNOWN = ""
        const val NAME_ACCEPT_OK = "accept_ok"
        const val NAME_AGENT_DELETED = "agent_deleted"
        const val NAME_AGENT_TYPING = "agent_typing"
        const val NAME_AGENT_UPDATED = "agent_updated"
        const val NAME_CLIENT_CONNECTION_LOST = "client_connection_lost"
        const val NAME_CLIENT_MESSAGE = "client_message"
        const val NAME_CLIENT_MESSAGE_ACK = "client_message_ack"
        const val NAME_CLIENT_SERVICE_MESSAGE = "client_service_message"
        const val NAME_CLIENT_TYPING = "client_typing"
        const val NAME_LOGIN_ANOTHER_DEV = "login_another_dev"
        const val NAME_LOGIN_OK = "login_ok"
        const val NAME_MAINTENANCE = "maintenance"
        const val NAME_MESSAGE_STATE = "message_state"
        const val NAME_PRESENCE = "presence"
        const val NAME_REMINDER_UPDATED = "reminder_updated"
        const val NAME_RESUME_OK = "resume_ok"
        const val NAME_SYSTEM_NOTIFICATION = "system_notification"
        const val NAME_UPDATE_CLIENT_INFO = "update_client_info"
        const val NAME_UPDATE_RMO_CONTEXT = "update_rmo_context"


        const val METHOD_UNKNOWN = ""
        const val METHOD_API_REQUEST = "api_request"
        const val METHOD_MESSAGE_REACTION = "message_reaction"
        const val METHOD_AGENTS_UPDATED = "agents_updated"
        const val METHOD_CHAT_REMOVED = "chat_removed"
        const val METHOD_CHAT_UPDATED = "chat_updated"
        const val METHOD_CHAT_MESSAGE_UPDATE = "chat_message_update"
        const val METHOD_WORK_TIME = "work_time"
        const val METHOD_CHAT_MESSAGE = "chat_message"
    }
}

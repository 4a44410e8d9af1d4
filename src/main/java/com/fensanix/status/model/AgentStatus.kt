/*
 * Defines an agent status as a Status plus a comment and update time. The companion builds
 * instances backed by AgentStatusImpl, including an empty one.
 */
package com.fensanix.status.model

/**
 * Статус агента
 */
interface AgentStatus : Status {

    companion object {

        /**
         * Пустой статус агента
         */
        fun noStatus(): AgentStatus = AgentStatusImpl(0L, "", "", "", 0L)

        /**
         * Copies id, icon and title from the given status and adds the comment and time.
         */
        @JvmStatic
        fun create(status: Status, comment: String, updated: Long): AgentStatus =
            AgentStatusImpl(status.id, status.icon, status.title, comment, updated)

        fun create(id: Long, icon: String, title: String, comment: String, updated: Long) : AgentStatus =
            AgentStatusImpl(id, icon, title, comment, updated)

    }

    val comment: String

    /**
     * Время обновления статуса
     */
    val updated: Long

    /**
     * Возращает текущий статус с новым комментарием
     */
    fun changeComment(comment: String): AgentStatus

}

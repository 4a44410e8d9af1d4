/*
 * Describes a status by id, icon and title. The companion factories map database and API records
 * into StatusImpl instances, turning their emoji field into icon.
 */
package com.fensanix.status.model

import com.fensanix.status.api.response.ApiStatus
import com.fensanix.status.db.entity.DbStatus

/**
 * Статус агента
 */
interface Status {

    companion object {

        fun from(status: DbStatus): Status =
            StatusImpl(
                id = status.id,
                icon = status.emoji,
                title = status.title,
            )

        fun from(status: ApiStatus): Status =
            StatusImpl(
                id = status.id,
                icon = status.emoji,
                title = status.title,
            )

        fun create(id: Long, icon: String, title: String) : Status =
            StatusImpl(id, icon, title)

    }

    /**
     * Zero means no status: AgentStatus.noStatus() uses 0, and isNoStatus() tests for it.
     */
    val id: Long
    val icon: String
    val title: String

}

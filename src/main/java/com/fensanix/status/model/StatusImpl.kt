/*
 * Immutable data implementation of Status, compared by id, icon and title.
 */
package com.fensanix.status.model

internal data class StatusImpl(
    override val id: Long,
    override val icon: String,
    override val title: String,
) : Status

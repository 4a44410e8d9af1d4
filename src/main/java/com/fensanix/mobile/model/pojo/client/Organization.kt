/*
 * Organization record from JSON: its id, name and assigned agent id, all non-null.
 */
package com.fensanix.mobile.model.pojo.client

import com.google.gson.annotations.SerializedName

data class Organization(
    @SerializedName("organization_id")
    val organizationId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("assigned_agent_id")
    val assignedAgentId: Long
)

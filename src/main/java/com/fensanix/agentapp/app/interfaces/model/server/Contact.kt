/*
 * Gson model of a client contact, mapping snake_case JSON keys onto camelCase properties; the
 * companion holds string constants named for email and phone contact types.
 */
package com.fensanix.agentapp.app.interfaces.model.server

import com.google.gson.annotations.SerializedName

data class Contact(
    @field:SerializedName("site_id")
    val siteId: Long,

    @field:SerializedName("client_id")
    val clientId: Long,

    @field:SerializedName("contact_type")
    val contactType: String,

    @field:SerializedName("contact")
    val contact: String,

    @field:SerializedName("channel_type")
    val channelType: String,

    @field:SerializedName("is_primary")
    val isPrimary: Boolean,

    @field:SerializedName("editable")
    val editable: Boolean,

    @field:SerializedName("updated_ts")
    val updatedTs: Long
) {

    companion object {

        const val CONTACT_TYPE_EMAIL = "email"
        const val CONTACT_TYPE_PHONE = "phone"
    }
}

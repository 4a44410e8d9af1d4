/*
 * Carries the team chat returned by an invite, alongside the fields of Response.
 */
package com.fensanix.mobile.model.pojo.chat

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class InviteResponse : Response() {
    /**
     * Reading chat before it is assigned throws UninitializedPropertyAccessException.
     */
    @SerializedName("team_chat")
    lateinit var chat: GroupChat
}

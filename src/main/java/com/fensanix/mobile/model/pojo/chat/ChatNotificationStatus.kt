/*
 * Plain pair of a title and an integer status, without serialization annotations.
 */
package com.fensanix.mobile.model.pojo.chat

data class ChatNotificationStatus (
    val title: String,
    val status: Int
)

/*
 * Contract that decides whether edit and delete are allowed for a chat.
 */
package com.fensanix.mobile.model.repository

interface EditDeleteForChannelChecker {

    fun isAvailable(chatId: Long): Boolean
}

/*
 * Tests that a chat id is present and strictly positive, so null, 0 and negatives fail.
 */
package com.fensanix.mobile.ui.chat.info

internal object ChatIdCondition : (Long?) -> Boolean {

  override fun invoke(chatId: Long?): Boolean = chatId != null && chatId > 0L
}

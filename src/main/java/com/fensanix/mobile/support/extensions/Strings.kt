/*
 * String helpers for masking text, taking a first name and appending a status emoji.
 */
package com.fensanix.mobile.support.extensions

import com.fensanix.mobile.model.pojo.agent.AgentStatus
import com.fensanix.mobile.model.repository.EmojiRepository

fun String?.obfuscate(): String {
    return if (isNullOrBlank()) {
        ""
    } else {
        // Writes one '*' per character, so "abc" becomes "***".
        StringBuffer().apply {
            repeat(this@obfuscate.length) {
                append('*')
            }
        }.toString()
    }
}

fun String?.firstName(): String? {
    return if (isNullOrBlank()) {
        null
    } else {
        // Splits on single spaces only, so "Ann Lee" gives "Ann".
        split(' ')[0]
    }
}

fun String.agentStatus(status: AgentStatus?, emojiRepository: EmojiRepository): String {
    return if (status != null) {
        val emoji = emojiRepository.getEmojiByCode(status.emoji.orEmpty())
        // An unknown emoji code leaves the text unchanged.
        emoji?.code?.let { "$this $it" } ?: this
    } else {
        this
    }
}

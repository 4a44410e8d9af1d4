/*
 * Turns a status icon code into displayable emoji text.
 */
package com.fensanix.status.ui

interface EmojiProvider {
    fun getEmojiByCode(code: String): CharSequence
}

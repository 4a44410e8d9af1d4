/*
 * Null-safe string helpers that return an empty string for null input.
 */
package com.fensanix.canned.utils

import kotlin.text.Regex

internal val phraseSignatureRegex = Regex("[^\\da-zа-я]")

internal fun String?.getSHA1Hash(): String = if (this == null) "" else Utils.getSHA1HashCode(this)
/**
 * Lowercases, then drops everything but digits, a-z and а-я, so "Hi, Мир 2!" becomes "hiмир2".
 */
internal fun String?.getPhraseSignature(): String {
    return this
        ?.lowercase()
        ?.replace(phraseSignatureRegex, "")
        .orEmpty()
}

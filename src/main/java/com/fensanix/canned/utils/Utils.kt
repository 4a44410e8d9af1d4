/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as a 40-character
 * lowercase hex string.
 */
package com.fensanix.canned.utils

import java.security.MessageDigest

internal object Utils {
    fun getSHA1HashCode(text: String): String {
        return toHexString(getHash(text))
    }

    private fun getHash(text: String): ByteArray {
        val instance = MessageDigest.getInstance("sha1")
        instance.update(text.encodeToByteArray())
        return instance.digest()
    }

    private fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val builder = StringBuilder()
        for (b in bytes) {
            // toUByte keeps each byte non-negative, so -1 becomes ff rather than ffffffff, and
            // padStart turns 0x0a into 0a.
            val hex = Integer.toHexString(b.toUByte().toInt())
            builder.append(hex.padStart(2, '0'))
        }
        return builder.toString()
    }
}

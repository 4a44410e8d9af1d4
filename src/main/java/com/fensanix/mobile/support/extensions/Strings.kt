package com.fensanix.mobile.support.extensions


/**
 * Null or blank gives ""; otherwise one '*' per character, so "abc" becomes "***".
 */
fun String?.obfuscate(): String {
    return if (isNullOrBlank()) {
        ""
    } else {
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
        // Splits on a single space only, so text starting with a space yields "".
        split(' ')[0]
    }
}


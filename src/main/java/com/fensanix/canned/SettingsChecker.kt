/*
 * Single yes/no query, supplied to the canned phrases module through CannedPhrasesDeps.
 */
package com.fensanix.canned

interface SettingsChecker {
    fun isSwitchedOn(): Boolean
}

/*
 * Immutable state for an AI rephrase feature. Every field has a default, so AiCoreState() gives an
 * all-false, empty state that copy() can update.
 */
package domain

import repository.model.RephraseType

data class AiCoreState(
    val hasLicense: Boolean = false,
    val hasFeature: Boolean = false,
    val settingsChecking: Boolean = false,
    val settingsEnabled: Boolean = false,
    val loading: Boolean = false,
    val chatId: Long = 0L,
    val currentText: String = "",
    val originalText: String = "",
    val rephraseType: RephraseType = RephraseType.Unknown,
    val rephraseText: String = "",
    val error: Boolean = false
)

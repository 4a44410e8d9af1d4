/*
 * Immutable AI settings screen state; the defaults describe an idle, disabled assistant with no
 * signed EULA.
 */
package ui.settings

data class AiSettingsState(
    val isLoading: Boolean = false,
    val eulaSigningInProgress: Boolean = false,
    val allowChange: Boolean = true,
    val enabled: Boolean = false,
    val eulaSigned: Boolean = false
)

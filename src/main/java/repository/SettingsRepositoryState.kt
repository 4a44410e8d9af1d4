/*
 * Immutable snapshot of repository state; it starts as NotRequested, so the first check fetches
 * from the API.
 */
package repository

data class SettingsRepositoryState(
    val aiAssistantEnabled: Enable = Enable.NotRequested
)

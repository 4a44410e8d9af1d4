/*
 * Suspending check and toggle of the AI assistant, each returning a Boolean.
 */
package repository

interface SettingsRepository {

    suspend fun checkIfAiAssistantEnabled(): Boolean

    suspend fun enableAiAssistant(enabled: Boolean): Boolean
}

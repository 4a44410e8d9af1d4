/*
 * Turns each AiCoreMessage and the current AiCoreState into a new state plus a set of effects,
 * doing no work itself. Work is requested as AiCoreEffect values, with AiUiEffect for the screen
 * and AiTelemetryEffect for usage events. Results arrive back as messages such as UpdateSettings,
 * SetRephraseText or SetError. A rephrase saves the typed text as originalText and sets loading,
 * so Undo can restore that text.
 */
package domain

import data.AiMessagesProvider
import java.util.regex.Pattern
import tea.Reducer
import repository.model.RephraseType

class AiCoreReducer(
    private val messagesProvider: AiMessagesProvider
) : Reducer<AiCoreMessage, AiCoreState, AiEffect> {

    /**
     * PATTERN is applied with matches(), so the outer .* are needed to let the run sit anywhere,
     * and DOTALL lets them span line breaks: "ok?" fails, "hello there" passes.
     */
    companion object {
        /**
         * Used both as the character limit for typed text and as the maxLength for chat history
         * sent with Resume.
         */
        const val MAX_MESSAGE_SIZE = 500L

        /**
         * Text must contain at least five word characters or spaces in a row.
         */
        private val PATTERN = ".*([\\w ]{5,}).*".toPattern(Pattern.DOTALL)
    }

    override fun reduce(message: AiCoreMessage, state: AiCoreState): Pair<AiCoreState, Set<AiEffect>> =
        when (message) {
            is AiCoreMessage.ChangeFeature -> {
                state.copy(hasFeature = message.hasFeature) to emptySet()
            }

            is AiCoreMessage.ChangeLicense -> {
                state.copy(hasLicense = message.hasLicense) to emptySet()
            }

            AiCoreMessage.CheckSettings -> {
                // settingsChecking stays true until an UpdateSettings message arrives.
                state.copy(settingsChecking = true) to setOf(AiCoreEffect.CheckSettings)
            }

            is AiCoreMessage.UpdateSettings -> {
                state.copy(
                    settingsChecking = false,
                    settingsEnabled = message.eulaSigned && message.aiAssistantEnabled
                ) to emptySet()
            }

            is AiCoreMessage.SetText -> {
                changeText(message.chatId, message.text, state)
            }

            is AiCoreMessage.Rephrase -> {
                rephrase(message.type, state)
            }

            AiCoreMessage.Undo -> {
                // Restores the pre-rephrase text through a UI effect; originalText itself is kept,
                // and the stored rephraseType is reported to telemetry.
                state.copy(rephraseText = "") to setOf(
                    AiUiEffect.Replace(state.originalText),
                    AiTelemetryEffect.Undo(state.rephraseType)
                )
            }

            AiCoreMessage.Send -> {
                send(state)
            }

            is AiCoreMessage.SetRephraseText -> {
                // Ends the loading started by rephrase and pushes the result into the input.
                state.copy(rephraseText = message.text, loading = false) to setOf(AiUiEffect.Replace(message.text))
            }

            AiCoreMessage.Telemetry.OpenMenu -> {
                state to setOf(AiTelemetryEffect.OpenMenu)
            }

            AiCoreMessage.ShowAdminTooltip -> {
                state to setOf(AiUiEffect.AdminTooltip)
            }

            is AiCoreMessage.SetError -> {
                setError(state, message.error)
            }

            else -> {
                // Empty, ShowTooltip and Telemetry.TooLong arrive here and change nothing.
                state to emptySet()
            }
        }

    private fun setError(
        state: AiCoreState,
        error: AiError
    ): Pair<AiCoreState, Set<AiEffect>> =
        when (error) {
            is AiError.Unknown -> {
                // Clears loading and any rephrased text; the error flag stays set until the next
                // SetText.
                state.copy(loading = false, rephraseText = "", error = true) to setOf(
                    AiUiEffect.Error,
                    AiTelemetryEffect.RephraseError(error.code)
                )
            }
        }

    private fun changeText(chatId: Long, text: String, state: AiCoreState): Pair<AiCoreState, Set<AiEffect>> {
        return state.copy(
            chatId = chatId,
            currentText = text,
            error = false,
        ) to emptySet()
    }

    /**
     * Checks run in order: Resume first, then length, then PATTERN, so over-long text gets TooLong
     * even if it would match.
     */
    private fun rephrase(type: RephraseType, state: AiCoreState): Pair<AiCoreState, Set<AiEffect>> {
        return if (type == RephraseType.Resume) {
            // Resume summarises chat history from the provider instead of the typed text.
            val messages = messagesProvider.getMessagesForAi(
                maxLength = MAX_MESSAGE_SIZE,
                chatId = state.chatId
            )
            if (messages.isNullOrBlank()) {
                state to setOf(AiUiEffect.ChatIsEmpty)
            } else {
                // Saving the current text as originalText is what lets Undo put it back later.
                state.copy(
                    originalText = state.currentText,
                    rephraseType = type,
                    loading = true
                ) to setOf(
                    AiCoreEffect.Rephrase(state.chatId, messages, type),
                    AiTelemetryEffect.Use(type)
                )
            }
        } else if (state.currentText.length > MAX_MESSAGE_SIZE) {
            // For example, 501 characters exceeds 500 and is rejected here, with the length sent
            // to telemetry.
            state to setOf(AiUiEffect.TooLong, AiTelemetryEffect.TooLong(state.currentText.length))
        } else if (PATTERN.matcher(state.currentText).matches()) {
            state.copy(
                originalText = state.currentText,
                rephraseType = type,
                loading = true
            ) to setOf(
                AiCoreEffect.Rephrase(state.chatId, state.currentText, type),
                AiTelemetryEffect.Use(type)
            )
        } else {
            state to setOf(AiUiEffect.Tooltip)
        }
    }

    /**
     * Telemetry reads the old state, so it gets the texts as they were before clearing;
     * rephraseType is not reset.
     */
    private fun send(
        state: AiCoreState,
    ): Pair<AiCoreState, Set<AiEffect>> =
        state.copy(
            currentText = "",
            originalText = "",
            rephraseText = ""
        ) to setOf(
            AiTelemetryEffect.Send(
                type = state.rephraseType,
                text = state.currentText,
                rephrasedText = state.rephraseText,
            )
        )
}

/*
 * Holds the flags for the AI view, each derived in AiViewModel from AiCoreState.
 */
package presentation

data class AiViewState(
    val visible: Boolean,
    val checking: Boolean,
    val signed: Boolean,
    val hasLicense: Boolean,
    val loading: Boolean,
    val undoVisible: Boolean,
    val error: Boolean
)

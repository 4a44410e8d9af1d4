/*
 * UI branch of AiEffect. Only Replace carries data, the new text; the other cases are data-free
 * objects.
 */
package domain

sealed interface AiUiEffect : AiEffect {

    object AdminTooltip : AiUiEffect

    object ChatIsEmpty : AiUiEffect

    object Error : AiUiEffect

    data class Replace(val text: String) : AiUiEffect

    object TooLong : AiUiEffect

    object Tooltip : AiUiEffect

}

package ui.menu

import ui.menu.items.AiMenuItem

/**
 * Immutable snapshot of the menu rows, empty by default.
 */
internal data class AiMenuState(
    val items: List<AiMenuItem> = emptyList()
)

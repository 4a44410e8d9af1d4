/*
 * Lets row data report a divider flag that holders then expose.
 */
package ui.menu.items

interface HasDivider {
    val hasDivider: Boolean
}

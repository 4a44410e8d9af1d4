/*
 * Marker type shared by every data payload a menu row carries.
 */
package ui.menu.items

interface AiMenuItemData

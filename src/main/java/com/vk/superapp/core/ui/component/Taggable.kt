/*
 * Supplies the tag that SDK lifecycle registration writes into its log lines.
 */
package com.vk.superapp.core.ui.component

public interface Taggable {
    public fun tag(): String
}

/*
 * Tells a diff-based list adapter when two emoji rows are the same item and when their content is
 * unchanged. Rows match when their view types match and their emojis share a unified value, or
 * when neither carries an emoji. Content matches only when the whole data objects are equal.
 */
package com.fensanix.mobile.ui.dialogs.emoji

import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator

class EmojiAdapterComparator : SimpleDiffComparator<AdapterDelegateItem<Emoji>> {

    override fun sameItems(
        left: AdapterDelegateItem<Emoji>,
        right: AdapterDelegateItem<Emoji>,
    ): Boolean {
        return left.viewType == right.viewType && run {
            val leftData = left.data
            val rightData = right.data
            if (leftData != null && rightData != null) {
                leftData.unified == rightData.unified
            } else {
                leftData == null && rightData == null
            }
        }
    }

    override fun sameContent(
        left: AdapterDelegateItem<Emoji>,
        right: AdapterDelegateItem<Emoji>,
    ): Boolean {
        return left.data == right.data
    }
}

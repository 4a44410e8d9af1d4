/*
 * Wraps a CannedPhrase as a list item whose view type routes it to CannedPhraseItemDelegate.
 */
package com.fensanix.canned.ui.item

import com.fensanix.canned.model.CannedPhrase
import com.fensanix.core.ui.delegates.AdapterDelegateItem

class CannedPhraseItem(override val data: CannedPhrase) : AdapterDelegateItem<CannedPhrase> {
    override val viewType: Int get() = CannedPhraseItemDelegate.ViewType

    override fun toString(): String = "Item{data=$data}"
}

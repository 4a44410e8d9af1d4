/*
 * Holds the emoji for one entry row and derives the text fields that the layout reads from it.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.entry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.emoji.Emoji
import javax.inject.Inject

class EntryItemViewModel @Inject constructor() {

    val emoji = MutableLiveData<Emoji>()

    /**
     * A null emoji maps to an empty string, so the view never receives null.
     */
    val code: LiveData<CharSequence> = emoji.map {
        it?.code ?: ""
    }

    val title: LiveData<CharSequence> = emoji.map {
        it?.a ?: ""
    }
}

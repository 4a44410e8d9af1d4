/*
 * Holds one reaction's code and exposes the matching emoji from EmojiRepository as LiveData.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.entry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate

import javax.inject.Inject

class EntryItemViewModel @Inject constructor(
    private val emojiRepository: EmojiRepository
) {
    private val _icon = MutableLiveData("")
    var icon by LiveDataDelegate(_icon, "")

    /**
     * A blank or null code gives "" without any repository lookup, and a code the repository does
     * not resolve also gives "".
     */
    val emoji: LiveData<CharSequence> = _icon.map { code ->
        code
            ?.takeIf { it.isNotBlank() }
            ?.let(emojiRepository::getEmojiByCode)
            ?.code ?: ""
    }
}

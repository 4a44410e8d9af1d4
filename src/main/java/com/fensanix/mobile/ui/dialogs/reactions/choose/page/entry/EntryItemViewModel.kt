/*
 * Turns an emoji name into display data. Each new name is looked up in EmojiRepository, and the
 * result feeds the shown code, an enabled flag and the code sent on selection.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class EntryItemViewModel @Inject constructor(
    private val emojiRepository: EmojiRepository
) {
    private val _emojiName = MutableLiveData<String>()
    var emojiName: String by LiveDataDelegate(_emojiName, "")
    private val _emoji: LiveData<Emoji?> = _emojiName.map { emojiRepository.getEmojiByName(it) }
    val emoji: LiveData<CharSequence> = _emoji.map { it?.code ?: "" }
    /**
     * False when the name has no match in the repository.
     */
    val enabled: LiveData<Boolean> = _emoji.map { it != null }

    fun getEmojiCode(): String {
        return _emoji.value?.unified?.lowercase() ?: ""
    }
}

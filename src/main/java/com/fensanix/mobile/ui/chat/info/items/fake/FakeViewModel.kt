/*
 * Tells the placeholder row how many option rows to cover. The count is 2 when the loaded chat is
 * a group, and 0 when it is not a group or no chat is loaded.
 */
package com.fensanix.mobile.ui.chat.info.items.fake

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewModel
import javax.inject.Inject

class FakeViewModel @Inject constructor(
    chatsRepository: NewChatsRepository
) : ChatInfoItemViewModel(chatsRepository) {

    val optionsCount: LiveData<Int> = chat.map {
        if (it != null && it.isGroup) {
            2
        } else {
            0
        }
    }
}

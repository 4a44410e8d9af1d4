/*
 * Supplies the text for the description row by mapping the chat LiveData inherited from
 * ChatInfoItemViewModel. It is built by injection and passes the chats repository straight to that
 * base class.
 */
package com.fensanix.mobile.ui.chat.info.items.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewModel
import javax.inject.Inject

@Suppress("unused")
class DescriptionViewModel @Inject constructor(
    chatsRepository: NewChatsRepository
) : ChatInfoItemViewModel(chatsRepository) {

    /**
     * Chat description, or an empty string when there is none.
     */
    val description: LiveData<String> = chat.map {
        it?.description ?: ""
    }
}

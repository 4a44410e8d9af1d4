/*
 * Chat row view model for search results that adds only the current search query to what
 * ChatViewModel provides. It receives all six repositories by injection and passes them on in the
 * parent's parameter order, which differs from its own.
 */
package com.fensanix.mobile.ui.page.search.item

import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository
import com.fensanix.mobile.ui.page.general.item.ChatViewModel
import javax.inject.Inject

class SearchChatViewModel @Inject constructor(
        chatsRepository: ChatsRepository,
        clientsRepository: ClientsRepository,
        messageRepository: MessagesRepository,
        authRepository: AuthRepository,
        settingsRepository: SettingsRepository,
        chatsResolvedRepository: ChatsResolvedRepository
) : ChatViewModel(chatsRepository, clientsRepository, messageRepository, settingsRepository, authRepository, chatsResolvedRepository) {

    /**
     * Uses the inherited chatsRepository, because a plain constructor parameter is not visible
     * inside a getter. A null query yields an empty string.
     */
    val query: String get() = (chatsRepository.searchQuery.value ?: "")
}

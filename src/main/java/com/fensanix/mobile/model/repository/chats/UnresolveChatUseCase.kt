/*
 * Undoes a resolve only locally: it clears the flag in ChatsResolvedRepository and deletes the
 * saved resolved-chat row, without any network request. The work is launched on the IO dispatcher
 * and not awaited.
 */
package com.fensanix.mobile.model.repository.chats

import com.fensanix.mobile.db.dao.ResolvedChatsDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnresolveChatUseCase @Inject constructor(
    private val chatsResolvedRepository: ChatsResolvedRepository,
    private val resolvedChatsDao: ResolvedChatsDao
) {

    fun execute(chatId: Long) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                chatsResolvedRepository.setChatNotResolved(chatId)
                // If no row is saved for this chat, nothing is deleted.
                resolvedChatsDao.getResolvedChat(chatId)?.let {
                    resolvedChatsDao.delete(it)
                }
            }
        }
    }
}

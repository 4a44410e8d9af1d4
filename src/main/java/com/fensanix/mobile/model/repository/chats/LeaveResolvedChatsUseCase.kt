/*
 * Prunes the stored resolved chats against the chat ids passed in, on the IO dispatcher inside a
 * global coroutine. Rows for chats that are not in the list are deleted. Rows for listed chats
 * resolved more than CLOSE_TIMEOUT ago are cancelled through ChatInteractor and then deleted.
 * Afterwards the in-memory resolved state is reloaded from the database.
 */
package com.fensanix.mobile.model.repository.chats

import com.fensanix.agentapp.app.chat.ChatInteractor
import com.fensanix.agentapp.app.chat.IChatInteractor
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.mobile.db.dao.ResolvedChatsDao

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaveResolvedChatsUseCase @Inject constructor(
    private val chatsResolvedRepository: ChatsResolvedRepository,
    private val resolvedChatsDao: ResolvedChatsDao,
) {

    fun execute(chatIds: List<Long>) {
        val chatInteractor: IChatInteractor = ChatInteractor(FakeInjector())
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val resolvedChats = resolvedChatsDao.getResolvedChats()
                resolvedChats.filter {
                    it.chatId !in chatIds
                }.forEach {
                    resolvedChatsDao.delete(it)
                }
                resolvedChats.filter {
                    it.chatId in chatIds
                            && System.currentTimeMillis() - it.resolvedAt > CLOSE_TIMEOUT
                }.forEach {
                    chatInteractor.cancelChat(it.chatId.toInt(), it.clientId.toInt())
                    resolvedChatsDao.delete(it)
                }
                chatsResolvedRepository.reloadCache()
            }
        }
    }

    companion object {
        /**
         * This is 15 minutes in milliseconds, 15 * 60 * 1000 = 900000. It is compared with the
         * current time minus resolvedAt.
         */
        private const val CLOSE_TIMEOUT = 15 * 60 * 1000
    }
}

/*
 * Marks a chat resolved by sending a request through WsApi with the app uuid and site id, then,
 * only if that request returns without throwing, updating ChatsResolvedRepository and saving a
 * DbResolvedChat row. The work is launched on the IO dispatcher and not awaited, so callers get no
 * result or error.
 */
package com.fensanix.mobile.model.repository.chats

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.db.dao.ResolvedChatsDao
import com.fensanix.mobile.db.entities.DbResolvedChat
import com.fensanix.mobile.model.pojo.ws.ChatResolvedBody
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.WsApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ResolveChatUseCase @Inject constructor(
    private val chatsResolvedRepository: ChatsResolvedRepository,
    private val authRepository: AuthRepository,
    private val resolvedChatsDao: ResolvedChatsDao,
    private val api: WsApi
) {

    fun execute(chatId: Long, clientId: Long) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val uuid = JivoApplication.get().uuid
                    val siteId = authRepository.siteId
                    api.chatResolved(uuid, siteId, ChatResolvedBody(chatId))
                } catch (e: Exception) {
                    Timber.e(e, "There is error in chat resolve request")
                    // Any failure is only logged, and the local steps below are skipped, so the
                    // chat stays unresolved locally.
                    return@withContext
                }
                chatsResolvedRepository.setChatResolved(chatId)
                // The row records the client id and the current time in epoch milliseconds.
                resolvedChatsDao.insert(DbResolvedChat(chatId, clientId, System.currentTimeMillis()))
            }
        }
    }
}

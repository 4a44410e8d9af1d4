package com.fensanix.mobile.network.socket.delegates

import androidx.lifecycle.Observer
import async.Schedulers
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import timber.log.Timber

/**
 * The abstract message delegate,
 * it contains methods which are calling in process
 * before, after, and while update data
 *
 * @param schedulers The application schedulers interface instance
 * @param authRepository The auth repository storage
 * @param chatsRepository The local chats storage
 * @param newChatsRepository The new local chats storage
 */
abstract class MessageDelegate<T : SocketMessage, M : Any?>(
    schedulers: Schedulers,
    protected val authRepository: AuthRepository,
    protected val chatsRepository: ChatsRepository,
    protected val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<T>(schedulers) {

    /**
     * Order is fixed: cast, ignore check, then before, update and after hooks. An ignored message
     * runs none of the hooks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun process(message: T) {
        val mMessage = castMessage(message)
        if (ignore(mMessage)) {
            Timber.w("Message was ignored")
            return
        }
        doBeforeUpdate(mMessage)
        update(mMessage)
        doAfterUpdate(mMessage)
    }

    /**
     * Tries to cast the socket message to
     * additional type
     *
     * @param message The incoming type
     * @return A casted type
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun castMessage(message: T): M {
        // Generic erasure means this cast is unchecked, so a wrong M does not fail here but later,
        // where the value is first used as that type.
        return message as M
    }

    /**
     * Method which checks the inner state
     * whether the message is should be ignored
     *
     * @param message Casted message
     * @return True whether the message should be ignored
     */
    protected open fun ignore(message: M): Boolean {
        // By default every message is processed.
        return false
    }

    /**
     * Executes before the actual update
     *
     * @param message Casted message
     */
    protected open fun doBeforeUpdate(message: M) {

    }

    /**
     * Executes after the actual update
     *
     * @param message Casted message
     */
    protected open fun doAfterUpdate(message: M) {

    }

    /**
     * Method which should handle the message
     * un update local data
     *
     * @param message Casted message
     */
    protected abstract fun update(message: M)

    /**
     * Loads client chat, if it's not presented in the local storage
     *
     * @param chatId The desired chat id which should be loaded
     */
    protected fun loadClientChat(chatId: Long) {
        // observeForever has no lifecycle owner, so the observer detaches itself, and only once a
        // result or an error arrives.
        val authDataSource = chatsRepository.loadChat(chatId, true)
        authDataSource.observeForever(object : Observer<Resource<Chat>> {
            override fun onChanged(value: Resource<Chat>) {
                ResourceHandler.of(value)
                    .result { chat ->
                        authDataSource.removeObserver(this)

                        // A null chat in the result changes nothing; the observer is already
                        // removed.
                        chat?.let {
                            // False when attendees is null, no attendee has this agent's id, or
                            // its rel differs.
                            val relIsAttendee = it.attendees?.firstOrNull { attendee ->
                                attendee.agentId == authRepository.agentId
                            }?.rel == "attendee"
                            // The chat goes to the agent's own list only when the agent attends it
                            val chatList = run {
                                if (relIsAttendee) {
                                    "my"
                                } else {
                                    "inbox"
                                }
                            }

                            // Chats with a client are added by id to a chat list; chats without
                            // one are saved through the new chats storage instead.
                            if (it.client != null) {
                                chatsRepository.addToList(chatList, it.id)
                            } else {
                                newChatsRepository.saveAgentsChats(listOf(it))
                            }
                        }
                    }
                    .error {
                        authDataSource.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    /**
     * Loads team chat, if it's not presented in the local storage
     *
     * @param chatId The desired chat id which should be loaded
     */
    protected fun loadTeamChat(chatId: Long) {
        // Only the load is triggered here; nothing is read from the loaded chat.
        val resourceSource = newChatsRepository.loadChat(chatId = chatId, force = true)
        resourceSource.observeForever(object : Observer<Resource<DbChat?>> {
            override fun onChanged(value: Resource<DbChat?>) {
                ResourceHandler.of(value)
                    .progress { isLoading ->
                        if (!isLoading) {
                            // Detaches once loading finishes, whatever the outcome, so the
                            // observer does not outlive one load.
                            resourceSource.removeObserver(this)
                        }
                    }
                    .error {
                        resourceSource.removeObserver(this)
                    }
                    .handle()
            }
        })
    }
}

package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.JivoApplication

/**
 * The client's info has loaded, as a user waits for it before acting in the chat: the app holds it and no request for
 * it runs (the chat screen asks again on each change of the chat, and the app drops an unblock while one runs).
 */
fun clientInfoLoaded(clientId: Int): Boolean {
    val users = JivoApplication.get().getProvider(IUserRepository::class.java) as UserRepository
    return users.getClientFullLive(clientId).value != null && !users.clientRequest.containsKey(clientId)
}

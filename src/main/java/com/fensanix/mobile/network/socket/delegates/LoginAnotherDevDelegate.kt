/*
 * Handles a notice about a login on another device by logging its reason id. It logs the agent out
 * for one reason id and ignores all others.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.LoginAnotherDevMessage
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

class LoginAnotherDevDelegate @Inject constructor(
	schedulers: Schedulers,
	private val authRepository: AuthRepository
) : SocketMessageDelegate<LoginAnotherDevMessage>(schedulers) {

	override fun createType(): Type {
		return object : TypeToken<LoginAnotherDevMessage>() {}.type
	}

	override fun process(message: LoginAnotherDevMessage) {
		Timber.i("Logout with reason ${message.reasonId}")
		// reasonId is compared as a Long, hence the conversion, and any other value leads to
		// nothing after the log line.
		if (message.reasonId == 5.toLong()) {
			authRepository.logout()
		}
	}

}

/*
 * Catch-all delegate that reads any socket message as the base SocketMessage type and logs its
 * title as unhandled.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import timber.log.Timber

class FallbackSocketMessageDelegate(schedulers: Schedulers) : SocketMessageDelegate<SocketMessage>(schedulers) {

	override fun createType(): Type {
		return object : TypeToken<SocketMessage>() {}.type
	}

	/**
	 * Overrides scheduled with a fixed false, and no other delegate shown here overrides it.
	 */
	override val scheduled: Boolean
		get() = false

	override fun process(message: SocketMessage) {
		Timber.w("There is unhandled socket message \"${message.getMessageTitle()}\"")
	}

}

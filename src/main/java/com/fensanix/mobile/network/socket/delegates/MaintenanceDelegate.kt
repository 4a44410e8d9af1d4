/*
 * Reacts to a maintenance socket message by logging out the connection and posting a logout event
 * with the maintenance reason. The message content is not read.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.agentapp.app.connect.connection
import com.fensanix.agentapp.app.core.DataProvider
import com.fensanix.agentapp.app.core.EBus
import com.fensanix.agentapp.app.core.LogoutEvent
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class MaintenanceDelegate @Inject constructor(schedulers: Schedulers) : SocketMessageDelegate<SocketMessage>(schedulers) {

	override fun createType(): Type {
		// Uses the base SocketMessage type because no fields of the payload are needed.
		return object : TypeToken<SocketMessage>() {}.type
	}

	override fun process(message: SocketMessage) {
		// The logout call comes before the event is posted.
		connection.logout()
		EBus.post(LogoutEvent(DataProvider.LogoutReason.MAINTENANCE))
	}

}

/*
 * Applies the login-success payload in order. It sets the work-state values and runs site-scoped
 * requests when a site id is present. It then refreshes settings, updating the Galvenor client id
 * in the callback on success, and pushes agent info, features and agent data to their repositories
 * before loading bots.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.canned.CannedPhrases
import com.fensanix.mobile.model.pojo.socket.messages.LoginOkMessage
import com.fensanix.mobile.model.repository.BotRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage

import java.lang.reflect.Type

import javax.inject.Inject

import galvenor.GalvenorSdk

class LoginOkDelegate @Inject constructor(
	schedulers: Schedulers,
	private val schedulerRepository: SchedulerRepository,
	private val settingsRepository: SettingsRepository,
	private val profileRepository: ProfileRepository,
	private val agentRepository: AgentRepository,
	private val botRepository: BotRepository,
	private val agentStatusCore: AgentStatusCore,
	private val galvenorSdk: GalvenorSdk
) : SocketMessageDelegate<LoginOkMessage>(schedulers) {

	override fun createType(): Type {
		return object : TypeToken<LoginOkMessage>() {}.type
	}

	override fun process(message: LoginOkMessage) {
		val agentInfo = message.agentInfo
		// Writes straight into the value holders returned by the scheduler repository.
		schedulerRepository.getWorkState().value = agentInfo.workState
		schedulerRepository.getWorkTimeEnabled().value = agentInfo.workTimeEnabled

		// A null siteId becomes 0, which skips canned phrases, the status request and the Galvenor
		// update. For example, siteId null with agentId 42 gives the pair 0 to 42.
		val localSiteId = agentInfo.siteId ?: 0L
		if (localSiteId > 0) {
			// The canned-phrase check and the status request both use the same site id.
			CannedPhrases.check(localSiteId, agentInfo.agentId)
			agentStatusCore.accept(
				msg = AgentStatusMessage.Statuses.GetFromServer(localSiteId),
			)
		}

		// Captured here so the settings callback reads the ids from this message. For example,
		// siteId 7 with agentId 0 still runs the site requests above, but Galvenor is skipped
		// because the second id is 0.
		val galvenorData = localSiteId to agentInfo.agentId

		// The callback gets a success flag, and false leads to no further work.
		settingsRepository.updateSettings { bSuccess ->
			if (bSuccess) {
				// Galvenor is updated only after a successful settings update and only when both
				// ids are above zero.
				if (galvenorData.first > 0 && galvenorData.second > 0) {
					galvenorSdk.updateClientId(
						JivoApplication.get(),
						galvenorData.first,
						galvenorData.second
					)
				}
			}
		}

		// This call and the ones below run whatever the site id, and none of them depends on the
		// settings callback.
		profileRepository.updateProfile(message.agentInfo)

		profileRepository.updateFeatures(message.features)

		// Receives the whole message rather than only agentInfo.
		agentRepository.updateFromLoginOk(message)

		botRepository.loadBots()
	}


}

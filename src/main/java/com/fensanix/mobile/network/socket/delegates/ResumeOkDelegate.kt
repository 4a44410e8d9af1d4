/*
 * Applies a resume-ok socket message to the app's local state. The base delegate uses createType
 * to parse incoming JSON into ResumeOkMessage and then hands it to process. process pushes the
 * message into several repositories in a fixed sequence. Site-scoped steps, which are canned
 * phrases, agent statuses and the GalveNor client id, run only for a positive site id. Profile,
 * misc, reaction and feature flags are then refreshed from the same message, and the agent
 * repository is updated last.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.canned.CannedPhrases
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.features.FeaturesRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import java.lang.reflect.Type
import javax.inject.Inject
import galvenor.GalvenorSdk

class ResumeOkDelegate @Inject constructor(
    schedulers: Schedulers,
    private val agentRepository: AgentRepository,
    private val rmoRepository: RmoRepository,
    private val schedulerRepository: SchedulerRepository,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val reactionsRepository: ReactionsRepository,
    private val featuresRepository: FeaturesRepository,
    private val agentStatusCore: AgentStatusCore,
    private val galvenorSdk: GalvenorSdk
) : SocketMessageDelegate<ResumeOkMessage>(schedulers){

    /**
     * Supplies the full generic type for Gson, because a plain class reference would not carry the
     * parameterised message type through the base delegate.
     */
    override fun createType(): Type = object: TypeToken<ResumeOkMessage>(){}.type

    override fun process(message: ResumeOkMessage) {
        rmoRepository.handleResumeOk(message)

        val agentInfo = message.agentInfo
        // Writing to these holders' value property replaces the work state and work-time flag with
        // the server's copy on every resume.
        schedulerRepository.getWorkState().value = agentInfo.workState
        schedulerRepository.getWorkTimeEnabled().value = agentInfo.workTimeEnabled

        // A missing site id becomes 0. That skips the canned-phrase and status steps below, and
        // the GalveNor update too.
        val siteId = agentInfo.siteId ?: 0L
        val agentId = agentInfo.agentId

        if (siteId > 0) {
            CannedPhrases.check(siteId, agentId)

            agentStatusCore.accept(AgentStatusMessage.Statuses.GetFromServer(siteId))
            // The service-zone state is sent only when a misc map is present, although the value
            // it carries comes from enableAgentStatus and not from misc.
            message.rmoContext?.misc?.let {
                agentStatusCore.accept(AgentStatusMessage.FeatureState.ServiceZone(message.rmoContext.enableAgentStatus))
            }
        }

        updateGalveNor(siteId, agentId)

        profileRepository.updateProfile(message.agentInfo)
        profileRepository.updateFeatures(message.features)
        // A missing context or misc map is passed on as an empty map, so the misc and reaction
        // state are still overwritten on every resume.
        profileRepository.updateMisc(message.rmoContext?.misc ?: emptyMap())
        reactionsRepository.setReactionsAvailable(message.rmoContext?.misc ?: emptyMap())
        // Misc values are compared with "0" as strings, which is lexicographic. So "1" and "10"
        // map to true and "0" maps to false.
        val newFeatures = message.rmoContext?.misc?.mapValues { it.value > "0" } ?: emptyMap()
        featuresRepository.updateFeatures(newFeatures)

        agentRepository.updateFromResumeOk(message)
    }

    /**
     * The GalveNor client id is only updated when the setting passed to the updateSettings callback
     * is on and both ids are positive.
     */
    private fun updateGalveNor(siteId: Long, agentId: Long) {
        settingsRepository.updateSettings { useGalveNor: Boolean ->
            if (useGalveNor && siteId > 0 && agentId > 0) {
                galvenorSdk.updateClientId(JivoApplication.get(), siteId, agentId)
            }
        }
    }
}

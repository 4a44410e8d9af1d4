/*
 * Handles system notification messages by their event string. Events it does not name are ignored,
 * because the when has no else branch. "update_features" works in two phases. It first stores the
 * feature map carried by the message, then loads the full info and derives misc privileges,
 * reaction availability and boolean feature flags from it. "send_logs_to_server" asks the log
 * provider to upload logs. All results go to repositories or application providers, and nothing is
 * returned.
 */
package com.fensanix.mobile.network.socket.delegates

import android.content.Context
import androidx.lifecycle.Observer
import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.preference.ILogProvider
import com.fensanix.agentapp.app.provider.IFeaturesProvider
import com.fensanix.mobile.model.pojo.info.FullInfoResponse
import com.fensanix.mobile.model.pojo.socket.messages.SystemNotificationMessage
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.features.FeaturesRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

class SystemNotificationDelegate @Inject constructor(
    private val appContext: Context,
    schedulers: Schedulers,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val reactionsRepository: ReactionsRepository,
    private val featuresRepository: FeaturesRepository
) : SocketMessageDelegate<SystemNotificationMessage>(schedulers) {

    override fun createType(): Type = object: TypeToken<SystemNotificationMessage>(){}.type

    override fun process(message: SystemNotificationMessage) {
        when(message.event) {
            "update_features" -> {
                // A notification without features clears the profile features to an empty map
                // rather than leaving them unchanged.
                val newFeatures = message.features ?: emptyMap()
                profileRepository.updateFeatures(newFeatures)

                val prefsLiveData = settingsRepository.loadFullInfo()

                // The observer is attached forever and removes itself in both the result and the
                // error branch, so only one outcome is applied. Without the removal it would
                // outlive this message and re-apply every later emission.
                prefsLiveData.observeForever(object  : Observer<Resource<FullInfoResponse>> {
                    override fun onChanged(value: Resource<FullInfoResponse>) {
                        ResourceHandler
                                .of(value)
                                .result { result: FullInfoResponse? ->
                                    prefsLiveData.removeObserver(this)
                                    val features = result?.features ?: emptyMap()
                                    // Each feature value is passed through toLong and back to a
                                    // string, giving privileges the same string form that the misc
                                    // map uses elsewhere.
                                    val privileges = features.entries.associate { it.key to it.value.toLong().toString() }

                                    profileRepository.updateMisc(privileges)
                                    reactionsRepository.setReactionsAvailable(privileges)
                                    // The comparison is a string comparison, so "2" maps to true
                                    // and "0" maps to false.
                                    val newFeatures = privileges.mapValues { it.value > "0" }
                                    featuresRepository.updateFeatures(newFeatures)

                                    // If no features provider is registered, the safe call skips
                                    // setMisc. The repositories above have already been updated by
                                    // then.
                                    JivoApplication.get().getProvider(IFeaturesProvider::class.java)?.setMisc(privileges)
                                }
                                .error { errorMessage: String? -> prefsLiveData.removeObserver(this) }
                                .handle()
                    }
                })
            }
            "send_logs_to_server" -> {
                JivoApplication.get().getProvider(ILogProvider::class.java).sendLog()
            }
        }
    }
}

/*
 * Assembles the AI settings feature from a reducer and two effect handlers. One handler works over
 * the EULA and settings repositories, and the other reports telemetry through the Herald
 * announcer. The feature is handed to a view model factory. None of these providers is scoped, so
 * each factory request builds its own feature with its own state.
 */
package com.fensanix.mobile.di.fragments

import dagger.Module
import dagger.Provides
import repository.EulaRepository
import repository.SettingsRepository
import tea.Feature
import tea.impl.DefaultFeatureInitializer
import telemetry.AiSettingsTelemetry
import ui.settings.AiSettingsEffect
import ui.settings.AiSettingsEffectHandler
import ui.settings.AiSettingsMessage
import ui.settings.AiSettingsReducer
import ui.settings.AiSettingsState
import ui.settings.AiSettingsViewModelFactory
import ui.settings.AiTelemetryEffectHandler
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald

@Module
class AiSettingsModule {

    @Provides
    fun provideAiSettingsReducer(
    ): AiSettingsReducer {
        return AiSettingsReducer()
    }

    @Provides
    fun provideAiSettingsTelemetry(): AiSettingsTelemetry {
        return object : AiSettingsTelemetry {
            override fun enabled(state: Boolean) {
                // The flag becomes the event's number: true sends 1 and false sends 0.
                Herald.announce(Announcement.AI_ENABLED.numValue1(if(state) 1 else 0))
            }

            override fun signed() {
                Herald.announce(Announcement.AI_SIGNED)
            }
        }
    }

    @Provides
    fun provideAiSettingsFeature(
        reducer: AiSettingsReducer,
        eulaRepository: EulaRepository,
        settingsRepository: SettingsRepository,
        settingsTelemetry: AiSettingsTelemetry
    ): Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect> {
        // Both effect handlers go into one initializer. The feature hands itself to that
        // initializer through the lambda given to its constructor, starting from a default
        // AiSettingsState.
        return DefaultFeatureInitializer<AiSettingsMessage, AiSettingsState, AiSettingsEffect>(
            emptySet(),
            AiSettingsEffectHandler(eulaRepository, settingsRepository),
            AiTelemetryEffectHandler(settingsTelemetry)
        ).let { featureInitializer ->
            Feature(AiSettingsState(), reducer, "AiSettingsCore") { feature ->
                featureInitializer.initialize(feature)
            }
        }
    }

    @Provides
    fun provideViewModelFactory(
        core: Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>
    ): AiSettingsViewModelFactory {
        return AiSettingsViewModelFactory(core)
    }
}

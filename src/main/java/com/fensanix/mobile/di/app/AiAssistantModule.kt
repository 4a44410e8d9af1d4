/*
 * Wires the AI assistant into the app graph: request parameters, a singleton repository, the
 * reducer, a singleton AiCore feature and a telemetry adapter that forwards events to Herald.
 * AiViewModelFactory wraps the shared feature. The feature's reducer pulls chat text through
 * IMessageProvider, and its effect handler is built with the AI, EULA and settings repositories.
 */
package com.fensanix.mobile.di.app

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.AiTelemetryEffectHandler
import com.fensanix.agentapp.app.provider.IMessageProvider
import com.fensanix.core.license.model.LicenseRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository

import dagger.Module
import dagger.Provides

import data.AiMessagesProvider
import data.AiRepositoryImpl

import domain.AiCoreEffectHandler
import domain.AiCoreMessage
import domain.AiCoreReducer
import domain.AiCoreState
import domain.AiEffect

import javax.inject.Singleton

import network.AiRestApi

import presentation.AiViewModelFactory

import repository.AiParamsProvider
import repository.AiRepository
import repository.EulaRepository
import repository.SettingsRepository

import tea.Feature
import tea.impl.DefaultFeatureInitializer

import telemetry.AiAssistantTelemetry

@Module
class AiAssistantModule {

    @Provides
    fun provideAiParams(authRepository: AuthRepository): AiParamsProvider = object : AiParamsProvider {
        // This is a getter, not a stored value, so each read returns the current AuthRepository
        // siteId.
        override val siteId get() = authRepository.siteId

        // Also a getter, so the application's default language is read again on each access.
        override val language: String get() = JivoApplication.get().defaultLanguage.language
    }

    @Provides
    @Singleton
    fun provideRepository(api: AiRestApi, params: AiParamsProvider): AiRepository = AiRepositoryImpl(api, params)

    /**
     * Unscoped, so each injection builds a new reducer. Its messages provider looks up
     * IMessageProvider from the application on every call rather than holding a reference to it.
     */
    @Provides
    fun provideAiCoreReducer(): AiCoreReducer = AiCoreReducer(
            object : AiMessagesProvider {
                override fun getMessagesForAi(chatId: Long, maxLength: Long): String {
                    return JivoApplication.get().getProvider(IMessageProvider::class.java)
                        .getMessagesForAi(chatId, maxLength)
                }
            }
    )

    /**
     * Singleton, so every AiViewModelFactory wraps the same Feature and shares its state.
     */
    @Provides
    @Singleton
    fun provideAiCoreFeature(
        reducer: AiCoreReducer,
        aiRepository: AiRepository,
        eulaRepository: EulaRepository,
        settingsRepository: SettingsRepository
    ): Feature<AiCoreMessage, AiCoreState, AiEffect> {
        val initializer = DefaultFeatureInitializer<AiCoreMessage, AiCoreState, AiEffect>(
            emptySet(),
            AiCoreEffectHandler(
                aiRepository,
                eulaRepository,
                settingsRepository
            )
        )
        // Starts from a default AiCoreState and labels the feature "AiCore". It passes
        // initializer::initialize as a function reference, leaving to Feature when it is called.
        return Feature(
            AiCoreState(),
            reducer,
            "AiCore",
            initializer::initialize
        )
    }

    @Provides
    fun provideViewModelFactory(core: Feature<AiCoreMessage, AiCoreState, AiEffect>)
    = AiViewModelFactory(core)

    @Provides
    fun provideAiAssistantTelemetry(): AiAssistantTelemetry = object : AiAssistantTelemetry {
        override fun openMenuEvent(planId: String) {
            Herald.announce(Announcement.AI_MENU_INIT.strValue1(planId))
        }

        override fun rephraseUseEvent(planId: String, type: String) {
            Herald.announce(
                Announcement.AI_REPHRASE_USE
                    .tag(type)
                    .strValue1(planId)
            )
        }

        override fun rephraseSendEvent(planId: String, type: String, edited: Boolean) {
            Herald.announce(
                Announcement.AI_REPHRASE_SEND
                    .tag(type)
                    .numValue1(edited)
                    .strValue1(planId)
            )
        }

        override fun rephraseUndoEvent(planId: String, type: String) {
            Herald.announce(
                Announcement.AI_REPHRASE_UNDO
                    .tag(type)
                    .strValue1(planId)
            )
        }

        override fun longPhraseEvent(planId: String, length: Int) {
            Herald.announce(
                Announcement.AI_LONG_PHRASE
                    .numValue1(length)
                    .strValue1(planId)
            )
        }

        // Errors carry only the code, with no plan id or tag.
        override fun rephraseError(code: Int) {
            Herald.announce(Announcement.AI_REPHRASE_ERROR.numValue1(code))
        }
    }

    /**
     * Built fresh per injection from the telemetry adapter above and the license repository.
     */
    @Provides
    fun provideTelemetryEffectHandler(
        telemetry: AiAssistantTelemetry,
        licenseRepository: LicenseRepository
    ): AiTelemetryEffectHandler =
        AiTelemetryEffectHandler(telemetry, licenseRepository)
}

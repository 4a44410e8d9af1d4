/*
 * Turns telemetry effects into analytics calls, tagging most events with the plan id read from the
 * license repository at the moment of each call. It never sends messages back through the
 * consumer, and effects that are not telemetry fall through to Unit.
 */
package com.fensanix.agentapp.app.chat

import com.fensanix.core.license.model.LicenseRepository

import domain.AiCoreMessage
import domain.AiEffect
import domain.AiTelemetryEffect

import kotlinx.coroutines.CoroutineScope

import tea.EffectHandler

import telemetry.AiAssistantTelemetry

class AiTelemetryEffectHandler(
    private val telemetry: AiAssistantTelemetry,
    private val licenseRepository: LicenseRepository
) : EffectHandler<AiEffect, AiCoreMessage> {

    override suspend fun execute(
        effect: AiEffect,
        scope: CoroutineScope,
        consumer: CoroutineScope.(AiCoreMessage) -> Unit
    ): Unit = when (effect) {
        AiTelemetryEffect.OpenMenu -> {
            telemetry.openMenuEvent(planId = licenseRepository.planId)
        }

        is AiTelemetryEffect.Use -> {
            telemetry.rephraseUseEvent(
                planId = licenseRepository.planId,
                type = effect.type.value,
            )
        }

        is AiTelemetryEffect.Send -> {
            // A Send counts as a rephrase send only when rephrased text exists; edited is true
            // when the user changed it before sending, e.g. sending "Hi there" after the rephrase
            // "Hi there!" reports edited.
            if (effect.rephrasedText.isNotEmpty()) {
                telemetry.rephraseSendEvent(
                    planId = licenseRepository.planId,
                    type = effect.type.value,
                    edited = effect.text != effect.rephrasedText,
                )
            } else Unit
        }

        is AiTelemetryEffect.Undo -> {
            telemetry.rephraseUndoEvent(
                planId = licenseRepository.planId,
                type = effect.type.value,
            )
        }

        is AiTelemetryEffect.TooLong -> {
            telemetry.longPhraseEvent(
                planId = licenseRepository.planId,
                length = effect.length,
            )
        }

        is AiTelemetryEffect.RephraseError -> {
            // Error events carry only the code, with no plan id.
            telemetry.rephraseError(code = effect.code)
        }

        else -> Unit
    }
}

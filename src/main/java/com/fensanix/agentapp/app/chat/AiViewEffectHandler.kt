/*
 * Writes the replacement text from a Replace effect into the chat input on the main dispatcher and
 * ignores all other effects.
 */
package com.fensanix.agentapp.app.chat

import com.fensanix.agentapp.app.databinding.FragmentChatSendBinding

import domain.AiCoreMessage
import domain.AiEffect
import domain.AiUiEffect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tea.EffectHandler

class AiViewEffectHandler(internal val binding: FragmentChatSendBinding) : EffectHandler<AiEffect, AiCoreMessage> {

    override suspend fun execute(
        effect: AiEffect,
        scope: CoroutineScope,
        consumer: CoroutineScope.(AiCoreMessage) -> Unit
    ): Unit = withContext(Dispatchers.Main) {
        when (effect) {
            is AiUiEffect.Replace -> {
                binding.edit.setText(effect.text)
                // Places the cursor after the last character, e.g. a 12-character text gives
                // selection 12, so typing continues at the end.
                binding.edit.setSelection(effect.text.length)
            }

            else -> Unit
        }
    }
}

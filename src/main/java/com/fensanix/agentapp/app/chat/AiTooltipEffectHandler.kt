/*
 * Shows a tooltip inside a root view for selected UI effects and hides it again after three
 * seconds. Each effect runs on the main dispatcher, cancels any pending hide, fills the title and
 * description text views, makes the view visible and posts a fresh delayed hide on a main-looper
 * Handler. The view is held only weakly, so if it has been collected the text is skipped but a
 * hide is still posted. A tap on the tooltip cancels the pending hide and hides it at once.
 */
package com.fensanix.agentapp.app.chat

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import com.fensanix.agentapp.app.R

import domain.AiCoreMessage
import domain.AiEffect
import domain.AiUiEffect

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tea.EffectHandler

class AiTooltipEffectHandler(rootView: ViewGroup) : EffectHandler<AiEffect, AiCoreMessage> {

    /**
     * The last hide runnable posted, kept so that a new tooltip or a tap can remove it before it
     * fires.
     */
    private var tooltipHider: TooltipHider? = null

    private val tooltipViewReference: WeakReference<View>
    /**
     * Bound to the main looper, so hide callbacks run on the UI thread, the same thread that
     * showView runs on.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        tooltipViewReference = WeakReference(rootView)
    }

    override suspend fun execute(
        effect: AiEffect,
        scope: CoroutineScope,
        consumer: CoroutineScope.(AiCoreMessage) -> Unit
    ): Unit = withContext(Dispatchers.Main) {
        when (effect) {
            AiUiEffect.Tooltip -> {
                // Cancelling first stops an older timer from hiding this new tooltip early, so
                // repeated effects each get a full three seconds.
                cancelHide()
                val view = tooltipViewReference.get()
                if (view != null) {
                    showView(
                        view,
                        R.string.Ai_Error_Common_Title,
                        R.string.Menu_Ai_GenerateFromInputUnavailable
                    )
                }
                postHide()
            }

            AiUiEffect.AdminTooltip -> {
                cancelHide()
                val view = tooltipViewReference.get()
                if (view != null) {
                    showView(
                        view,
                        R.string.Ai_Tooltip_Title,
                        R.string.Ai_Tooltip_RedirectToAdmin
                    )
                }
                postHide()
            }

            AiUiEffect.Error -> {
                cancelHide()
                val view = tooltipViewReference.get()
                if (view != null) {
                    showView(
                        view,
                        R.string.Ai_Error_Common_Title,
                        R.string.Ai_Error_Common_Description
                    )
                }
                postHide()
            }

            AiUiEffect.TooLong -> {
                cancelHide()
                val view = tooltipViewReference.get()
                if (view != null) {
                    showView(
                        view,
                        R.string.Ai_Error_Common_Title,
                        R.string.Toast_Ai_TextIsTooLong
                    )
                }
                postHide()
            }

            AiUiEffect.ChatIsEmpty -> {
                cancelHide()
                val view = tooltipViewReference.get()
                if (view != null) {
                    showView(
                        view,
                        R.string.Ai_Error_Common_Title,
                        R.string.Menu_Ai_GenerateFromChatUnavailable
                    )
                }
                postHide()
            }

            else -> Unit
        }
    }

    private fun showView(view: View, titleId: Int, descriptionId: Int) {
        // Either text view may be absent; a missing one is skipped while the root view still
        // becomes visible.
        view.findViewById<TextView>(R.id.ai_tooltip_title)?.setText(titleId)
        view.findViewById<TextView>(R.id.ai_tooltip_description)?.setText(descriptionId)
        view.isVisible = true
        view.setOnClickListener {
            cancelHide()
            it.isVisible = false
        }
    }

    private fun cancelHide() {
        tooltipHider?.let {
            handler.removeCallbacks(it)
        }

    }

    private fun postHide() {
        // Replaces the stored runnable, so only the latest one can be cancelled; the delay of 3000
        // is in milliseconds.
        tooltipHider = TooltipHider(tooltipViewReference)
        handler.postDelayed(tooltipHider!!, 3000)
    }
}

/*
 * Error callback that logs the throwable through WebLogger and then still starts the given intent
 * alone, so the failure does not block navigation.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.content.Intent
import com.vk.superapp.core.utils.WebLogger

internal class StartActivityOnErrorAction(
    private val context: Context,
    private val intent: Intent
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        WebLogger.e(e)
        context.startActivity(intent)
    }
}

/*
 * Success callback for a ResolvingResult. It builds a VkBrowserActivity intent for the resolved
 * app and its original embedded URL, then starts that intent together with the given intent.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.content.Intent
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.browser.ui.VkBrowserActivity

internal class StartActivitiesWithAppAction(
    private val context: Context,
    private val intent: Intent
) : (ResolvingResult) -> Unit {

    override fun invoke(result: ResolvingResult) {
        val intentWithApp = VkBrowserActivity.getIntentWithApp(
            context,
            result.app,
            result.embeddedUrl.getOriginalUrl()
        )
        // startActivities launches the array in order, so intent sits beneath and intentWithApp
        // ends up on top; going back from the app returns to intent's screen.
        context.startActivities(arrayOf(intent, intentWithApp))
    }
}

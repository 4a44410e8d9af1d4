// Stand-in for the chat-widget SDK's settings and their builder: welcome text, back handling on
// the chat screen and the intent opened from a chat notification.
package com.fensanix.sdk.support.builders

import android.app.PendingIntent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class Config private constructor(
    @StringRes val welcomeMessage: Int?,
    val onBackPressed: ((Fragment) -> Unit)?,
    val openNotification: (() -> PendingIntent)?,
) {

    class Builder {
        @StringRes
        private var welcomeMessage: Int? = null
        private var onBackPressed: ((Fragment) -> Unit)? = null
        private var openNotification: (() -> PendingIntent)? = null

        fun setWelcomeMessage(@StringRes message: Int) = apply { this.welcomeMessage = message }

        fun setOnBackPressed(handler: (Fragment) -> Unit) = apply { this.onBackPressed = handler }

        fun setOpenNotification(provider: () -> PendingIntent) = apply { this.openNotification = provider }

        fun build() = Config(welcomeMessage, onBackPressed, openNotification)
    }
}

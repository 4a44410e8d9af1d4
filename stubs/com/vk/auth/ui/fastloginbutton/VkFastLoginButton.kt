// Stand-in for the VK sign-in SDK's fast-login button (used in the sign-in layouts as vkBtn). The
// VK sign-in itself is not part of this build: a tap answers the way the SDK does after a VK
// sign-in, by handing a silent token to the exchanger the app set in SuperappKit (off the main
// thread, since the app's exchanger blocks until its service answers).
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.vk.auth.main.SilentAuthSource
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import java.util.UUID

class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(TextView(context).apply { text = "VK" })
        setOnClickListener {
            val exchanger = SuperappKit.config?.silentTokenExchanger ?: return@setOnClickListener
            val user = SilentAuthInfo(UUID.randomUUID().toString(), "stand-in-silent-token", null)
            Thread { exchanger.exchangeSilentToken(user, null, SilentAuthSource.FAST_LOGIN) }.start()
        }
    }
}

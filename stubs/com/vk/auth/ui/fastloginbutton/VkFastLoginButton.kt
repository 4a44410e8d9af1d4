// Stand-in for the VK sign-in SDK's fast-login button (used in the sign-in layouts as vkBtn). No
// VK sign-in flow is available in this build, so it is an empty view that stays hidden.
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }
}

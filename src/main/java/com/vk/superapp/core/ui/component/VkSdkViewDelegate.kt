/*
 * Registers a view under the lifecycle of the screen hosting it. That screen is the last visible
 * top-level fragment of its activity, or otherwise the activity itself, and the log entry names
 * which kind of parent was chosen. If it finds neither, it only logs.
 */
package com.vk.superapp.core.ui.component

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.vk.superapp.core.extensions.toActivitySafe
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate
import com.vk.superapp.core.utils.VKCLogger

public class VkSdkViewDelegate(view: View) {
    init {
        val activity = view.context.toActivitySafe() as? FragmentActivity
        // Example: if fragments A and B are both visible and B comes later in the list, B owns the
        // view's registration.
        val hostingFragment = activity?.supportFragmentManager
            ?.fragments?.lastOrNull { it.isVisible }

        val lifecycleOwner: LifecycleOwner? = hostingFragment ?: activity
        val tag = (view as? Taggable)?.tag() ?: "VkSdkView"
        val additional = when {
            hostingFragment != null -> "(parent is fragment)"
            activity != null -> "(parent is activity)"
            else -> null
        }

        if (lifecycleOwner != null) {
            VkSdkUIComponentDelegate().subscribeOnLifecycle(
                lifecycleOwner = lifecycleOwner,
                tag = tag,
                additionalInfo = additional
            )
        } else {
            VKCLogger.i("VkSdkUiListenerImpl: null lifecycle owner of $tag")
        }
    }
}

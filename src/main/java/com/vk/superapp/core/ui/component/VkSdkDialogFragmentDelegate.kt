/*
 * Registers the dialog fragment's own lifecycle with the shared SDK UI listener on construction,
 * tagged by Taggable.tag() or a fixed fallback.
 */
package com.vk.superapp.core.ui.component

import androidx.fragment.app.DialogFragment
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate

public class VkSdkDialogFragmentDelegate(dialogFragment: DialogFragment) {
    init {
        VkSdkUIComponentDelegate().subscribeOnLifecycle(
            lifecycleOwner = dialogFragment,
            tag = (dialogFragment as? Taggable)?.tag() ?: "VkSdkDialogFragment"
        )
    }
}

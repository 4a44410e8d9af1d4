/*
 * Forwards a lifecycle owner to the shared listener. Instances hold no state, so creating a fresh
 * one per call loses nothing.
 */
package com.vk.superapp.core.ui.listener

import androidx.lifecycle.LifecycleOwner

public class VkSdkUIComponentDelegate {
    public fun subscribeOnLifecycle(
        lifecycleOwner: LifecycleOwner,
        tag: String,
        additionalInfo: String? = null
    ) {
        getVkSdkUiListener().addLifecycleOwner(lifecycleOwner, tag, additionalInfo)
    }
}

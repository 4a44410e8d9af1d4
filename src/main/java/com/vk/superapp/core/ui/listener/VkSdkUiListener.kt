package com.vk.superapp.core.ui.listener

import androidx.lifecycle.LifecycleOwner

internal interface VkSdkUiListener {
    /**
     * [tag] - это уникальное значение для определения в дебаге в логах
     */
    fun addLifecycleOwner(lifecycleOwner: LifecycleOwner, tag: String, additionalInfo: String?)
    /**
     * True while at least one registered owner is started.
     */
    fun hasUiOnScreen(): Boolean
}

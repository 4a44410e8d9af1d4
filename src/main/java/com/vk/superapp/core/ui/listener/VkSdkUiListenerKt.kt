/*
 * Gives every caller the same singleton listener, so all registrations share one count.
 */
package com.vk.superapp.core.ui.listener

private val listener = VkSdkUiListenerImpl

internal fun getVkSdkUiListener(): VkSdkUiListener = listener

/*
 * Minimal dialog contract whose cancel callback receives the dialog itself. STUB is an instance
 * that ignores every call.
 */
package com.vk.superapp.core.ui

interface VkDialogInterface {

    fun show()

    fun dismiss()

    fun setOnCancelListener(listener: (VkDialogInterface) -> Unit)

    companion object {
        val STUB: VkDialogInterface = object : VkDialogInterface {
            override fun dismiss() {}
            override fun setOnCancelListener(listener: (VkDialogInterface) -> Unit) {}
            override fun show() {}
        }
    }

}

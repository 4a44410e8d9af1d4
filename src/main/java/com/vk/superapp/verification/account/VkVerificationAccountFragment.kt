/*
 * Declares the abstract bottom-sheet dialog type that verification factories return, plus a
 * constant tag string.
 */
package com.vk.superapp.verification.account

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class VkVerificationAccountFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Tag for VkVerificationAccountFragment usage.
         */
        const val TAG = "vkVerificationAccount"
    }
}

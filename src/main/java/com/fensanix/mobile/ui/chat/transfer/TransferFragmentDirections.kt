/*
 * Builds the argument-free navigation action from the transfer fragment to the comment fragment.
 * The private constructor leaves the companion call as the only entry point.
 */
package com.fensanix.mobile.ui.chat.transfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fensanix.mobile.R

class TransferFragmentDirections private constructor() {
  companion object {
    public fun actionTransferFragmentToCommentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transferFragment_to_commentFragment)
  }
}

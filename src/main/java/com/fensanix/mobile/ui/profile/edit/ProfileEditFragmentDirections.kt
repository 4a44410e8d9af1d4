/*
 * Builds the navigation actions that lead away from the profile edit screen. Five of them carry no
 * arguments and wrap only an action id in ActionOnlyNavDirections. The information dialog action
 * also carries a message resource id, which it packs into a Bundle. The constructor is private, so
 * callers use the companion functions.
 */
package com.fensanix.mobile.ui.profile.edit

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class ProfileEditFragmentDirections private constructor() {
    /**
     * As a data class, two instances are equal exactly when their messageResId values match.
     * getArguments builds a new Bundle on each call and stores the id under the key
     * "messageResId".
     */
    private data class ActionProfileEditToInformationDlg(val messageResId: Int) : NavDirections {
        override fun getActionId() = R.id.action_profileEdit_to_informationDlg

        override fun getArguments() = Bundle().apply {
            this.putInt("messageResId", messageResId)
        }
    }

    companion object {
        fun actionProfileEditToChangePassword(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileEdit_to_changePassword)

        fun actionProfileEditToAvatarMenu(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileEdit_to_avatarMenu)

        fun actionProfileEditToChannels(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileEdit_to_channels)

        fun actionProfileEditToDeleteAccount(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileEdit_to_deleteAccount)

        fun actionProfileEditToActivateAccount(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileEdit_to_activateAccount)

        fun actionProfileEditToInformationDlg(messageResId: Int): NavDirections =
                ActionProfileEditToInformationDlg(messageResId)
    }
}

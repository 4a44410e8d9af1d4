/*
 * Shows the profile layout through GeneralFragment with a ProfileViewModel and adds nothing of its
 * own.
 */
package com.fensanix.mobile.ui.profile

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralFragment

class ProfileFragment : GeneralFragment<ProfileViewModel>(R.layout.fragment_profile, ProfileViewModel::class.java) {

}

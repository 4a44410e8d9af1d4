/*
 * Holds no state or logic and only supplies the profile fragment's view model type.
 */
package com.fensanix.mobile.ui.profile

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {

}

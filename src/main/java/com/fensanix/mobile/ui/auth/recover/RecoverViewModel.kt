/*
 * Empty ViewModel for the recovery screen, constructible through injection.
 */
package com.fensanix.mobile.ui.auth.recover

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class RecoverViewModel @Inject constructor() : ViewModel() {

}

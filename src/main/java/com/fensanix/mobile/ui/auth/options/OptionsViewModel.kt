/*
 * Holds no state: an empty ViewModel with an injectable constructor.
 */
package com.fensanix.mobile.ui.auth.options

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class OptionsViewModel @Inject constructor() : ViewModel()

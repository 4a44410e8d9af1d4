/*
 * Empty ViewModel with an injectable constructor, marked deprecated.
 */
package com.fensanix.mobile.ui.auth.registration

import androidx.lifecycle.ViewModel
import javax.inject.Inject

@Deprecated("Unused")
class RegistrationViewModel @Inject constructor() : ViewModel()

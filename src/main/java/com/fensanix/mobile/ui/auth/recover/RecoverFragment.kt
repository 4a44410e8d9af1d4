/*
 * Recovery screen that only supplies its layout and ViewModel class to the base fragment.
 */
package com.fensanix.mobile.ui.auth.recover

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralFragment

class RecoverFragment : GeneralFragment<RecoverViewModel>(R.layout.fragment_recover, RecoverViewModel::class.java)

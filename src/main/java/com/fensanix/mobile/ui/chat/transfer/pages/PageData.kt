/*
 * Pairs a page title with a lambda that makes its fragment.
 */
package com.fensanix.mobile.ui.chat.transfer.pages

import androidx.fragment.app.Fragment

data class PageData(
    val title: String,
    val provider: () -> Fragment
)

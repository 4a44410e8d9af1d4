/*
 * Supplies the page count, titles and fragments by position for the transfer pages.
 */
package com.fensanix.mobile.ui.chat.transfer.pages

import androidx.fragment.app.Fragment

interface TransferPagesProvider {

    val count: Int

    fun getPageTitle(position: Int): String

    fun getPageFragment(position: Int): Fragment
}

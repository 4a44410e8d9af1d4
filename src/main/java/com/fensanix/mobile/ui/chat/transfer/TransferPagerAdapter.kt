/*
 * Feeds the transfer screen's ViewPager2 with page fragments. Both the page count and the fragment
 * for each position come from the injected TransferPagesProvider, so the pages are defined
 * entirely there.
 */
package com.fensanix.mobile.ui.chat.transfer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fensanix.mobile.ui.chat.transfer.pages.TransferPagesProvider

class TransferPagerAdapter(
    private val pagesProvider: TransferPagesProvider,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = pagesProvider.count

    override fun createFragment(position: Int): Fragment {
        return pagesProvider.getPageFragment(position)
    }
}

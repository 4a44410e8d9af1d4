/*
 * Holds two fixed transfer pages: agents at key 0 and groups at key 1. Titles are read from
 * resources once, at construction. Each call to getPageFragment runs the page's lambda, so it
 * returns a new fragment every time.
 */
package com.fensanix.mobile.ui.chat.transfer.pages

import android.content.res.Resources
import android.util.SparseArray

import androidx.fragment.app.Fragment

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.transfer.pages.agents.TransferAgentsFragment
import com.fensanix.mobile.ui.chat.transfer.pages.groups.TransferGroupsFragment

class TransferPagesProviderImpl(private val resource: Resources) : TransferPagesProvider {

    private val pages = SparseArray<PageData>().apply {
        put(
            0,
            PageData(
                title = resource.getString(R.string.Transfer_Page_Agents),
                provider = { TransferAgentsFragment.newInstance() }
            )
        )
        put(
            1,
            PageData(
                title = resource.getString(R.string.Transfer_Page_Groups),
                provider = { TransferGroupsFragment.newInstance() }
            )
        )
    }

    /**
     * This is the number of stored keys, so 2.
     */
    override val count: Int
        get() = pages.size()

    /**
     * SparseArray returns null for a missing key, so a position outside 0..1 throws a
     * NullPointerException here.
     */
    override fun getPageTitle(position: Int): String = pages[position].title

    override fun getPageFragment(position: Int): Fragment = pages[position].provider.invoke()
}

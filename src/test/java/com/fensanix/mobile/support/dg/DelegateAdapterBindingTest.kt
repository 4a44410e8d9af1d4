/*
 * Composes a diff adapter with one header delegate on a real activity and sets three items, the
 * middle of which has a view type that no delegate claims. The test then waits for the rows to lay
 * out and reads the bound rows. The delegate must be added before the items are set. The main
 * looper must be idled after layout so the bindings can apply their titles.
 */
package com.fensanix.mobile.support.dg

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.pojo.emoji.EmojisCategory
import com.fensanix.mobile.support.dg.items.fallback.FallbackViewHolderDeprecated
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.dialogs.emoji.EmojiAdapterComparator
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItem
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemDelegate
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import javax.inject.Provider

/**
 * The delegate adapter as the emoji picker's module composes it: header rows inflate their committed data binding
 * through the data-binding runtime and show their category; a row of an unknown view type falls back.
 */
@RunWith(RobolectricTestRunner::class)
class DelegateAdapterBindingTest {

    @Test
    fun headerRowsShowTheirCategoryThroughTheBindingAndUnknownRowsFallBack() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The comparator decides how the diff matches old and new items; since the list starts
        // empty, all three items are inserts.
        val adapter = SimpleDiffAdapter<Emoji>(EmojiAdapterComparator())
        // The provider lambda builds a new view model on each call, so each header row gets its
        // own.
        adapter.add(HeaderItemDelegate(screen, Provider { HeaderItemViewModel() }))
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        // Making the list the content view lets the activity lay it out, and without layout no
        // view holders are created.
        screen.setContentView(list)

        // AdapterDelegateItem(77, null) carries view type 77 and no data; the assertion at the end
        // expects the fallback holder for it.
        adapter.items = listOf(
            HeaderItem(EmojisCategory("food", "Food & drink", emptyList())),
            AdapterDelegateItem(77, null),
            HeaderItem(EmojisCategory("people", "People", emptyList())),
        )
        // The waitFor call polls until all three rows exist; assertTrue turns a timeout into a
        // failure.
        assertTrue(SignedInApp.waitFor { list.childCount == 3 })
        // The bindings rebind on the main thread once the titles they observe change.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)

        // The !! operators make a missing holder or title view fail right here rather than later.
        fun title(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
        assertEquals("Food & drink", title(0))
        assertEquals("People", title(2))
        assertTrue(list.findViewHolderForAdapterPosition(1) is FallbackViewHolderDeprecated<*>)
    }
}

package com.fensanix.agentapp.app.features.archive

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.features.archive.filter.FilterBottomSheet
import com.fensanix.mobile.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The archive tab of the main screen and its filter sheet, as the archive tests drive them. */
class ArchiveScreen(val main: MainActivity) {
    lateinit var archive: ArchiveFragment

    private fun find(fm: FragmentManager): ArchiveFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? ArchiveFragment ?: find(f.childFragmentManager) }

    fun idle(ms: Long = 500) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Selects the contact center's archive tab and waits for the first page. */
    fun open(first: String = "Maria Petrova"): ArchiveScreen {
        // The manifest's Picasso provider (the rows' avatars load through it): the platform creates it at process
        // start, Robolectric on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java, main.packageName + ".com.squareup.picasso")
        SignedInApp.waitFor { main.findViewById<TabLayout>(com.fensanix.mobile.R.id.tabs) != null }
        main.findViewById<TabLayout>(com.fensanix.mobile.R.id.tabs)!!.getTabAt(2)!!.select()
        idle(1000)
        SignedInApp.waitFor { find(main.supportFragmentManager)?.view != null }
        archive = find(main.supportFragmentManager)!!
        shows(first)
        return this
    }

    /** The archive's texts, its list laid out tall enough for every loaded row. */
    fun texts(): List<String> {
        val list = archive.requireView().findViewById<RecyclerView>(com.fensanix.agentapp.app.R.id.list)
        list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list?.layout(0, 0, 1080, 8000)
        return SignedInApp.texts(archive.requireView())
    }

    /** Waits until the list shows all of [names] and none of [not]. */
    fun shows(vararg names: String, not: List<String> = emptyList()) {
        val ok = SignedInApp.waitFor { texts().let { t -> names.all { n -> t.any { it.contains(n) } } && not.none { n -> t.any { it.contains(n) } } } }
        assertTrue("archive shows ${texts()}", ok)
    }

    /** Opens the filter sheet from the archive's menu item. */
    fun filter(): Dialog {
        archive.onOptionsItemSelected(RoboMenuItem(R.id.action_filter))
        SignedInApp.waitFor { archive.parentFragmentManager.findFragmentByTag("filter") is FilterBottomSheet }
        idle()
        return (archive.parentFragmentManager.findFragmentByTag("filter") as FilterBottomSheet).requireDialog()
    }

    fun apply(dialog: Dialog) {
        dialog.findViewById<View>(R.id.filter_apply)!!.performClick()
        idle(1000)
    }

    /** A picker sheet that the filter opened (shown under its class name). */
    fun <T : DialogFragment> sheet(type: Class<T>): T {
        SignedInApp.waitFor { archive.parentFragmentManager.findFragmentByTag(type.name)?.let { (it as DialogFragment).dialog != null } == true }
        idle()
        @Suppress("UNCHECKED_CAST")
        return archive.parentFragmentManager.findFragmentByTag(type.name) as T
    }

    /** The texts of a picker sheet's list. */
    fun rows(sheet: DialogFragment): List<String> = SignedInApp.texts(list(sheet))

    /** The rows of a picker sheet's list that show they are picked: checked, with a check mark drawn. */
    fun picked(sheet: DialogFragment): List<String> = checked(list(sheet))

    /** Taps the rows of a picker sheet's list with these texts, then (unless [close] is false) closes the sheet. */
    fun tap(sheet: DialogFragment, vararg names: String, close: Boolean = true) {
        for (name in names) {
            var row: View = withText(list(sheet), name) ?: error("no row $name in ${rows(sheet)}")
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            idle(200)
        }
        if (close) back(sheet)
    }

    /** Closes a picker sheet with its Back button (found by its description). */
    fun back(sheet: DialogFragment) {
        val back = SignedInApp.described(sheet.requireView(), main.getString(R.string.label_back))
        back.single().performClick()
        idle()
        assertTrue(!sheet.isAdded)
    }

    /** Picks an entry of a drop-down field of the filter sheet. */
    fun drop(dialog: Dialog, field: Int, position: Int) {
        val view = dialog.findViewById<AutoCompleteTextView>(field)!!
        view.adapter.getView(position, null, view.parent as ViewGroup).performClick()
        idle(300)
    }

    /** Taps [days] on the date picker's month calendar, as a user taps a range's first and last day. */
    fun tapDays(picker: DialogFragment, vararg days: Calendar) {
        val month = picker.requireView().findViewById<ViewGroup>(R.id.frag_datepicker_calendar)!!.getChildAt(0) as android.widget.CalendarView
        val delegate = android.widget.CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(month)!!
        val owner = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == "mOnDateChangeListener" } }
        val listener = owner.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }.get(delegate) as android.widget.CalendarView.OnDateChangeListener
        for (d in days) listener.onSelectedDayChange(month, d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Pulls the list to refresh it: the pull shows the spinner and ends in the refresh listener (after the spinner's
     * animation, which Robolectric does not draw); waits, as a user does, until the spinner goes: the reload is shown.
     */
    fun pull() {
        val refresh = archive.requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)!!
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue("the pull's reload ends", SignedInApp.waitFor { !refresh.isRefreshing })
    }

    private fun list(sheet: DialogFragment): RecyclerView {
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.filter_recycler)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun checked(view: View): List<String> = when {
        view is CheckedTextView -> listOfNotNull(view.text.toString().takeIf { view.isChecked && view.checkMarkDrawable != null })
        view is ViewGroup -> (0 until view.childCount).flatMap { checked(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}

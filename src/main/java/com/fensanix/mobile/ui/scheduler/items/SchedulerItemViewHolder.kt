/*
 * Base view holder for scheduler rows that binds the optional toggle, range and arrow views and
 * gives subclasses helpers to update them. When the user flips the switch, one shared listener
 * forwards the change to onSwitchChanged, while updateSwitchSilently sets the switch without
 * firing it. bind and onSwitchChanged are empty hooks, and dividerType declares each row's divider
 * style.
 */
package com.fensanix.mobile.ui.scheduler.items

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.widget.SwitchCompat
import androidx.transition.TransitionManager
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindOptionalView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel

abstract class SchedulerItemViewHolder(
    view: View,
    protected val viewModel: SchedulerViewModel
) : AdapterDelegateViewHolder<Int>(view) {
    /**
     * The bindings are optional: when a row's layout lacks one of these views it is null, and the
     * helpers then skip it.
     */
    private val switch: SwitchCompat? by bindOptionalView(R.id.toggle)

    private val range: TextView? by bindOptionalView(R.id.range)

    private val arrow: View? by bindOptionalView(R.id.arrow)

    private val switchListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            onSwitchChanged(
                isChecked
            )
        }

    init {
        switch?.setOnCheckedChangeListener(switchListener)
    }

    override fun bind(item: AdapterDelegateItem<Int>) {
        // override me
    }

    /**
     * Detaches the listener around the change so that setting the state while binding does not
     * call onSwitchChanged, and skips the write when the state already matches.
     */
    protected fun updateSwitchSilently(checked: Boolean) {
        switch?.let {
            if (it.isChecked != checked) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = checked
                it.setOnCheckedChangeListener(switchListener)
            }
        }
    }

    protected open fun onSwitchChanged(isChecked: Boolean) {
        // override me
    }

    protected fun updateRangeVisibility(visible: Boolean) {
        // Requires the row's root view to be a ViewGroup; the delayed transition animates the
        // visibility changes that follow.
        val layout = itemView as ViewGroup
        TransitionManager.beginDelayedTransition(layout)

        range?.visibility = if (visible) View.VISIBLE else View.GONE
        // The arrow becomes invisible rather than gone, so it keeps its space in the layout.
        arrow?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    protected fun updateRange(fromTime: String, tillTime: String) {
        // For example, a fromTime of 09:00 and a tillTime of 18:00 show as 09:00 - 18:00.
        range?.text = String.format("%s - %s", fromTime, tillTime)
    }

    companion object {
        const val DIVIDER_NONE: Int = 0
        const val DIVIDER_THICK: Int = 1
        const val DIVIDER_THIN: Int = 2

        /**
         * Source retention means the IntDef only drives lint checks on values marked as Divider.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(DIVIDER_NONE, DIVIDER_THICK, DIVIDER_THIN)
        annotation class Divider
    }

    @Divider
    open val dividerType: Int
        get() = DIVIDER_NONE
}

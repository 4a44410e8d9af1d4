/*
 * Renders the scheduler banner, whose visibility, texts and styles follow SchedulerViewViewModel's
 * work state. bind must run before any click or state change, because it sets the lateinit owner
 * and view model that the click handler and both renderers read. A click asks the view model for
 * an action. When that returns LiveData, the button is locked for 500 ms and a toast appears once
 * the result is true. WORK_STATE_EXPIRING selects the light expiring look and WORK_STATE_VISIBLE
 * the off-hours look; WORK_STATE_GONE only hides the view.
 */
package com.fensanix.mobile.ui.page.general.scheduler

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.livedata.ValidObserver
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SchedulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both are assigned only in bind, so a click before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var viewModel: SchedulerViewViewModel

    private val titleView by bindView<TextView>(R.id.title)
    internal val actionButton by bindView<Button>(R.id.action)
    private val descriptionView by bindView<TextView>(R.id.description)

    override fun onFinishInflate() {
        super.onFinishInflate()
        actionButton.setOnClickListener {
            // action() returns null in the expiring state, where the view model only rewrites the
            // work status, so no lock or observer is set up then.
            viewModel.action()?.also {
                // disable button to prevent multiple clicks
                actionButton.isEnabled = false
                // Each click observes a new LiveData. Only a true result shows the toast; every
                // other outcome is left to ResourceHandler.handle().
                it.observe(lifecycleOwner, ValidObserver { resource ->
                    ResourceHandler.of(resource)
                        .result { result ->
                            if (result) Toast.makeText(context, R.string.Informative_Snoozed, Toast.LENGTH_SHORT).show()
                        }
                        .handle()
                })
                // The button is re-enabled after a fixed 500 ms whether or not the request has
                // finished, so the lock only blocks quick repeated taps.
                actionButton.postDelayed({
                    // enable button back
                    actionButton.isEnabled = true
                }, 500)
            }
        }

    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: SchedulerViewViewModel) {
        this.lifecycleOwner = lifecycleOwner
        this.viewModel = viewModel
        this.viewModel.visibility.observe(lifecycleOwner, ValidObserver { isVisible ->
            // bind self visibility
            setVisibility(if (isVisible) VISIBLE else GONE)
        })

        // WORK_STATE_GONE matches no branch, so the last texts stay in place while the visibility
        // observer hides the view.
        this.viewModel.workState.observe(lifecycleOwner, ValidObserver { workState ->
            when (workState) {
                SchedulerViewViewModel.WORK_STATE_EXPIRING -> setExpiringState()
                SchedulerViewViewModel.WORK_STATE_VISIBLE -> setOffState()
            }
        })
    }

    /**
     * Picks a before-work or an after-work message by comparing now with today's start time. For
     * example, at 07:00 with today starting at 09:00 it names today; at 18:00 it names the next
     * working day.
     */
    private fun setOffState() {
        val today = Calendar.getInstance()
        val workingDay = viewModel.getWorkingDay()
        val now = Date(today.timeInMillis)
        val startTime = workingDay?.startTime ?: Date(System.currentTimeMillis())

        if (now.before(startTime)) {
            // The day is looked up again to get a non-null value; if it is null, the method
            // returns before any text or style is changed.
            val day = viewModel.getWorkingDay() ?: return
            // capitalized weekday name
            val weekday = DateFormatSymbols.getInstance().weekdays[day.day]!!
            // Only the first letter is uppercased, so a lowercase locale name such as "lundi"
            // becomes "Lundi".
            val dayName = weekday.substring(0, 1).uppercase(Locale.getDefault()) + weekday.substring(1)
            // update title
            titleView.setText(R.string.Informative_BeforeWorktime_Title)
            // update description
            descriptionView.text = getContext().getString(
                R.string.Informative_AfterWorktime_Details,
                "${day.start} ($dayName)"
            )
            // update button
            actionButton.setText(R.string.Informative_AfterWorktime_Button)
        } else {
            // This branch runs any time after today's start, including after work has ended, and
            // uses the day returned by getNext.
            val day = viewModel.getNextWorkingDay() ?: return
            // capitalized weekday name
            val weekday = DateFormatSymbols.getInstance().weekdays[day.day]!!
            val dayName = weekday.substring(0, 1).uppercase(Locale.getDefault()) + weekday.substring(1)
            // update title
            titleView.setText(R.string.Informative_AfterWorktime_Title)
            // update description
            descriptionView.text = getContext().getString(R.string.Informative_AfterWorktime_Details,
                "${day.start} ($dayName)")
            // update button
            actionButton.setText(R.string.Informative_AfterWorktime_Button)
        }

        // switch styles for background accent
        titleView.setTextAppearance(R.style.TextSchedulerBanner)
        descriptionView.setTextAppearance(R.style.TextSchedulerBanner_Description)
        actionButton.setTextAppearance(R.style.NormalBlack)
        actionButton.setBackgroundResource(R.drawable.action_scheduler_white_button)
        // Both renderers set the same five style properties, so switching states fully replaces
        // the previous look; any new styled property must be set in both.
        setBackgroundResource(R.drawable.scheduler_banner_background)
    }

    /**
     * Uses fixed texts with no day lookup, so it renders even when no work time is loaded.
     */
    private fun setExpiringState() {
        // update title
        titleView.setText(R.string.Informative_ExpiringWorktime_Title)
        // update description
        descriptionView.text = getContext().getString(R.string.Informative_ExpiringWorktime_Details)
        // update button
        actionButton.setText(R.string.Informative_ExpiringWorktime_Button)
        // switch styles for default background
        titleView.setTextAppearance(R.style.TextDark_Normal_Scheduler)
        descriptionView.setTextAppearance(R.style.TextNormal_Small)
        actionButton.setTextAppearance(R.style.NormalWhite)
        actionButton.setBackgroundResource(R.drawable.action_scheduler_button)
        setBackgroundResource(R.drawable.scheduler_banner_background_white)
    }
}

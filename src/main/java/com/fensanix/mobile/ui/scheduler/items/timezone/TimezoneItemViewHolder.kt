/*
 * Shows the chosen timezone in the row title and opens the timezone list when the row is tapped.
 * The title is rebuilt each time the view model's timezone changes, through a ValidObserver tied
 * to the given lifecycle owner.
 */
package com.fensanix.mobile.ui.scheduler.items.timezone

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel
import com.fensanix.mobile.ui.scheduler.items.SchedulerItemViewHolder
import java.util.Locale

class TimezoneItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: SchedulerViewModel
) : SchedulerItemViewHolder(itemView, viewModel) {

    private val titleView: TextView by bindView(R.id.title)

    init {
        itemView.setOnClickListener {
            val controller = it.findNavController()
            val action = R.id.action_schedulerFragment_to_timezonesFragment
            // Navigates only if the current destination defines this action, since navigate throws
            // for an action it cannot resolve. A tap after the scheduler screen is no longer
            // current therefore does nothing.
            if (controller.currentDestination?.getAction(action) != null) {
                controller.navigate(action)
            }
        }
        viewModel.timezone.observe(lifecycleOwner, ValidObserver {
            titleView.text = buildString {
                append(context.getString(R.string.Scheduler_Timezone_Title))
                // A Russian default locale uses displayNameRu, and any other language falls back
                // to displayNameEn.
                if (Locale.getDefault().language == "ru") {
                    append(": ").append(it.displayNameRu)
                } else {
                    append(": ").append(it.displayNameEn)
                }
            }
        })
    }

    override val dividerType: Int
        get() = 1
}

/*
 * Binds the working-time switch in both directions. The view model's workingTimeEnabled value sets
 * the switch and the description's visibility. User changes flow back through onSwitchChanged to
 * the view model.
 */
package com.fensanix.mobile.ui.scheduler.items.toggle

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel
import com.fensanix.mobile.ui.scheduler.items.SchedulerItemViewHolder

class ToggleItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: SchedulerViewModel
) : SchedulerItemViewHolder(itemView, viewModel) {

    private val descriptionView: View by bindView(R.id.description)

    init {
        viewModel.workingTimeEnabled.observe(lifecycleOwner, ValidObserver {
            updateSwitchSilently(it)
            // The description is shown only while working time is off and is removed from layout
            // while it is on.
            descriptionView.setVisibility(if (it) View.GONE else View.VISIBLE)
        })
    }

    override fun onSwitchChanged(isChecked: Boolean) {
        // The view model gets the new value before the feature check, so it is passed on even when
        // the feature is disabled and only a toast is shown. The analytics event goes out only
        // when the feature is enabled, with 1 for on and 0 for off.
        viewModel.setUseWorkingTime(isChecked)
        when {
            !viewModel.isFeatureEnabled -> {
                Toast.makeText(context, R.string.Me_DisabledFeature_Common, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Herald.announce(
                    Announcement.WORKTIME_STATUS.numValue1(if (isChecked) 1 else 0)
                )
            }
        }
    }

    override val dividerType: Int
        get() = 1
}

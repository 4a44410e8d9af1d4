/*
 * Builds the navigation actions that leave the scheduler screen. The timezones action carries no
 * arguments. The time-picker action puts dayId into a Bundle, and dayId defaults to 0 when
 * omitted. The private constructor makes the companion factories the only way in.
 */
package com.fensanix.mobile.ui.scheduler

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class SchedulerFragmentDirections private constructor() {
  private data class TimePickerAction(
    val dayId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.timePickerAction

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "dayId" has to match the argument name declared on the destination.
        result.putInt("dayId", this.dayId)
        return result
      }
  }

  companion object {
    fun actionSchedulerFragmentToTimezonesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_schedulerFragment_to_timezonesFragment)

    fun timePickerAction(dayId: Int = 0): NavDirections = TimePickerAction(dayId)
  }
}

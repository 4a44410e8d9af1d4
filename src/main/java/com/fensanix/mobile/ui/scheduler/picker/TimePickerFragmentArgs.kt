/*
 * Holds the picker's dayId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "dayId". When the key is missing, both readers give 0.
 */
package com.fensanix.mobile.ui.scheduler.picker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TimePickerFragmentArgs(
    val dayId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("dayId", this.dayId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("dayId", this.dayId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimePickerFragmentArgs {
            bundle.setClassLoader(TimePickerFragmentArgs::class.java.getClassLoader())
            val __dayId : Int
            // A Bundle without the key gives the default 0, and an int under the key is taken as
            // stored.
            if (bundle.containsKey("dayId")) {
                __dayId = bundle.getInt("dayId")
            } else {
                __dayId = 0
            }
            return TimePickerFragmentArgs(__dayId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimePickerFragmentArgs {
            val __dayId : Int?
            if (savedStateHandle.contains("dayId")) {
                __dayId = savedStateHandle["dayId"]
                // A key that is present but holds null is rejected, because dayId is a non-null
                // Int; a missing key falls back to 0 instead.
                if (__dayId == null) {
                    throw IllegalArgumentException("Argument \"dayId\" of type integer does not support null values")
                }
            } else {
                __dayId = 0
            }
            return TimePickerFragmentArgs(__dayId)
        }
    }
}

/*
 * Converts the one required navigation argument, assignedAgentId, between a Bundle or
 * SavedStateHandle and a typed value. Every method uses the same "assignedAgentId" key, so a value
 * written by toBundle or toSavedStateHandle reads back through the matching from method.
 */
package com.fensanix.mobile.ui.chat.assigned

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AssignedAgentsFragmentArgs(
  val assignedAgentId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("assignedAgentId", this.assignedAgentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("assignedAgentId", this.assignedAgentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssignedAgentsFragmentArgs {
      bundle.classLoader = AssignedAgentsFragmentArgs::class.java.classLoader
      val __assignedAgentId : Long
      // A missing key throws instead of falling back, because Bundle.getLong alone would silently
      // return 0 for an absent key.
      if (bundle.containsKey("assignedAgentId")) {
        __assignedAgentId = bundle.getLong("assignedAgentId")
      } else {
        throw IllegalArgumentException("Required argument \"assignedAgentId\" is missing and does not have an android:defaultValue")
      }
      return AssignedAgentsFragmentArgs(__assignedAgentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssignedAgentsFragmentArgs {
      val __assignedAgentId : Long?
      if (savedStateHandle.contains("assignedAgentId")) {
        __assignedAgentId = savedStateHandle["assignedAgentId"]
        // The handle can hold the key with a null value, which the non-null Long property cannot
        // take, so that case also throws.
        if (__assignedAgentId == null) {
          throw IllegalArgumentException("Argument \"assignedAgentId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignedAgentId\" is missing and does not have an android:defaultValue")
      }
      return AssignedAgentsFragmentArgs(__assignedAgentId)
    }
  }
}

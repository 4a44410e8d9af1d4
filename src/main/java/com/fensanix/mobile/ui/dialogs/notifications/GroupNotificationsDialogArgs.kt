/*
 * Holds the one required navigation argument of this screen, a group id. It converts that id to
 * and from a Bundle or a SavedStateHandle, always under the key groupId.
 */
package com.fensanix.mobile.ui.dialogs.notifications

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GroupNotificationsDialogArgs(
  val groupId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("groupId", this.groupId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("groupId", this.groupId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupNotificationsDialogArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.classLoader =
          GroupNotificationsDialogArgs::class.java.classLoader
      val __groupId : Long
      // The key must be checked first because getLong returns 0 for a missing key, which would
      // hide the missing argument.
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getLong("groupId")
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return GroupNotificationsDialogArgs(__groupId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GroupNotificationsDialogArgs {
      val __groupId : Long?
      if (savedStateHandle.contains("groupId")) {
        __groupId = savedStateHandle["groupId"]
        // The handle can hold an explicit null under the key, and a long argument cannot take
        // null.
        if (__groupId == null) {
          throw IllegalArgumentException("Argument \"groupId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return GroupNotificationsDialogArgs(__groupId)
    }
  }
}

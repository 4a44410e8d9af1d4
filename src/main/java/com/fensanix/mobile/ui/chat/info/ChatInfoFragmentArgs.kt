/*
 * Holds the one required chatId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "chatId". Both readers throw IllegalArgumentException when the
 * key is absent, so there is no default value.
 */
package com.fensanix.mobile.ui.chat.info

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatInfoFragmentArgs(
  val chatId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("chatId", this.chatId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chatId", this.chatId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatInfoFragmentArgs {
      bundle.setClassLoader(ChatInfoFragmentArgs::class.java.classLoader)
      val __chatId : Long
      if (bundle.containsKey("chatId")) {
        // getLong is only reached after containsKey, so a stored 0 is kept and not confused with a
        // missing key.
        __chatId = bundle.getLong("chatId")
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatInfoFragmentArgs(__chatId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatInfoFragmentArgs {
      val __chatId : Long?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        // The key can exist with a null value; chatId is a non-null Long, so that case is rejected
        // and not defaulted.
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatInfoFragmentArgs(__chatId)
    }
  }
}

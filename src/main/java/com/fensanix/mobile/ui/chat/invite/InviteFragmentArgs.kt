/*
 * Holds the invite screen's navigation argument, a chat id stored under the key "chatId", and
 * converts it to and from a Bundle or a SavedStateHandle. A missing key is read as 0L in both
 * directions.
 */
package com.fensanix.mobile.ui.chat.invite

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InviteFragmentArgs(
    val chatId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("chatId", this.chatId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("chatId", this.chatId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFragmentArgs {
            // The Bundle's class loader is set to this class's loader before any values are read.
            bundle.setClassLoader(InviteFragmentArgs::class.java.classLoader)
            val __chatId : Long
            // An absent key falls back to 0L, which the view model treats as no chat.
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getLong("chatId")
            } else {
                __chatId = 0L
            }
            return InviteFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InviteFragmentArgs {
            val __chatId : Long?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                // A key that is present but holds null is rejected, because the id is a non-null
                // Long.
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                }
            } else {
                __chatId = 0L
            }
            return InviteFragmentArgs(__chatId)
        }
    }
}

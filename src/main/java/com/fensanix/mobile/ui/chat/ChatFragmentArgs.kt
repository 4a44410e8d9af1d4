/*
 * Converts the one required chat id between a typed value, a navigation Bundle and a
 * SavedStateHandle. Both writers store it under the key "chatId", and both readers look for that
 * same key, so a renamed key must change in all four methods. The id has no default, so reading
 * from a source without the key throws IllegalArgumentException instead of building an args
 * object.
 */
package com.fensanix.mobile.ui.chat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
        val chatId: Long
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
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
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // The class loader is set before any read, so values in the bundle resolve against
            // this app's classes.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            val __chatId : Long
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getLong("chatId")
            } else {
              throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatFragmentArgs(__chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
            val __chatId : Long?
            if (savedStateHandle.contains("chatId")) {
                // The nullable local lets a present key holding null be told apart from a missing
                // key; a Long id accepts neither.
                __chatId = savedStateHandle["chatId"]
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            return ChatFragmentArgs(__chatId)
        }
    }
}

/*
 * Converts the agent info screen's three arguments between a typed value, a navigation Bundle and
 * a SavedStateHandle. agentId and hasMenu are required, and reading either from a source without
 * its key throws IllegalArgumentException. chatId is optional and falls back to 0. Every writer
 * and reader uses the same three key strings, so a renamed key must change in all four methods.
 */
package com.fensanix.mobile.ui.chat.agent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AgentInfoFragmentArgs(
        val agentId: Long,
        val hasMenu: Boolean,
        val chatId: Long = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("agentId", this.agentId)
        result.putBoolean("hasMenu", this.hasMenu)
        // chatId is written even when it is 0, so fromBundle finds the key rather than taking the
        // fallback path.
        result.putLong("chatId", this.chatId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("agentId", this.agentId)
        result.set("hasMenu", this.hasMenu)
        result.set("chatId", this.chatId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgentInfoFragmentArgs {
            // The class loader is set before any read, so values in the bundle resolve against
            // this app's classes.
            bundle.classLoader = AgentInfoFragmentArgs::class.java.classLoader
            val __agentId : Long
            if (bundle.containsKey("agentId")) {
                __agentId = bundle.getLong("agentId")
            } else {
              throw IllegalArgumentException("Required argument \"agentId\" is missing and does not have an android:defaultValue")
            }
            val __hasMenu : Boolean
            if (bundle.containsKey("hasMenu")) {
                __hasMenu = bundle.getBoolean("hasMenu")
            } else {
              throw IllegalArgumentException("Required argument \"hasMenu\" is missing and does not have an android:defaultValue")
            }
            val __chatId : Long
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getLong("chatId")
            } else {
              // For example, a bundle holding only agentId 7 and hasMenu true yields
              // AgentInfoFragmentArgs(7, true, 0).
              __chatId = 0
            }
            return AgentInfoFragmentArgs(__agentId, __hasMenu, __chatId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AgentInfoFragmentArgs {
            // The nullable locals let a key that is present but holds null be told apart from a
            // missing key; null is rejected for every argument.
            val __agentId : Long?
            if (savedStateHandle.contains("agentId")) {
                __agentId = savedStateHandle["agentId"]
                if (__agentId == null) {
                    throw IllegalArgumentException("Argument \"agentId\" of type long does not support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"agentId\" is missing and does not have an android:defaultValue")
            }
            val __hasMenu : Boolean?
            if (savedStateHandle.contains("hasMenu")) {
                __hasMenu = savedStateHandle["hasMenu"]
                if (__hasMenu == null) {
                    throw IllegalArgumentException("Argument \"hasMenu\" of type boolean does not support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"hasMenu\" is missing and does not have an android:defaultValue")
            }
            val __chatId : Long?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                }
            } else {
              // Only a missing chatId gets 0; a chatId key that is present but holds null still
              // throws above.
              __chatId = 0
            }
            return AgentInfoFragmentArgs(__agentId, __hasMenu, __chatId)
        }
    }
}

/*
 * Builds the navigation action from the main screen to search, carrying the chats type as a string
 * argument; the outer class cannot be instantiated and is used only through its companion factory.
 */
package com.fensanix.mobile.ui.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class MainFragmentDirections private constructor() {
    private data class ActionMainToSearch(
        val chatsType: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_main_to_search

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("chatsType", this.chatsType)
            return result
        }
    }

    companion object {
        fun actionMainToSearch(chatsType: String): NavDirections =
                ActionMainToSearch(chatsType)
    }
}

/*
 * Carries the search screen's one required navigation argument, chatsType. It converts the
 * argument to and from a Bundle or a SavedStateHandle under the same key, so any conversion
 * round-trips. Both factory methods reject a missing key and a present-but-null value with
 * IllegalArgumentException rather than using a default.
 */
package com.fensanix.mobile.ui.page.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
        val chatsType: String
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("chatsType", this@SearchFragmentArgs.chatsType)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("chatsType", this@SearchFragmentArgs.chatsType)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with the
            // loader that loaded this class.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __chatsType : String?
            if (bundle.containsKey("chatsType")) {
                __chatsType = bundle.getString("chatsType")
                if (__chatsType == null) {
                    throw IllegalArgumentException("Argument \"chatsType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatsType\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__chatsType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
            // Applies the same checks as fromBundle. A key stored with a null value counts as
            // present, so it reaches the null check, not the missing-key branch.
            val __chatsType : String?
            if (savedStateHandle.contains("chatsType")) {
                __chatsType = savedStateHandle["chatsType"]
                if (__chatsType == null) {
                    throw IllegalArgumentException("Argument \"chatsType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatsType\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__chatsType)
        }
    }
}

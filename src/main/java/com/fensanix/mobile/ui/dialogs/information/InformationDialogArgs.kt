/*
 * Converts the single navigation argument, a message resource id, between a Bundle or
 * SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under the key
 * "messageResId", and the two factories read that same key back, throwing IllegalArgumentException
 * when it is absent, so the key must match on both sides.
 */
package com.fensanix.mobile.ui.dialogs.information

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InformationDialogArgs(val messageResId: Int) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("messageResId", this.messageResId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("messageResId", this.messageResId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationDialogArgs {
            bundle.classLoader = InformationDialogArgs::class.java.classLoader
            val __messageResId : Int
            // Presence is checked first because getInt would return 0 for a missing key instead of
            // failing.
            if (bundle.containsKey("messageResId")) {
                __messageResId = bundle.getInt("messageResId")
            } else {
                throw IllegalArgumentException("Required argument \"messageResId\" is missing and does not have an android:defaultValue")
            }
            return InformationDialogArgs(__messageResId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InformationDialogArgs {
            val __messageResId : Int?
            if (savedStateHandle.contains("messageResId")) {
                __messageResId = savedStateHandle["messageResId"]
                // The handle stores values untyped, so a present key can still hold null, and that
                // case is rejected before it reaches the non-null constructor.
                if (__messageResId == null) {
                    throw IllegalArgumentException("Argument \"messageResId\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageResId\" is missing and does not have an android:defaultValue")
            }
            return InformationDialogArgs(__messageResId)
        }
    }
}

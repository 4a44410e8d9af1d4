package com.fensanix.mobile.ui.main.onboarding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * The onboarding overlay sits on the activity's content frame, marked by TAG; back closes it.
 */
object Onboarding {

    private const val TAG = "onboarding"

    private fun overlay(activity: Activity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content)?.findViewWithTag(TAG)

    fun isVisible(activity: Activity): Boolean = overlay(activity) != null

    fun hide(activity: Activity) {
        overlay(activity)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}

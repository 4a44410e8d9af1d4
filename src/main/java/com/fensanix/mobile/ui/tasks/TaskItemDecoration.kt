package com.fensanix.mobile.ui.tasks

import android.content.Context
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The task list's divider: the shared line, inset by 16dp at the start; the first row has none.
 */
class TaskItemDecoration(context: Context) : LineItemDecoration(startInset = 16.dpInt)

package com.fensanix.mobile.ui.auth.signin.debug.history

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The shared line above every row of the debug drawer's nested lists (history and endpoints).
 */
class HistoryItemDecoration(context: Context) : LineItemDecoration(hasDivider = { view, parent -> parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION })

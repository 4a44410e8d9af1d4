/*
 * Handles swipes on a RecyclerView of canned phrases. Swiping a phrase row left or right opens a
 * confirmation dialog. Confirming passes the row's id to the callback, while declining or
 * cancelling the dialog redraws that row so it slides back into place. Dragging is turned off.
 */
package com.fensanix.canned.ui.adapter

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fensanix.canned.R
import com.fensanix.canned.ui.item.CannedPhraseItemViewHolder
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter

@Suppress("LeakingThis")
class CannedPhraseRemoveCallback<T>(
    private val context: Context,
    private val adapter: SimpleAdapter<T>,
    private val callback: (id: String) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    /**
     * Reordering is never accepted, and the drag flags passed to the superclass are 0, so only
     * swipes reach this callback.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only phrase rows get a confirmation dialog; other holders are left in their swiped
        // state.
        if (viewHolder !is CannedPhraseItemViewHolder) return
        // Wrapping the context in R.style.Theme_Jivo makes the dialog take that theme whatever
        // theme the passed context carries.
        val dialog: AlertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, R.style.Theme_Jivo),
        )
            .setMessage(R.string.Alert_CannedPhrase_Remove)
            .setPositiveButton(R.string.Common_Yes) { _, _ ->
                callback.invoke(viewHolder.id)
            }
            .setNegativeButton(R.string.Common_No) { _, _ ->
                adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
            }
            .setOnCancelListener {
                // Dismissing with back or an outside tap also rebinds the row; otherwise the
                // swiped view would stay off screen.
                adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
            }
            .create()
        dialog.show()
    }
}

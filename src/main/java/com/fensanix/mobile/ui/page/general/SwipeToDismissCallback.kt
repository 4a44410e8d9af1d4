/*
 * Lets a chat row be swiped toward the start edge to leave that chat, after a confirmation dialog.
 * Only ChatItemViewHolder rows can be swiped, and dragging is turned off. On confirmation, the
 * chat and client IDs go to onDismissListener; otherwise the adapter rebinds the row to undo the
 * swipe.
 */
package com.fensanix.mobile.ui.page.general

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter
import com.fensanix.mobile.ui.page.general.item.ChatItemViewHolder

/**
 * Drag flags are 0. START means left in left-to-right layouts and right in right-to-left ones.
 */
class SwipeToDismissCallback(
    private val context: Context,
    private val adapter: PageAdapter,
    private val onDismissListener: (Long, Long) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.START
) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is ChatItemViewHolder) {
            // On Yes the row is not rebound here, so what happens to it is left to the listener.
            val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
                .setMessage(R.string.Details_Leave_Title)
                .setPositiveButton(R.string.Common_Yes) { _, _ ->
                    onDismissListener(viewHolder.chatId, viewHolder.clientId)
                }
                .setNegativeButton(R.string.Common_Cancel) { _, _ ->
                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                }
                .setOnCancelListener {
                    // Cancel and back-press both rebind the row at its current adapter position,
                    // which draws it back in place after the swipe offset.
                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                }
                .create()
            dialog.show()
        }
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int =
        if (viewHolder is ChatItemViewHolder) {
            // Returning 0 for every other holder type blocks swiping there, even though the
            // callback's default swipe direction is START.
            ItemTouchHelper.START
        } else {
            0
        }
}

/*
 * Adds vertical gaps between chat message rows. Every row gets a quarter of the base spacing below
 * it. A row gets the full spacing above it when its source differs from the item at the next
 * adapter position, or when either of the two is a HeaderItem. The item at position 0 uses a
 * separate bottom dimension.
 */
package com.fensanix.agentapp.app.chat;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoMessageUtils;

import timber.log.Timber;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemSpacing = view.getResources()
                .getDimensionPixelSize(R.dimen.chat_messages_list_item_spacing);

        // Integer division, so a 16 px spacing gives a 4 px bottom gap.
        outRect.bottom = itemSpacing / 4;

        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);

        if (!isSameType(position, adapter)) {
            outRect.top = itemSpacing;
        }

        // Position 0 replaces the quarter gap with the dedicated last-item dimension.
        if (position == 0) {
            outRect.bottom = view.getResources()
                    .getDimensionPixelSize(R.dimen.chat_messages_list_item_spacing_last);
        }
    }

    /**
     * Returns true, meaning no extra top gap, for an unattached view, for the highest position,
     * and when reading either item throws. Otherwise it returns false if either item is a
     * HeaderItem, and else whatever JivoMessageUtils.sameSource says. The adapter is cast to
     * MessagesRecyclerAdapter.
     */
    private boolean isSameType(int position, RecyclerView.Adapter adapter) {
        if (position == RecyclerView.NO_POSITION) return true;

        RecyclerView.Adapter itemAdapter = adapter;
        if (itemAdapter.getItemCount() <= position + 1) return true;

        MessagesRecyclerAdapter messagesRecyclerAdapter = (MessagesRecyclerAdapter) itemAdapter;
        try {
            ItemMessage current = messagesRecyclerAdapter.getItemMessage(position);
            ItemMessage previous = messagesRecyclerAdapter.getItemMessage(position + 1);

            if (current instanceof HeaderItem || previous instanceof HeaderItem) return false;

            return JivoMessageUtils.sameSource(current.getMessage(), previous.getMessage());
        } catch (Exception e) {
            Timber.e(e, "cannot getBoolean message");
            return true;
        }
    }
}

package com.fensanix.agentapp.app.chat;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * The message list's layout manager: a layout pass that meets an adapter changed under it is
 * logged and skipped instead of ending the app; the next pass lays out the new data.
 */
public class WrapLinearLayout extends LinearLayoutManager {

    public WrapLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "Inconsistent message list during layout");
        }
    }
}

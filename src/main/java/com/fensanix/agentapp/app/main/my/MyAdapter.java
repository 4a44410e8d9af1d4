/*
 * Supplies the shared chat adapter with a plain ChatInfoViewHolder for each inflated row view that
 * MyFragment lists.
 */
package com.fensanix.agentapp.app.main.my;

import android.view.View;

import com.fensanix.agentapp.app.main.AbstractChatAdapter;
import com.fensanix.agentapp.app.main.ChatInfoViewHolder;

public class MyAdapter extends AbstractChatAdapter<ChatInfoViewHolder> {
    @Override
    protected ChatInfoViewHolder createViewHolder(View view) {
        return new ChatInfoViewHolder(view);
    }
}

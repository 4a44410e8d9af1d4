/*
 * Supplies the shared chat adapter with a plain ChatInfoViewHolder for each inflated inbox row
 * view.
 */
package com.fensanix.agentapp.app.main.inbox;

import android.view.View;

import com.fensanix.agentapp.app.main.AbstractChatAdapter;
import com.fensanix.agentapp.app.main.ChatInfoViewHolder;

public class InboxAdapter extends AbstractChatAdapter<ChatInfoViewHolder> {

    @Override
    protected ChatInfoViewHolder createViewHolder(View view) {
        return new ChatInfoViewHolder(view);
    }

}

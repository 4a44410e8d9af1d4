/*
 * Chat adapter for the team page; it differs from the base adapter only by creating
 * TeamChatInfoViewHolder rows.
 */
package com.fensanix.agentapp.app.main.team;

import android.view.View;

import com.fensanix.agentapp.app.main.AbstractChatAdapter;

public class TeamAdapter extends AbstractChatAdapter<TeamChatInfoViewHolder> {

    @Override
    protected TeamChatInfoViewHolder createViewHolder(View itemView) {
        return new TeamChatInfoViewHolder(itemView);
    }
}

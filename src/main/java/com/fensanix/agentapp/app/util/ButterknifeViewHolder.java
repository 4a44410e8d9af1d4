/*
 * Base RecyclerView holder that binds annotated view fields against the row view as soon as it is
 * built.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ButterknifeViewHolder extends RecyclerView.ViewHolder {

    public ButterknifeViewHolder(View itemView) {
        super(itemView);
        // Binding runs after super has stored itemView, so subclass fields are filled before their
        // own constructor bodies run.
        ButterKnife.bind(this, itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}

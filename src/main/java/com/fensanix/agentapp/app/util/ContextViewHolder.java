/*
 * A RecyclerView view holder that gives subclasses the Context of its item view, so binding code
 * needs no Context field of its own.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextViewHolder extends RecyclerView.ViewHolder{
    public ContextViewHolder(View itemView) {
        super(itemView);
    }

    protected Context getContext(){
        return this.itemView.getContext();
    }
}

/*
 * Builds one RecyclerView view holder of type T for a given parent ViewGroup.
 */
package com.fensanix.agentapp.app.chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IViewHolderCreator <T extends RecyclerView.ViewHolder>{
    T createViewHolder(ViewGroup parent);
}

package com.fensanix.mobile.support.delegates;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple view holder.
 *
 * @param <T> Generic type of data.
 */
public abstract class AdapterDelegateViewHolder<T> extends RecyclerView.ViewHolder {

    public AdapterDelegateViewHolder(View root) {
        super(root);
    }

    /**
     * This method is called by {@link AdapterDelegate#onBindViewHolder(AdapterDelegateViewHolder, AdapterDelegateItem)}.
     * Adapter binds item's data to view holder's view.
     *
     * <p>Implementers should fill view with data stored in the item.</p>
     *
     * @param item Instance of AdapterDelegateItem
     */
    public abstract void bind(AdapterDelegateItem<T> item);

    /**
     * @return boolean Returns true if delegate should draw divider(s).
     */
    public boolean hasDivider() {
        // No dividers unless a subclass overrides this.
        return false;
    }

    public Context getContext() {
        // For holders made by AdapterDelegate this is the parent's context, since inflation uses
        // it.
        return itemView.getContext();
    }

}

/*
 * Base holder whose single bind method receives the item, the adapter's current search filter and
 * the click listener.
 */
package com.fensanix.agentapp.app.ui;

import android.view.View;

import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.util.ContextViewHolder;

public abstract class AbstractViewHolder<D> extends ContextViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void bindData(D data, SearchParam searchParam, AbstractAdapter.OnItemClicked<D> listener);
}

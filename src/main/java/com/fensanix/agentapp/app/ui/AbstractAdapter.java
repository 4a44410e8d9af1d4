/*
 * Generic RecyclerView adapter that inflates a subclass-chosen layout per view type and binds each
 * item, plus the current search filter and click listener, through a subclass view holder.
 * Replacing the data goes through a DiffUtil callback supplied by the subclass, which compares
 * both lists and both filters, so only changed rows are redrawn.
 */
package com.fensanix.agentapp.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.main.SearchParam;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T extends AbstractViewHolder<D>, D> extends RecyclerView.Adapter<T> {
    protected List<D> data = new ArrayList<>();
    protected SearchParam searchParam;
    protected OnItemClicked listener;
    public interface OnItemClicked<D> {
        void onClicked(D data);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(viewType), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The item is captured in a final local so the click lambda below reports the item bound
        // at this moment.
        final D data = AbstractAdapter.this.data.get(position);
        holder.bindData(data, searchParam, listener);
        // The row click is set again on every bind, because recycled views carry the listener of
        // their previous item.
        holder.itemView.setOnClickListener(v ->  onItemClicked(data));
    }

    private void onItemClicked(D data) {
        // A click with no listener set does nothing.
        if (listener != null) listener.onClicked(data);
    }

    public void setListener(OnItemClicked listener) {
        this.listener = listener;
    }

    protected abstract T createViewHolder(View view);

    protected abstract DiffUtil.Callback getCallback(List<D> old, List<D> current, SearchParam oldFilter, SearchParam newFilter);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(SearchParam newSearchParam, List<D> chatList) {
        // The diff must be computed before the fields are replaced, because the callback needs the
        // old list and filter; detectMoves is true, so reordered rows are animated as moves.
        DiffUtil.Callback cb = getCallback(data, chatList, searchParam, newSearchParam);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(cb, true);
        // Keeps the caller's list itself, not a copy; changes the caller makes later bypass the
        // diff.
        data = chatList;
        searchParam = newSearchParam;
        // Dispatch comes after the swap, so the adapter answers the resulting queries from the new
        // list.
        result.dispatchUpdatesTo(this);
    }

    protected abstract int getItemLayoutRes(int viewType);
}

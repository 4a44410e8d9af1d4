/*
 * Base RecyclerView adapter that hands each row's layout and binding to a delegate chosen by the
 * item's view-type code. Subclasses register delegates with addDelegate and implement getItem,
 * which getItemViewType and onBindViewHolder both call for the same position.
 */
package com.fensanix.mobile.support.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that supports delegating view types to various adapter delegates.
 *
 * @param <T> Generic item type
 */
public abstract class DelegatesAdapter<T> extends RecyclerView.Adapter<AdapterDelegateViewHolder<T>> {

    /**
     * Each adapter owns its own manager, which already holds the fallback and loading delegates.
     */
    private AdapterDelegatesManager<T> mDelegatesManager = new AdapterDelegatesManager<>();

    public <D extends AdapterDelegate<T>> void addDelegate(D delegate) {
        mDelegatesManager.addDelegate(delegate);
    }

    @Override
    public AdapterDelegateViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AdapterDelegateViewHolder<T> holder, int position) {
        mDelegatesManager.onBindViewHolder(holder, getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        // getItem must not return null here, because getViewType() is called on the result
        // directly.
        AdapterDelegateItem<T> item = getItem(position);
        return item.getViewType();
    }

    protected abstract AdapterDelegateItem<T> getItem(int position);

}

package com.fensanix.mobile.support.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Controller of adapter.
 *
 * @param <T> Generic type of data stored in item.
 */
public abstract class AdapterDelegate<T> {

    /**
     * Key this delegate is registered under. It must be unique within an adapter, since a repeated
     * value makes addDelegate throw.
     */
    public abstract int getViewType();

    /**
     * Create view holder of corresponding view type.
     *
     * @param parent Parent view.
     *
     * @return Instance of a view holder.
     */
    public AdapterDelegateViewHolder<T> onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params, but attachToRoot stays false because RecyclerView
        // adds the view itself.
        return createViewHolder(inflater.inflate(getLayoutResId(), parent, false));
    }

    /**
     * Binds data to view of corresponding view holder.
     *
     * @param holder The ViewHolder for binding data to view.
     * @param item Holder of data to be bound to view.
     */
    public void onBindViewHolder(AdapterDelegateViewHolder<T> holder, AdapterDelegateItem<T> item) {
        holder.bind(item);
    }

    /**
     * Create view holder of corresponding view type.
     *
     * @param view Corresponding view.
     *
     * @return Instance of a corresponding view holder.
     */
    protected abstract AdapterDelegateViewHolder<T> createViewHolder(View view);

    /**
     * @return Layout resource.
     */
    protected abstract int getLayoutResId();

}

/*
 * Keeps adapter delegates keyed by view type and routes RecyclerView create and bind calls to the
 * matching one. When no entry exists, it falls back to a single shared fallback delegate. The
 * constructor registers that fallback and a loading delegate first, so a later addDelegate call
 * that reuses either of their view types throws IllegalArgumentException.
 */
package com.fensanix.mobile.support.delegates;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.fensanix.mobile.support.delegates.general.FallbackDelegateDeprecated;
import com.fensanix.mobile.support.delegates.general.LoadingDelegate;

import timber.log.Timber;

class AdapterDelegatesManager<T> {

    /**
     * Keys are the values returned by each delegate's getViewType(); at most one delegate is held
     * per key.
     */
    private SparseArrayCompat<AdapterDelegate<T>> mDelegates = new SparseArrayCompat<>();
    private FallbackDelegateDeprecated<T> mFallbackDelegate;

    AdapterDelegatesManager() {
        mFallbackDelegate = new FallbackDelegateDeprecated<>();
        addDelegate(mFallbackDelegate);
        addDelegate(getLoadingDelegate());
    }

    public <D extends AdapterDelegate<T>> void addDelegate(D delegate) {
        // A duplicate is rejected rather than replaced. The check and the put both call
        // getViewType(), so a delegate must return the same value each time.
        if (mDelegates.get(delegate.getViewType()) != null) {
            throw new IllegalArgumentException("The delegate has been already added: "
                    + delegate.getClass().getSimpleName());
        }
        mDelegates.put(delegate.getViewType(), delegate);
    }

    AdapterDelegateViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        final AdapterDelegate<T> delegate = mDelegates.get(viewType);
        // An unknown viewType is logged, and the row still gets a fallback holder instead of
        // failing.
        if (delegate == null) {
            Timber.e("There is no delegate for viewType %d", viewType);
            return mFallbackDelegate.onCreateViewHolder(parent);
        } else {
            return delegate.onCreateViewHolder(parent);
        }
    }

    void onBindViewHolder(AdapterDelegateViewHolder<T> holder, AdapterDelegateItem<T> item) {
        // The lookup uses the view type recorded on the holder when it was created, not the item's
        // own view type.
        final int viewType = holder.getItemViewType();
        final AdapterDelegate<T> delegate = mDelegates.get(viewType);
        // Unlike creation, a missing delegate at bind time falls back without logging.
        if (delegate == null) {
            mFallbackDelegate.onBindViewHolder(holder, item);
        } else {
            delegate.onBindViewHolder(holder, item);
        }
    }

    private AdapterDelegate<T> getLoadingDelegate() {
        return new LoadingDelegate<>();
    }

}

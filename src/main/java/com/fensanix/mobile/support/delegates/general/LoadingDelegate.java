/*
 * Handles loading rows by inflating the loading layout, pairing it with a LoadingViewHolder whose
 * bind does nothing, and reporting VT_LOADING, the same type that LoadingItem carries.
 */
package com.fensanix.mobile.support.delegates.general;

import android.view.View;

import com.fensanix.mobile.R;
import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.support.delegates.AdapterDelegateItem;
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder;

public class LoadingDelegate<T> extends AdapterDelegate<T> {

    @Override
    protected AdapterDelegateViewHolder<T> createViewHolder(View itemView) {
        // Every loading row gets a new holder with no per-item state to reset.
        return new LoadingViewHolder<T>(itemView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dg_item_loading;
    }

    @Override
    public int getViewType() {
        return AdapterDelegateItem.VT_LOADING;
    }
}

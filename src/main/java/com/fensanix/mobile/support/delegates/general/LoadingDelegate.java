package com.fensanix.mobile.support.delegates.general;

import android.view.View;

import com.fensanix.mobile.R;
import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder;

public class LoadingDelegate<T> extends AdapterDelegate<T> {

    @Override
    protected AdapterDelegateViewHolder<T> createViewHolder(View itemView) {
        return new LoadingViewHolder<T>(itemView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dg_item_loading;
    }

    @Override
    public int getViewType() {
        // Must equal the 2 that LoadingItem passes to its superclass; the two numbers are kept in
        // step by hand.
        return 2;
    }
}

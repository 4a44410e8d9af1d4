/*
 * Holds a loading row and keeps nothing beyond the base holder's view, so the inflated layout
 * alone is what appears.
 */
package com.fensanix.mobile.support.delegates.general;

import android.view.View;

import com.fensanix.mobile.support.delegates.AdapterDelegateItem;
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder;

public class LoadingViewHolder<T> extends AdapterDelegateViewHolder<T> {

    LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterDelegateItem<T> item) {}
}

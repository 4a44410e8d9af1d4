/*
 * Supplies a deprecated catch-all delegate that inflates the fallback row layout, pairs it with a
 * FallbackViewHolderDeprecated and reports the shared VT_FALLBACK view type.
 */
package com.fensanix.mobile.support.delegates.general;

import android.view.View;

import com.fensanix.mobile.R;
import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.support.delegates.AdapterDelegateItem;

@Deprecated
public class FallbackDelegateDeprecated<T> extends AdapterDelegate<T> {

    @Override
    protected FallbackViewHolderDeprecated<T> createViewHolder(View itemView) {
        // The holder's constructor is package-private, so only classes in this package, such as
        // this delegate, can build one.
        return new FallbackViewHolderDeprecated<>(itemView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dg_item_fallback_deprecated;
    }

    @Override
    public int getViewType() {
        return AdapterDelegateItem.VT_FALLBACK;
    }
}

/*
 * Binds a deprecated fallback row by writing the bound item's view type number into the row's
 * title view, which is looked up once when the holder is built.
 */
package com.fensanix.mobile.support.delegates.general;

import android.view.View;
import android.widget.TextView;

import com.fensanix.mobile.R;
import com.fensanix.mobile.support.delegates.AdapterDelegateItem;
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder;

import java.util.Locale;

@Deprecated
public class FallbackViewHolderDeprecated<T> extends AdapterDelegateViewHolder<T> {
    private final TextView mTitleView;

    FallbackViewHolderDeprecated(View itemView) {
        super(itemView);

        // The lookup runs once here and is reused on every bind, so the layout must contain
        // R.id.title or the later setText call fails with a NullPointerException.
        mTitleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(AdapterDelegateItem<T> item) {
        // The default locale formats the digits, so view type 7 gives "View type = 7".
        String title = String.format(Locale.getDefault(), "View type = %d", item.getViewType());
        mTitleView.setText(title);
    }
}

/*
 * Binds ListBottomSheetDialog's list and search field by id and routes back-button taps to its
 * onBack; unbind clears the fields and detaches the listener. Only the back view is kept in a
 * field, because it is the only one with a listener.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class ListBottomSheetDialog_ViewBinding implements Unbinder {
    private ListBottomSheetDialog target;

    private View view2131296420;

    @UiThread
    public ListBottomSheetDialog_ViewBinding(final ListBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the layout lacks the id or holds a view of another type, so any
        // layout used with this dialog must contain these ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.filter_search, "field 'searchView'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.filter_back, "method 'onBack'");
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListBottomSheetDialog target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchView = null;

        // Removing the listener drops its reference to target, so the detached view no longer
        // calls onBack.
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
    }
}

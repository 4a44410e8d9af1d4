/*
 * Wires an ArchiveFragment to its inflated layout: the constructor looks up the header frame, the
 * result text and the reset button, stores them in the fragment's fields, and routes reset clicks
 * to onResetPressed. The binding keeps the fragment and the reset button so that unbind can later
 * clear the fragment's fields and detach the click listener. The constructor must run once, on the
 * UI thread, before unbind is called.
 */
package com.fensanix.agentapp.app.archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class ArchiveFragment_ViewBinding implements Unbinder {
    private ArchiveFragment target;

    /**
     * Holds the reset button, not the header, so unbind can remove the click listener it attached.
     */
    private View headerViewClickTarget;

    @UiThread
    public ArchiveFragment_ViewBinding(final ArchiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks this id, so a missing view shows
        // up at once rather than as a later null.
        view = Utils.findRequiredView(source, R.id.fragment_archive_header, "field 'headerView'");
        target.headerView = Utils.castView(view, R.id.fragment_archive_header, "field 'headerView'", FrameLayout.class);
        target.resultView = Utils.findRequiredViewAsType(source, R.id.frag_archive_result, "field 'resultView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_archive_reset, "field 'resetButton' and method 'onResetPressed'");
        target.resetButton = view;
        headerViewClickTarget = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it already handled,
        // so a double tap calls onResetPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onResetPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.headerView = null;
        target.resultView = null;
        target.resetButton = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps it alive.
        headerViewClickTarget.setOnClickListener(null);
        headerViewClickTarget = null;

        this.target = null;
    }
}

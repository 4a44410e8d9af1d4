/*
 * Sets and clears the CheckedTextView field of a WidgetFilterViewHolder for ButterKnife binding.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class WidgetFilterViewHolder_ViewBinding implements Unbinder {
    private WidgetFilterViewHolder target;

    @UiThread
    public WidgetFilterViewHolder_ViewBinding(WidgetFilterViewHolder target, View source) {
        this.target = target;

        // The view is looked up as optional, so a layout without item_widget_name leaves the field
        // null rather than failing.
        target.checkedTextView = Utils.findOptionalViewAsType(source, R.id.item_widget_name, "field 'checkedTextView'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetFilterViewHolder target = this.target;
        // Because target is cleared next, a second unbind call throws IllegalStateException
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkedTextView = null;
    }
}

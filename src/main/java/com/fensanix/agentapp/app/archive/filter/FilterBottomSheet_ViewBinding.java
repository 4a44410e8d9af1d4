/*
 * Connects FilterBottomSheet's four picker views and search field to views found by id in the
 * source hierarchy. Taps on the channel, operator, type, back, apply and reset views go to the
 * sheet's handler methods. The time view instead gets a raw touch listener that passes every touch
 * to the sheet's onClick, and that method's return value decides whether the event is consumed.
 * Each view carrying a listener is kept in a field so unbind can detach it; unbind also clears the
 * sheet's view fields and can run only once.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.NotDismissAutoCompleTextView;

public class FilterBottomSheet_ViewBinding implements Unbinder {
    private FilterBottomSheet target;

    private View view2131296421;
    private View view2131296422;
    private View view2131296428;
    private View view2131296426;
    private View view2131296420;
    private View view2131296419;
    private View view2131296424;

    /**
     * The time view's touch listener never calls performClick, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public FilterBottomSheet_ViewBinding(final FilterBottomSheet target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split because the same view serves as both a field and a click
        // source; a missing view or a view of the wrong type throws here.
        view = Utils.findRequiredView(source, R.id.filter_channel, "field 'channelSpinner' and method 'onChannelClick'");
        target.channelSpinner = Utils.castView(view, R.id.filter_channel, "field 'channelSpinner'", TextView.class);
        view2131296421 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been handled, so a quick double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_operators, "field 'operatorSpinner' and method 'onOperatorClick'");
        target.operatorSpinner = Utils.castView(view, R.id.filter_operators, "field 'operatorSpinner'", TextView.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperatorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_types, "field 'typesSpinner' and method 'onTypeClick'");
        target.typesSpinner = Utils.castView(view, R.id.filter_types, "field 'typesSpinner'", TextView.class);
        view2131296428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_time, "field 'timeSpinner' and method 'onClick'");
        target.timeSpinner = Utils.castView(view, R.id.filter_time, "field 'timeSpinner'", NotDismissAutoCompleTextView.class);
        view2131296426 = view;
        // A plain OnTouchListener with no debouncing, so the one-second guard in
        // FilterBottomSheet.onClick is what limits reopening the dropdown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onClick(p0, p1);
            }
        });
        // The search field is bound as a field only; its text is read when filters are combined,
        // not through a listener.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.filter_search, "field 'searchView'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.filter_back, "method 'onBack'");
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Apply and reset have no matching fields in the sheet, so these views are kept only here,
        // for unbind.
        view = Utils.findRequiredView(source, R.id.filter_apply, "method 'applyFilter'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_reset, "method 'resetFilter'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterBottomSheet target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the sheet's fields means FilterBottomSheet must not touch these views after
        // onDestroyView has called unbind.
        target.channelSpinner = null;
        target.operatorSpinner = null;
        target.typesSpinner = null;
        target.timeSpinner = null;
        target.searchView = null;

        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;
        // The time view holds a touch listener, not a click listener, so that is what gets
        // cleared.
        view2131296426.setOnTouchListener(null);
        view2131296426 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}

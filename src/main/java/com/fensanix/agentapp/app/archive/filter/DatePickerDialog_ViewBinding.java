/*
 * Wires a DatePickerDialog's calendar field and its OK and close buttons to views found by id in
 * the given source hierarchy, and undoes that wiring in unbind. The constructor throws if a view
 * is missing, and it keeps the two button views in fields so unbind can remove their click
 * listeners. unbind can run only once.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.fensanix.agentapp.app.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    private View view2131296445;
    private View view2131296444;

    @UiThread
    public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
        this.target = target;

        View view;
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.frag_datepicker_calendar, "field 'calendarView'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.frag_datepicker_ok, "method 'onApply'");
        view2131296445 = view;
        // Keeping this view in a field lets unbind clear this listener, which holds a reference to
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_datepicker_close, "method 'onClose'");
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerDialog target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;

        // Both button fields are set in the constructor, so they are non-null here on the first
        // and only valid call.
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
    }
}

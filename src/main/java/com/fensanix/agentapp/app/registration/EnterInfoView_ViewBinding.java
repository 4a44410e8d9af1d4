/*
 * Binds the registration info screen's views into an EnterInfoView: country spinner, phone field,
 * next button, promo-code button and its text. It also attaches click handlers for next, promo
 * code and toolbar back. Views that get a listener are kept in this binding's fields, so unbind
 * can clear their listeners after nulling the target's fields. unbind works once per binding.
 */
package com.fensanix.agentapp.app.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class EnterInfoView_ViewBinding implements Unbinder {
    private EnterInfoView target;

    private View nextButtonView;
    private View promocodeView;
    private View toolbarBackView;

    @UiThread
    public EnterInfoView_ViewBinding(EnterInfoView target) {
        this(target, target);
    }

    @UiThread
    public EnterInfoView_ViewBinding(final EnterInfoView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change surfaces when the binding is built.
        target.countrySelect = Utils.findRequiredViewAsType(source, R.id.view_enterinfo_country, "field 'countrySelect'", SearchableSpinner.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.view_enterinfo_phone, "field 'phone'", EditText.class);
        // The next button is found by the id view_entermail_next, the same id the email, promo and
        // EULA bindings use.
        view = Utils.findRequiredView(source, R.id.view_entermail_next, "field 'nextButon' and method 'onNext'");
        target.nextButon = Utils.castView(view, R.id.view_entermail_next, "field 'nextButon'", ProgressButtonViewGroup.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_enterinfo_promocode, "field 'promocodeBtn' and method 'onPromocode'");
        // promocodeBtn is stored as a plain View, so no cast step is needed here.
        target.promocodeBtn = view;
        promocodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPromocode();
            }
        });
        target.promocodeText = Utils.findRequiredViewAsType(source, R.id.view_enterinfo_promocode_info, "field 'promocodeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
        toolbarBackView = view;
        // Back clicks go to onBack; the toolbar view has no field on the target and is kept only
        // here for unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countrySelect = null;
        target.phone = null;
        target.nextButon = null;
        target.promocodeBtn = null;
        target.promocodeText = null;

        // Clearing the click listeners breaks the links from these views back to the target.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        promocodeView.setOnClickListener(null);
        promocodeView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}

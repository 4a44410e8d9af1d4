/*
 * Binds an EulaView's checkbox, next button and EULA text. It sends clicks on the next button, the
 * checkbox holder and the toolbar back button to onNext, onTitle and onBack. Each clicked view is
 * kept here so unbind can remove its listener after clearing the target's fields.
 */
package com.fensanix.agentapp.app.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public class EulaView_ViewBinding implements Unbinder {
  private EulaView target;

  private View nextButtonView;
  private View checkBoxHolderView;
  private View toolbarBackView;

  @UiThread
  public EulaView_ViewBinding(EulaView target) {
    this(target, target);
  }

  @UiThread
  public EulaView_ViewBinding(final EulaView target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.view_eula_checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.view_entermail_next, "field 'buttonNext' and method 'onNext'");
    target.buttonNext = Utils.castView(view, R.id.view_entermail_next, "field 'buttonNext'", ProgressButtonViewGroup.class);
    nextButtonView = view;
    // Debouncing ignores further taps until the listener re-enables on the main thread, so a quick
    // double tap reaches onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    target.eulaText = Utils.findRequiredViewAsType(source, R.id.view_eula_text, "field 'eulaText'", TextView.class);
    // The holder area has no field on the target; clicks on it call onTitle, and this binding's
    // reference is the only one kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_eula_checkbox_holder, "method 'onTitle'");
    checkBoxHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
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
    EulaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.buttonNext = null;
    target.eulaText = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    // Each listener is removed before its reference is dropped, since the stored reference is the
    // only way left to reach the view.
    checkBoxHolderView.setOnClickListener(null);
    checkBoxHolderView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}

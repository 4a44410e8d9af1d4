/*
 * Binds a ChangePasswordView to its layout with ButterKnife: the constructor finds each required
 * view under the source root, stores it in the target's field and wires its events to target
 * methods. The password field sends editor actions to onAction, both inputs call onText after
 * every text change, and the submit button calls onSubmit through a debounced click listener.
 * unbind reverses all of this exactly once, so the views and watchers that need detaching are kept
 * in fields.
 */
package com.fensanix.agentapp.app.password_recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public class ChangePasswordView_ViewBinding implements Unbinder {
  private ChangePasswordView target;

  private View passInputView;
  private TextWatcher passInputTextWatcher;
  private View codeInputView;
  private TextWatcher codeInputTextWatcher;
  private View changeBtnView;

  @UiThread
  public ChangePasswordView_ViewBinding(ChangePasswordView target) {
    // With no separate root given, the view itself is the root whose children are searched.
    this(target, target);
  }

  @UiThread
  public ChangePasswordView_ViewBinding(final ChangePasswordView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.codeHint = Utils.findRequiredViewAsType(source, R.id.view_password_recover_code_hint, "field 'codeHint'", TextView.class);
    target.pass1Holder = Utils.findRequiredViewAsType(source, R.id.view_password_recover_pass1_holder, "field 'pass1Holder'", TextInputLayout.class);
    target.codeHolder = Utils.findRequiredViewAsType(source, R.id.view_password_recover_code_holder, "field 'codeHolder'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.view_password_recover_pass1, "field 'passInput', method 'onAction', and method 'onText'");
    target.passInput = Utils.castView(view, R.id.view_password_recover_pass1, "field 'passInput'", EditText.class);
    // Kept so unbind can remove this view's editor-action listener and text watcher.
    this.passInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onAction(p0, p1, p2);
      }
    });
    // Held in a field because removeTextChangedListener needs this same watcher instance to detach
    // it.
    passInputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged reacts, so onText sees the text as it is after the edit.
        target.onText();
      }
    };
    ((TextView) view).addTextChangedListener(passInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.view_password_recover_code, "field 'codeInput' and method 'onText'");
    target.codeInput = Utils.castView(view, R.id.view_password_recover_code, "field 'codeInput'", EditText.class);
    this.codeInputView = view;
    codeInputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both inputs call the same onText, so the target re-checks its state whichever field
        // changed.
        target.onText();
      }
    };
    ((TextView) view).addTextChangedListener(codeInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.view_password_recover_restore_btn, "field 'changeBtn' and method 'onSubmit'");
    target.changeBtn = Utils.castView(view, R.id.view_password_recover_restore_btn, "field 'changeBtn'", ProgressButtonViewGroup.class);
    this.changeBtnView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeHint = null;
    target.pass1Holder = null;
    target.codeHolder = null;
    target.passInput = null;
    target.codeInput = null;
    target.changeBtn = null;

    ((TextView) passInputView).setOnEditorActionListener(null);
    ((TextView) passInputView).removeTextChangedListener(passInputTextWatcher);
    // Watchers and views are cleared only after they are detached, since removing a watcher needs
    // the original reference.
    passInputTextWatcher = null;
    this.passInputView = null;
    ((TextView) codeInputView).removeTextChangedListener(codeInputTextWatcher);
    codeInputTextWatcher = null;
    this.codeInputView = null;
    changeBtnView.setOnClickListener(null);
    this.changeBtnView = null;
  }
}

/*
 * Wires the email-entry screen's views to an EnterEmailView. It finds the next button, the email
 * field, the error layout and the toolbar back button, and stores them in the view's fields. It
 * then routes clicks, editor actions and text edits to the view's handler methods. The constructor
 * must run before unbind, which nulls those fields and detaches every listener it added. The views
 * that carry listeners, and the watcher, are kept in this binding's own fields so unbind can still
 * reach them after the target's fields are cleared.
 */
package com.fensanix.agentapp.app.registration;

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

public class EnterEmailView_ViewBinding implements Unbinder {
  private EnterEmailView target;

  private View nextButtonView;
  private View mailEnterView;
  private TextWatcher mailEnterTextWatcher;
  private View toolbarBackView;

  @UiThread
  public EnterEmailView_ViewBinding(EnterEmailView target) {
    // Uses the view itself as the root of every lookup, so each id must be found inside this
    // view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public EnterEmailView_ViewBinding(final EnterEmailView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_entermail_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.view_entermail_next, "field 'btnNext'", ProgressButtonViewGroup.class);
    nextButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_entermail_field, "field 'mailEnter', method 'onAction', and method 'onInputChanged'");
    target.mailEnter = Utils.castView(view, R.id.view_entermail_field, "field 'mailEnter'",
  EditText.class);
    mailEnterView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean goes straight back to the TextView, so onAction decides whether
        // the editor action counts as consumed.
        return target.onAction(p0, p1, p2);
      }
    });
    mailEnterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards, so onInputChanged runs once per edit, after the new text
        // is already in the field.
        target.onInputChanged();
      }
    };
    ((TextView) view).addTextChangedListener(mailEnterTextWatcher);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_entermail_error, "field 'errorView'", TextInputLayout.class);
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
    EnterEmailView target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.mailEnter = null;
    target.errorView = null;

    // Listeners are removed from the stored views so these views no longer call into the released
    // target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ((TextView) mailEnterView).setOnEditorActionListener(null);
    ((TextView) mailEnterView).removeTextChangedListener(mailEnterTextWatcher);
    // Dropped only after the removal above, which needs this exact watcher instance to take
    // effect.
    mailEnterTextWatcher = null;
    mailEnterView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}

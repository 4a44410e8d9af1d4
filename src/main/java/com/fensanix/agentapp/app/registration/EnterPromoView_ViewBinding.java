/*
 * Connects the promo-code entry screen to an EnterPromoView. It stores the error layout, promo
 * field and next button in the view's fields. It routes editor actions, text edits, next clicks
 * and toolbar back clicks to the view's handlers. The promo field carries two listeners, an editor
 * action listener and a text watcher kept in this binding, and unbind removes both, plus the click
 * listeners, before dropping its references. unbind throws if called a second time.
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

public class EnterPromoView_ViewBinding implements Unbinder {
  private EnterPromoView target;

  private View promoFieldView;
  private TextWatcher promoFieldTextWatcher;
  private View nextButtonView;
  private View toolbarBackView;

  @UiThread
  public EnterPromoView_ViewBinding(EnterPromoView target) {
    this(target, target);
  }

  @UiThread
  public EnterPromoView_ViewBinding(final EnterPromoView target, View source) {
    this.target = target;

    View view;
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_enterpromo_error, "field 'errorView'", TextInputLayout.class);
    // The description string names the field and both handlers; the library puts it in the error
    // message when the view is missing.
    view = Utils.findRequiredView(source, R.id.view_enterpromo_field, "field 'promoField', method 'onAction', and method 'onTextChanged'");
    target.promoField = Utils.castView(view, R.id.view_enterpromo_field, "field 'promoField'", EditText.class);
    promoFieldView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the handler's result to the TextView unchanged, so onAction decides whether the
        // editor action counts as consumed.
        return target.onAction(p0, p1, p2);
      }
    });
    promoFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // This calls the target's no-argument onTextChanged, not the watcher's own empty
        // onTextChanged above; it fires after each edit is applied.
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(promoFieldTextWatcher);
    // This screen's next button is looked up with the view_entermail_next id.
    view = Utils.findRequiredView(source, R.id.view_entermail_next, "field 'progressButtonViewGroup' and method 'onNext'");
    target.progressButtonViewGroup = Utils.castView(view, R.id.view_entermail_next, "field 'progressButtonViewGroup'", ProgressButtonViewGroup.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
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
    EnterPromoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the exception above.
    this.target = null;

    target.errorView = null;
    target.promoField = null;
    target.progressButtonViewGroup = null;

    ((TextView) promoFieldView).setOnEditorActionListener(null);
    ((TextView) promoFieldView).removeTextChangedListener(promoFieldTextWatcher);
    // The watcher is set to null only after removeTextChangedListener has used it.
    promoFieldTextWatcher = null;
    promoFieldView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}

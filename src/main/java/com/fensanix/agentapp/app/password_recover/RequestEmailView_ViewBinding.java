/*
 * Binds a RequestEmailView with ButterKnife: the restore button calls onRestoreClicked through a
 * debounced click listener, and the input field sends editor actions to onAction. The button and
 * field are kept in fields so unbind can detach both listeners; unbind may run only once.
 */
package com.fensanix.agentapp.app.password_recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public class RequestEmailView_ViewBinding implements Unbinder {
  private RequestEmailView target;

  private View restoreBtnView;
  private View editTextView;

  @UiThread
  public RequestEmailView_ViewBinding(RequestEmailView target) {
    // The view itself serves as the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public RequestEmailView_ViewBinding(final RequestEmailView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_password_recover_restore_btn, "field 'restoreEmail' and method 'onRestoreClicked'");
    target.restoreEmail = Utils.castView(view, R.id.view_password_recover_restore_btn, "field 'restoreEmail'", ProgressButtonViewGroup.class);
    this.restoreBtnView = view;
    // Repeat taps in quick succession are dropped, so a burst of taps starts one restore request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_password_recover_input, "field 'editText' and method 'onAction'");
    target.editText = Utils.castView(view, R.id.view_password_recover_input, "field 'editText'", EditText.class);
    this.editTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The return value of onAction is passed straight back, so the target decides whether the
      // editor action counts as handled.
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onAction(p0, p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestEmailView target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restoreEmail = null;
    target.editText = null;

    // Listeners are removed before the stored views are released, since detaching needs the view
    // references.
    restoreBtnView.setOnClickListener(null);
    this.restoreBtnView = null;
    ((TextView) editTextView).setOnEditorActionListener(null);
    this.editTextView = null;
  }
}

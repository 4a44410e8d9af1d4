/*
 * Binds a SuccessChangePasswordView with ButterKnife: the login button found by its id is stored
 * in the changeBtn field, and its debounced click calls onSubmit. unbind clears the field and the
 * click listener, and may run only once.
 */
package com.fensanix.agentapp.app.password_recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class SuccessChangePasswordView_ViewBinding implements Unbinder {
  private SuccessChangePasswordView target;

  private View loginBtnView;

  @UiThread
  public SuccessChangePasswordView_ViewBinding(SuccessChangePasswordView target) {
    this(target, target);
  }

  @UiThread
  public SuccessChangePasswordView_ViewBinding(final SuccessChangePasswordView target, View source) {
    this.target = target;

    View view;
    // The field is changeBtn while the id is the login button; both names are fixed by the target
    // class and the layout.
    view = Utils.findRequiredView(source, R.id.view_password_recover_login_btn, "field 'changeBtn' and method 'onSubmit'");
    target.changeBtn = Utils.castView(view, R.id.view_password_recover_login_btn, "field 'changeBtn'", Button.class);
    this.loginBtnView = view;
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
    SuccessChangePasswordView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeBtn = null;

    loginBtnView.setOnClickListener(null);
    this.loginBtnView = null;
  }
}

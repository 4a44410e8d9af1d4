/*
 * Binds the registration success screen: the progress button, whose clicks go to onClick, plus the
 * congratulation text and the check mark image. Only the progress button gets a listener, so it is
 * the only view this binding keeps for unbind.
 */
package com.fensanix.agentapp.app.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public class SuccessRegistrationView_ViewBinding implements Unbinder {
  private SuccessRegistrationView target;

  private View progressBarView;

  @UiThread
  public SuccessRegistrationView_ViewBinding(SuccessRegistrationView target) {
    this(target, target);
  }

  @UiThread
  public SuccessRegistrationView_ViewBinding(final SuccessRegistrationView target, View source) {
    this.target = target;

    View view;
    // The progress button is both stored on the target and made clickable; a missing or mistyped
    // view throws while the binding is built.
    view = Utils.findRequiredView(source, R.id.view_success_progress, "field 'progressBar' and method 'onClick'");
    target.progressBar = Utils.castView(view, R.id.view_success_progress, "field 'progressBar'", ProgressButtonViewGroup.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.congratTxt = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'congratTxt'", TextView.class);
    target.checkMark = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checkMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessRegistrationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.congratTxt = null;
    target.checkMark = null;

    // Removing the listener stops later clicks from calling onClick on a target that has been
    // unbound.
    progressBarView.setOnClickListener(null);
    progressBarView = null;
  }
}

/*
 * Binds the toolbar and content root views of a PasswordRecoveryActivity with ButterKnife; unbind
 * clears both fields and may run only once.
 */
package com.fensanix.agentapp.app.password_recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryActivity target;

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // An activity has no root view of its own, so the window's decor view is searched instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.act_content_root, "field 'contentRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentRoot = null;
  }
}

/*
 * Binds the OperatorAdapter's header field to the TextView with id operator_list_header under
 * source, and clears it in unbind. The lookup is required, so construction fails if that id is
 * missing or is not a TextView. A second unbind call throws IllegalStateException.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class OperatorAdapter_ViewBinding implements Unbinder {
  private OperatorAdapter target;

  @UiThread
  public OperatorAdapter_ViewBinding(OperatorAdapter target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.operator_list_header, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}

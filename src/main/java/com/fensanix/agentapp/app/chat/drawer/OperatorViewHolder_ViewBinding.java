/*
 * Binds an operator row's avatar as a ViewLogo and its name as a TextView from the item view, and
 * nulls both in unbind. Both lookups are required, so construction fails if either id is missing
 * or has another type. unbind clears target first, so a repeated call throws.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class OperatorViewHolder_ViewBinding implements Unbinder {
  private OperatorViewHolder target;

  @UiThread
  public OperatorViewHolder_ViewBinding(OperatorViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.item_operator_avatar, "field 'logo'", ViewLogo.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_operator_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
  }
}

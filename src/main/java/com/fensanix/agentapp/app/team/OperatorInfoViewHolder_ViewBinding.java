/*
 * Binds an OperatorInfoViewHolder's six view fields to child views of a given source view by
 * resource id, and clears them again on unbind. The constructor fills every field at once; unbind
 * nulls them along with its own reference to the holder, so it can run only once.
 */
package com.fensanix.agentapp.app.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;

public class OperatorInfoViewHolder_ViewBinding implements Unbinder {
  private OperatorInfoViewHolder target;

  @UiThread
  public OperatorInfoViewHolder_ViewBinding(OperatorInfoViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under the source or the view is not of the
    // requested class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ViewLogo.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ViewStateUser.class);
    // The time and count lookups return plain View with no type check.
    target.time = Utils.findRequiredView(source, R.id.time, "field 'time'");
    target.count = Utils.findRequiredView(source, R.id.count, "field 'count'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second unbind hits the null
    // check above.
    this.target = null;

    target.name = null;
    target.text = null;
    target.image = null;
    target.online = null;
    target.time = null;
    target.count = null;
  }
}

/*
 * Binds four child views of a MultiAgentViewLogo to its fields by resource id and clears them on
 * unbind. The holder can act as its own view root, or a separate source view can be given. After
 * one unbind the binding is spent, and calling unbind again throws.
 */
package com.fensanix.agentapp.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class MultiAgentViewLogo_ViewBinding implements Unbinder {
  private MultiAgentViewLogo target;

  @UiThread
  public MultiAgentViewLogo_ViewBinding(MultiAgentViewLogo target) {
    // The logo view is its own root here, so the lookups search its own children.
    this(target, target);
  }

  @UiThread
  public MultiAgentViewLogo_ViewBinding(MultiAgentViewLogo target, View source) {
    this.target = target;

    target.firstLogoView = Utils.findRequiredViewAsType(source, R.id.multilogo_first, "field 'firstLogoView'", ViewLogo.class);
    target.secondLogoView = Utils.findRequiredViewAsType(source, R.id.multilogo_second, "field 'secondLogoView'", ViewLogo.class);
    // The back view is only looked up as a plain View with no class check, unlike the two logos
    // and the count text.
    target.secondLogoBackView = Utils.findRequiredView(source, R.id.multilogo_second_back, "field 'secondLogoBackView'");
    target.countView = Utils.findRequiredViewAsType(source, R.id.multilogo_count, "field 'countView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAgentViewLogo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is cleared, a later unbind throws instead of touching the released holder.
    this.target = null;

    target.firstLogoView = null;
    target.secondLogoView = null;
    target.secondLogoBackView = null;
    target.countView = null;
  }
}

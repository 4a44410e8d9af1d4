/*
 * Binds the chat title view's two name text views and its info image into its own fields. All
 * three lookups are required and throw if an id is missing. unbind nulls them and may run only
 * once.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.UIImageView;

public class ViewChatTitle_ViewBinding implements Unbinder {
  private ViewChatTitle target;

  @UiThread
  public ViewChatTitle_ViewBinding(ViewChatTitle target) {
    // Passes the view itself as the source, so the lookups search the view's own child hierarchy.
    this(target, target);
  }

  @UiThread
  public ViewChatTitle_ViewBinding(ViewChatTitle target, View source) {
    this.target = target;

    target.name1View = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1View'", TextView.class);
    target.name2View = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2View'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.infoView, "field 'infoView'", UIImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewChatTitle target = this.target;
    // Throws if unbind is called twice, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1View = null;
    target.name2View = null;
    target.infoView = null;
  }
}

/*
 * Binds the views of one chat list row into a ChatInfoViewHolder's fields when constructed, and
 * sets those fields back to null on unbind.
 */
package com.fensanix.agentapp.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;

public class ChatInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as already cleared.
   */
  private ChatInfoViewHolder target;

  @UiThread
  public ChatInfoViewHolder_ViewBinding(ChatInfoViewHolder target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent from source, and the quoted field name
    // appears in that error; the typed variants also cast to the given class.
    target.frame = Utils.findRequiredView(source, R.id.frame, "field 'frame'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ViewLogo.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ViewStateUser.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoViewHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.time = null;
    target.textView = null;
    target.count = null;
    target.name = null;
    target.image = null;
    target.online = null;
  }
}

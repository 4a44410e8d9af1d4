/*
 * Adds the item_avatar ViewLogo for a taken message to the text-message binding, after super has
 * bound messageText. unbind clears logo and then calls super.unbind. Because target is nulled
 * first, calling unbind again raises IllegalStateException.
 */
package com.fensanix.agentapp.app.chat.item;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class TakenMessageViewHolder_ViewBinding extends TextMessageViewHolder_ViewBinding {
  private TakenMessageViewHolder target;

  @UiThread
  public TakenMessageViewHolder_ViewBinding(TakenMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'logo'", ViewLogo.class);
  }

  @Override
  public void unbind() {
    TakenMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;

    super.unbind();
  }
}

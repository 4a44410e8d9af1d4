/*
 * Adds the item_chat_internal_text_action TextView as chatAction on top of the text-message
 * binding. The lookup is required and runs after super has bound messageText. unbind nulls
 * chatAction, then calls super.unbind, and it throws if run twice.
 */
package com.fensanix.agentapp.app.chat.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class TransferActionMessageViewHolder_ViewBinding extends TextMessageViewHolder_ViewBinding {
  private TransferActionMessageViewHolder target;

  @UiThread
  public TransferActionMessageViewHolder_ViewBinding(TransferActionMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.chatAction = Utils.findRequiredViewAsType(source, R.id.item_chat_internal_text_action, "field 'chatAction'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferActionMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatAction = null;

    super.unbind();
  }
}

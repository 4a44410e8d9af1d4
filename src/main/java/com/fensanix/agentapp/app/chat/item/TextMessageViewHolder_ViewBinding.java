/*
 * Binds messageText from id text on top of ChatViewHolder_ViewBinding. The join, left, taken,
 * transfer-action and transfer-to-us bindings extend this class, so this constructor runs before
 * they add their own fields. Their unbind methods call this one last.
 */
package com.fensanix.agentapp.app.chat.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder_ViewBinding;

public class TextMessageViewHolder_ViewBinding extends ChatViewHolder_ViewBinding {
  private TextMessageViewHolder target;

  @UiThread
  public TextMessageViewHolder_ViewBinding(TextMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.text, "field 'messageText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;

    super.unbind();
  }
}

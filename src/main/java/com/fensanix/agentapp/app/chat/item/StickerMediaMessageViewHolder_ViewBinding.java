/*
 * Binds a sticker message's image (item_chat_media_src) and caption (item_chat_media_text) on top
 * of the chat binding, which binds first. Both lookups are required, so a layout missing either
 * one fails at construction. unbind nulls both, then calls super.unbind, and it throws on a second
 * call.
 */
package com.fensanix.agentapp.app.chat.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder_ViewBinding;

public class StickerMediaMessageViewHolder_ViewBinding extends ChatViewHolder_ViewBinding {
  private StickerMediaMessageViewHolder target;

  @UiThread
  public StickerMediaMessageViewHolder_ViewBinding(StickerMediaMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.src = Utils.findRequiredViewAsType(source, R.id.item_chat_media_src, "field 'src'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.item_chat_media_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    StickerMediaMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.src = null;
    target.text = null;

    super.unbind();
  }
}

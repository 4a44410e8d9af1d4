/*
 * Binds a media message's file icon, name, size and action views on top of the chat binding. The
 * super constructor runs first, and all four lookups here are required. unbind nulls these fields,
 * then hands off to super.unbind, and it throws if called twice.
 */
package com.fensanix.agentapp.app.chat.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder_ViewBinding;

public class MediaMessageViewHolder_ViewBinding extends ChatViewHolder_ViewBinding {
  private MediaMessageViewHolder target;

  @UiThread
  public MediaMessageViewHolder_ViewBinding(MediaMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.fileLogo = Utils.findRequiredViewAsType(source, R.id.item_chat_media_logo, "field 'fileLogo'", ImageView.class);
    // mediaName is found under id text, the same id that TextMessageViewHolder_ViewBinding uses
    // for messageText.
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.text, "field 'mediaName'", TextView.class);
    target.mediaSize = Utils.findRequiredViewAsType(source, R.id.item_chat_media_size, "field 'mediaSize'", TextView.class);
    target.mediaAction = Utils.findRequiredViewAsType(source, R.id.item_chat_media_action, "field 'mediaAction'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileLogo = null;
    target.mediaName = null;
    target.mediaSize = null;
    target.mediaAction = null;

    super.unbind();
  }
}

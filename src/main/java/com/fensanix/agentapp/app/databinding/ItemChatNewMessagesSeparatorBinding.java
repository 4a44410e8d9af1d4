/*
 * Wraps the new-messages separator row: it inflates the layout and resolves the root plus three
 * children (two header views and a text view) into final fields. Both inflate overloads end in
 * bind, which is the only place the views are looked up, and it fails fast if any child is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ItemChatNewMessagesSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root view is exposed a second time under its own layout id.
   */
  @NonNull
  public final ConstraintLayout chatMessageRoot;

  @NonNull
  public final View headerLeft;

  @NonNull
  public final View headerRight;

  @NonNull
  public final TextView newMessage;

  private ItemChatNewMessagesSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatMessageRoot, @NonNull View headerLeft,
      @NonNull View headerRight, @NonNull TextView newMessage) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.newMessage = newMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNewMessagesSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent-derived layout params until someone adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNewMessagesSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach=false even when attaching, because LayoutInflater returns the parent rather
    // than the new view when it attaches, and bind needs the row itself.
    View root = inflater.inflate(R.layout.item_chat_new_messages_separator, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNewMessagesSeparatorBinding bind(@NonNull View rootView) {
    // The root is cast directly rather than searched for, so a view whose root isn't a
    // ConstraintLayout fails here with ClassCastException.
    ConstraintLayout chatMessageRoot = (ConstraintLayout) rootView;
    int id;
    // Each step stores its id before searching, so breaking out on the first null leaves id naming
    // the missing view for the error below.
    missingId: {
      id = R.id.header_left;
      View headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }
      id = R.id.header_right;
      View headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }
      id = R.id.new_message;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }
      return new ItemChatNewMessagesSeparatorBinding((ConstraintLayout) rootView, chatMessageRoot,
          headerLeft, headerRight, newMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_chat_resolved layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through an inflate overload, which
 * passes the new root on to bind, or hands an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order. It builds the instance only if all six are found,
 * and otherwise throws with the resource name of the first id it could not find. The root view
 * doubles as chatMessageRoot, so both fields refer to the same FrameLayout.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatResolvedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatMessageRoot;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  @NonNull
  public final MaterialButton leaveBtn;

  @NonNull
  public final TextView taskText;

  private ItemChatResolvedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMessageRoot, @NonNull ConstraintLayout frame,
      @NonNull ImageView icon, @NonNull ViewLogo image, @NonNull TextView itemAgentName,
      @NonNull MaterialButton leaveBtn, @NonNull TextView taskText) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.frame = frame;
    this.icon = icon;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.leaveBtn = leaveBtn;
    this.taskText = taskText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatResolvedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatResolvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when attaching is requested makes the returned View
    // the layout root itself rather than the parent, which is what bind needs; attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.item_chat_resolved, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatResolvedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource id.
    int id;
    missingId: {
      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException before any child lookup.
      FrameLayout chatMessageRoot = (FrameLayout) rootView;

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_agent_name;
      TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
      if (itemAgentName == null) {
        break missingId;
      }

      id = R.id.leaveBtn;
      MaterialButton leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.taskText;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      return new ItemChatResolvedBinding((FrameLayout) rootView, chatMessageRoot, frame, icon,
          image, itemAgentName, leaveBtn, taskText);
    }
    // After the break, id still holds the value assigned just before it, i.e. the first child
    // found missing; getResourceName turns that int into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of an order chat-message card: a call button, contact and subject text fields,
 * an icon, an image and an inner container. The views come either from inflating
 * item_chat_message_order or from binding an existing root. Both inflate paths finish in bind,
 * which checks ten required children in a fixed order and throws on the first one missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemChatMessageOrderBinding implements ViewBinding {
  /**
   * Refers to the same object as chatMessageRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton call;

  @NonNull
  public final ConstraintLayout chatMessageRoot;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewLogo image;

  /**
   * A nested ConstraintLayout found by id, distinct from the root-level chatMessageRoot.
   */
  @NonNull
  public final ConstraintLayout orderContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemChatMessageOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton call, @NonNull ConstraintLayout chatMessageRoot,
      @NonNull TextView email, @NonNull ImageView icon, @NonNull ViewLogo image,
      @NonNull ConstraintLayout orderContainer, @NonNull TextView phone, @NonNull TextView subject,
      @NonNull TextView text, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.call = call;
    this.chatMessageRoot = chatMessageRoot;
    this.email = email;
    this.icon = icon;
    this.image = image;
    this.orderContainer = orderContainer;
    this.phone = phone;
    this.subject = subject;
    this.text = text;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so parent only supplies layout params. It is then
    // added manually, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order call, email, icon, image, orderContainer, phone, subject, text,
    // time, title. Breaking out of the label leaves id set to the first one that failed, and later
    // lookups are skipped.
    missingId: {
      id = R.id.call;
      MaterialButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires rootView to be a
      // ConstraintLayout; any other view type throws ClassCastException here.
      ConstraintLayout chatMessageRoot = (ConstraintLayout) rootView;

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.orderContainer;
      ConstraintLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast again for rootView, so
      // rootView and chatMessageRoot are the same view.
      return new ItemChatMessageOrderBinding((ConstraintLayout) rootView, call, chatMessageRoot,
          email, icon, image, orderContainer, phone, subject, text, time, title);
    }
    // The failing numeric id is turned into its resource name for the exception text, which
    // identifies the one view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

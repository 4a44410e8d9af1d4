/*
 * Holds the views of the jv_input_edited_message layout: a ConstraintLayout root with a cancel
 * AppCompatImageButton, caption and message TextViews and an AppCompatImageView icon. inflate
 * builds the tree and hands it to bind, which looks up the children in order, takes the root as
 * editedMessage, and throws on the first child absent. getRoot and editedMessage return the same
 * object.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class JvInputEditedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton cancel;

  @NonNull
  public final TextView caption;

  /**
   * Set to the root view in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout editedMessage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  private JvInputEditedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton cancel, @NonNull TextView caption,
      @NonNull ConstraintLayout editedMessage, @NonNull AppCompatImageView icon,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.caption = caption;
    this.editedMessage = editedMessage;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JvInputEditedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JvInputEditedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while inflating; the root is added to it afterwards if
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.jv_input_edited_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JvInputEditedMessageBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Children are checked as cancel, caption, icon, then message, with id set only in the failing
    // branch so it names the first absent view.
    missingId: {
      AppCompatImageButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      TextView caption = ViewBindings.findChildViewById(rootView, R.id.caption);
      if (caption == null) {
        id = R.id.caption;
        break missingId;
      }

      // The root cast comes after the cancel and caption lookups, so a root of the wrong type that
      // also lacks cancel fails with the missing-view exception for cancel rather than a
      // ClassCastException.
      ConstraintLayout editedMessage = (ConstraintLayout) rootView;

      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      return new JvInputEditedMessageBinding((ConstraintLayout) rootView, cancel, caption,
          editedMessage, icon, message);
    }
    // If both caption and message are absent, the break happens at caption, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

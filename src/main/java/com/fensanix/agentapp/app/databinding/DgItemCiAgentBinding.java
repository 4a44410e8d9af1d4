/*
 * Binds the dg_item_ci_agent row layout, with an avatar image, description text, name text,
 * options button and status image under a ConstraintLayout root. Both inflate overloads create the
 * view and hand it to bind. Bind looks up the five views in a fixed order and stops at the first
 * one that is absent. On success it builds an immutable binding; on failure it throws a
 * NullPointerException naming the missing id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.fensanix.agentapp.app.R;

/**
 * The fields are final and set only by the private constructor, so a binding always holds all five
 * views.
 */
public final class DgItemCiAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton optionsBtn;

  @NonNull
  public final AppCompatImageView status;

  /**
   * Called only from bind after every lookup has returned a non-null view.
   */
  private DgItemCiAgentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar, @NonNull TextView description, @NonNull TextView name, @NonNull MaterialButton optionsBtn, @NonNull AppCompatImageView status) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.name = name;
    this.optionsBtn = optionsBtn;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemCiAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemCiAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, parent.addView adds the row, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dg_item_ci_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemCiAgentBinding bind(@NonNull View rootView) {
    // Lookups run in the order avatar, description, name, optionsBtn, status. If both name and
    // status are missing, the error names name, because it is checked first.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.optionsBtn;
      MaterialButton optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails the cast with a
      // ClassCastException.
      return new DgItemCiAgentBinding((ConstraintLayout) rootView, avatar, description, name, optionsBtn, status);
    }
    // id still holds the last id looked up, which is the missing one. Its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

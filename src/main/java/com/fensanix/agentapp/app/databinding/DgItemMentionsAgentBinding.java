/*
 * Wraps the dg_item_mentions_agent row: a ConstraintLayout with two image views, avatar and
 * status, and two TextViews, mention and name. The inflate overloads and bind lead to one lookup
 * sequence that either fills every field or throws. Code holding an instance can therefore use all
 * four views without null checks.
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

import com.fensanix.agentapp.app.R;

public final class DgItemMentionsAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView mention;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView status;

  private DgItemMentionsAgentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar, @NonNull TextView mention, @NonNull TextView name, @NonNull AppCompatImageView status) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.mention = mention;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemMentionsAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemMentionsAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the returned view is the row root, not parent. It is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dg_item_mentions_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemMentionsAgentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, mention, name, status. Only the first missing view is
    // reported, since the break skips the later checks.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mention;
      TextView mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws
      // ClassCastException here.
      return new DgItemMentionsAgentBinding((ConstraintLayout) rootView, avatar, mention, name, status);
    }
    // id still holds the id that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

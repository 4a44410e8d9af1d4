/*
 * Wraps one node of the topics route display. inflate loads topics_route_node_view and passes its
 * LinearLayout root to bind. bind finds a chevron image and a title Chip beneath the root and
 * reuses the root as topic. The node's label and chevron can then be changed through fields
 * without lookups.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.fensanix.mobile.features.topics.ui.R;

public final class TopicsRouteNodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * The title is a Chip, so a plain TextView carrying this ID throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final Chip title;

  /**
   * This is the root LinearLayout itself, not a nested child.
   */
  @NonNull
  public final LinearLayout topic;

  private TopicsRouteNodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull Chip title, @NonNull LinearLayout topic) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
    this.topic = topic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsRouteNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsRouteNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.topics_route_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsRouteNodeViewBinding bind(@NonNull View rootView) {
    int id;
    // The chevron lookup runs before the title lookup. If both are missing, the error names
    // chevron.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.title;
      Chip title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-ID error.
      LinearLayout topic = (LinearLayout) rootView;

      return new TopicsRouteNodeViewBinding((LinearLayout) rootView, chevron, title, topic);
    }
    // This line is reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

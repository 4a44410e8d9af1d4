/*
 * Wraps one topic list row. inflate loads dg_item_topic and passes its ConstraintLayout root to
 * bind. bind finds two ImageViews and a TextView beneath the root and stores them. The row's image
 * and text views can then be set through fields on every rebind without searching the tree.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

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

import com.fensanix.mobile.features.topics.ui.R;

public final class DgItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView found by the group ID. Despite the name, it is an image view, not a container.
   */
  @NonNull
  public final ImageView group;

  /**
   * A second ImageView, separate from group. bind requires both to be present.
   */
  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView title;

  private DgItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView group,
      @NonNull ImageView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.group = group;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using the parent only for layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dg_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTopicBinding bind(@NonNull View rootView) {
    int id;
    // The order is group, selected, title. A break leaves id at the first failing lookup; for
    // example, a row with only title present reports group.
    missingId: {
      id = R.id.group;
      // The result is cast to ImageView at this assignment. A different view type carrying the
      // group ID throws ClassCastException.
      ImageView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all three lookups succeed.
      return new DgItemTopicBinding((ConstraintLayout) rootView, group, selected, title);
    }
    // The error message is built from the resource name of that first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the act_banner layout, or binds to one already inflated, and holds typed references to
 * its close button and content frame. Callers either use inflate, which builds the view tree and
 * then hands it to bind, or call bind directly on an existing root. bind checks each required
 * child by ID before it builds the holder, so a returned instance always has both fields set.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ActBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actBannerClose;

  @NonNull
  public final FrameLayout actBannerContent;

  private ActBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actBannerClose, @NonNull FrameLayout actBannerContent) {
    this.rootView = rootView;
    this.actBannerClose = actBannerClose;
    this.actBannerContent = actBannerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root. Attaching is done here with addView, so parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static ActBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When the block is left early it still holds the ID of
    // the first missing child, and the exception message names that ID.
    missingId: {
      id = R.id.act_banner_close;
      ImageButton actBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (actBannerClose == null) {
        break missingId;
      }

      id = R.id.act_banner_content;
      FrameLayout actBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (actBannerContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActBannerBinding((ConstraintLayout) rootView, actBannerClose, actBannerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

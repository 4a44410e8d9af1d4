/*
 * Wraps the view_away layout, whose FrameLayout root is both the root and the only exposed view,
 * so bind needs no id lookup.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class ViewAwayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewAway;

  private ViewAwayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewAway) {
    this.rootView = rootView;
    this.viewAway = viewAway;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAwayBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check bind would return a binding whose two
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewAway and rootView end up as the same object; the cast throws ClassCastException if the
    // root is not a FrameLayout.
    FrameLayout viewAway = (FrameLayout) rootView;

    return new ViewAwayBinding((FrameLayout) rootView, viewAway);
  }
}

/*
 * Wraps the topics activity layout. inflate loads activity_topics and hands the ConstraintLayout
 * root to bind. bind finds the app bar, toolbar, clear button, a fragment container and a
 * TopicsRouteView, and keeps all five as fields. Callers can then wire the toolbar, the clear
 * action and the route display and host fragments in the container, with no repeated lookups.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fensanix.mobile.features.topics.ui.R;

import view.TopicsRouteView;

public final class ActivityTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton clear;

  /**
   * Holds the FragmentContainerView found by the container ID. It must exist before any fragment
   * transaction targets that ID.
   */
  @NonNull
  public final FragmentContainerView container;

  /**
   * The view under the route ID must be a TopicsRouteView. Another type with the same ID throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TopicsRouteView route;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTopicsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton clear, @NonNull FragmentContainerView container,
      @NonNull TopicsRouteView route, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clear = clear;
    this.container = container;
    this.route = route;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is done separately, and a true flag with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order appbar, clear, container, route, toolbar. If both clear and
    // toolbar are missing, id still holds clear when the block breaks, so clear is reported.
    missingId: {
      id = R.id.appbar;
      // The toolbar is looked up under the whole root, not inside the app bar, so it is found
      // wherever it sits beneath the root.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.route;
      TopicsRouteView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException, not as a missing ID.
      return new ActivityTopicsBinding((ConstraintLayout) rootView, appbar, clear, container, route,
          toolbar);
    }
    // This is reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

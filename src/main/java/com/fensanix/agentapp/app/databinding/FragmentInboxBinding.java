/*
 * Wraps the fragment_inbox layout, whose root is a CoordinatorLayout. bind checks the root for
 * null and exposes it both as getRoot and as fragVisitorRoot.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout fragVisitorRoot;

  /**
   * Both arguments are the same CoordinatorLayout, because the layout's root view itself carries
   * the fragVisitorRoot id.
   */
  private FragmentInboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragVisitorRoot) {
    this.rootView = rootView;
    this.fragVisitorRoot = fragVisitorRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Explicit check, since bind performs no child lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is used directly as fragVisitorRoot; a root that is not a CoordinatorLayout
    // throws ClassCastException here.
    CoordinatorLayout fragVisitorRoot = (CoordinatorLayout) rootView;

    return new FragmentInboxBinding((CoordinatorLayout) rootView, fragVisitorRoot);
  }
}
